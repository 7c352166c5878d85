/*
 * Holds an order summary: id, status number and name, paid amount, delivery type, an optional
 * OReturnInfo and a list of items in its own inner CommodityListBean. Fields are set and read only
 * through plain accessors, with no checks or derived values.
 */
package com.obtario.entity;

import java.util.ArrayList;

public class OrderInfo {

    /**
     * id : afefe2e8-617b-4ea1-9578-85ad6195025f
     * status_id : 10
     * status_name : 待付款
     * commodity_list : [{"id":"","commodity_name":"","standard_first_name":"颜色","standard_value_first_name":"白色","standard_second_name":"","standard_value_second_name":"","stock_sell":1,"price":0}]
     * price_pay : 0
     * return_info : {"status_id":"待付款","status_name":""}
     */

    private String id;
    private int status_id;
    private String status_name;
    /**
     * price_pay is a float here, while OrderDetialInfo keeps the same amount as a double, so
     * copying a value from there needs an explicit cast.
     */
    private float price_pay;
    private OReturnInfo return_info;
    private String delivery_type;
    /**
     * Null until set; the getter returns this same list object rather than a copy.
     */
    private ArrayList<CommodityListBean> commodity_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getPrice_pay() {
        return price_pay;
    }

    /**
     * Two overloads write price_pay. An int argument picks this one and is widened, so
     * setPrice_pay(5) stores 5.0f, while a float such as 0.01f goes to the overload further down.
     * A double argument matches neither without a cast.
     */
    public void setPrice_pay(int price_pay) {
        this.price_pay = price_pay;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setPrice_pay(float price_pay) {
        this.price_pay = price_pay;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public OReturnInfo getReturn_info() {
        return return_info;
    }

    public void setReturn_info(OReturnInfo return_info) {
        this.return_info = return_info;
    }


    public ArrayList<CommodityListBean> getCommodity_list() {
        return commodity_list;
    }

    public void setCommodity_list(ArrayList<CommodityListBean> commodity_list) {
        this.commodity_list = commodity_list;
    }

    /**
     * A non-static inner class distinct from OrderDetialInfo.CommodityListBean: each instance
     * needs an enclosing OrderInfo, and it carries parent_id in place of id and has no is_comment
     * field.
     */
    public class CommodityListBean {
        /**
         * id :
         * commodity_name :
         * standard_first_name : 颜色
         * standard_value_first_name : 白色
         * standard_second_name :
         * standard_value_second_name :
         * stock_sell : 1
         * price : 0
         */

        private String parent_id;
        private String commodity_name;
        /**
         * Same two name and value specification pairs as in OrderDetialInfo; the sample fills only
         * the first.
         */
        private String standard_first_name;
        private String standard_value_first_name;
        private String standard_second_name;
        private String standard_value_second_name;
        /**
         * stock_sell and price are stored as given; with the sample's 1 and 0, no amount is
         * computed from them here.
         */
        private int stock_sell;
        private float price;
        private String image_url;

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getCommodity_name() {
            return commodity_name;
        }

        public void setCommodity_name(String commodity_name) {
            this.commodity_name = commodity_name;
        }

        public String getStandard_first_name() {
            return standard_first_name;
        }

        public void setStandard_first_name(String standard_first_name) {
            this.standard_first_name = standard_first_name;
        }

        public String getStandard_value_first_name() {
            return standard_value_first_name;
        }

        public void setStandard_value_first_name(String standard_value_first_name) {
            this.standard_value_first_name = standard_value_first_name;
        }

        public String getStandard_second_name() {
            return standard_second_name;
        }

        public void setStandard_second_name(String standard_second_name) {
            this.standard_second_name = standard_second_name;
        }

        public String getStandard_value_second_name() {
            return standard_value_second_name;
        }

        public void setStandard_value_second_name(String standard_value_second_name) {
            this.standard_value_second_name = standard_value_second_name;
        }

        public float getPrice() {
            return price;
        }

        /**
         * The only setter for the float price takes an int, which Java widens: setPrice(3) stores
         * 3.0f, and getPrice returns a float.
         */
        public void setPrice(int price) {
            this.price = price;
        }

        public int getStock_sell() {
            return stock_sell;
        }

        public void setStock_sell(int stock_sell) {
            this.stock_sell = stock_sell;
        }
    }
}
