/*
 * Carries one order's full detail: buyer contact and address, money amounts, status, timestamps,
 * invoice data, an optional return record and a list of purchased items in the inner
 * CommodityListBean. Every member is a private field with a plain getter and setter. Nothing is
 * computed or checked, so any agreement between fields, such as totals against item prices, is
 * left to whoever fills or reads the object.
 */
package com.obtario.entity;

import java.util.ArrayList;

public class OrderDetialInfo {


    /**
     * id : c3df4bee-9f3e-4321-87cb-78e4587a1f86
     * delivery_type :
     * create_time : 1513530681
     * finish_time : 0
     * price_total : 0.01
     * price_pay : 0.01
     * coupon_money : 0
     * waybill_money : 0
     * status_name : 待付款
     * commodity_list : [{"id":"fec609c8-4b6a-4fc2-a4c5-5462d590832f","commodity_name":"特供商品1","standard_first_name":"颜色","standard_value_first_name":"白色","standard_second_name":"","standard_value_second_name":"","stock_sell":1,"price":0.01}]
     */

    private long payment_time;
    /**
     * payment_time and delivery_time sit beside create_time and finish_time as longs. The sample
     * shows finish_time as 0, which is also what an unset long reads, so a 0 here cannot tell a
     * missing value from one sent as 0.
     */
    private long delivery_time;
    private String id;
    private String name;
    private String mobile;
    /**
     * address is stored apart from province_name, city_name and area_name, and no method here
     * joins them into one line.
     */
    private String address;
    /**
     * The four money fields are doubles stored independently. In the sample, price_total 0.01 with
     * coupon_money 0 and waybill_money 0 sits beside price_pay 0.01, but no code here derives one
     * from the others.
     */
    private double price_pay;
    private double price_total;
    private double coupon_money;
    private double waybill_money;
    private String buyer_remark;
    /**
     * delivery_type is a String rather than a numeric id, unlike status_id and the invoice ids;
     * the sample leaves it blank.
     */
    private String delivery_type;
    /**
     * status_id and status_name are set separately and never checked against each other; status_id
     * is not in the sample, so a missing value reads as 0.
     */
    private int status_id;
    private long create_time;
    private long finish_time;
    private String status_name;
    /**
     * Null until set; the getter hands back this same list object, so changes made through it
     * alter the order.
     */
    private ArrayList<CommodityListBean> commodity_list;
    private String province_name;
    private String city_name;
    private String area_name;
    /**
     * OReturnInfo is the same type OrderInfo uses for its return record; it is null when none was
     * set.
     */
    private OReturnInfo return_info;

    public OReturnInfo getReturn_info() {
        return return_info;
    }

    public void setReturn_info(OReturnInfo return_info) {
        this.return_info = return_info;
    }

    /**
     * The invoice ids pair with the name fields below: invoice_type_id with invoice_type_name and
     * invoice_class_id with invoice_class_name. Ids read 0 and texts null when unset.
     */
    private int invoice_type_id;
    private int invoice_class_id;
    private String invoice_title;
    private String invoice_content;
    private String invoice_type_name;
    private String invoice_class_name;
    /**
     * waybill_content is plain text kept apart from waybill_money, and nothing links the two.
     */
    private String waybill_content;

    public ArrayList<CommodityListBean> getCommodity_list() {
        return commodity_list;
    }

    public void setCommodity_list(ArrayList<CommodityListBean> commodity_list) {
        this.commodity_list = commodity_list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getPrice_total() {
        return price_total;
    }

    public void setPrice_total(double price_total) {
        this.price_total = price_total;
    }

    public double getPrice_pay() {
        return price_pay;
    }

    public void setPrice_pay(double price_pay) {
        this.price_pay = price_pay;
    }

    public double getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(double coupon_money) {
        this.coupon_money = coupon_money;
    }

    public double getWaybill_money() {
        return waybill_money;
    }

    public void setWaybill_money(double waybill_money) {
        this.waybill_money = waybill_money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBuyer_remark() {
        return buyer_remark;
    }

    public void setBuyer_remark(String buyer_remark) {
        this.buyer_remark = buyer_remark;
    }

    public int getInvoice_type_id() {
        return invoice_type_id;
    }

    public void setInvoice_type_id(int invoice_type_id) {
        this.invoice_type_id = invoice_type_id;
    }

    public int getInvoice_class_id() {
        return invoice_class_id;
    }

    public void setInvoice_class_id(int invoice_class_id) {
        this.invoice_class_id = invoice_class_id;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getInvoice_content() {
        return invoice_content;
    }

    public void setInvoice_content(String invoice_content) {
        this.invoice_content = invoice_content;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(long payment_time) {
        this.payment_time = payment_time;
    }

    public long getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(long delivery_time) {
        this.delivery_time = delivery_time;
    }

    public long getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(long finish_time) {
        this.finish_time = finish_time;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getInvoice_type_name() {
        return invoice_type_name;
    }

    public void setInvoice_type_name(String invoice_type_name) {
        this.invoice_type_name = invoice_type_name;
    }

    public String getInvoice_class_name() {
        return invoice_class_name;
    }

    public void setInvoice_class_name(String invoice_class_name) {
        this.invoice_class_name = invoice_class_name;
    }

    public String getWaybill_content() {
        return waybill_content;
    }

    public void setWaybill_content(String waybill_content) {
        this.waybill_content = waybill_content;
    }

    /**
     * Declared as a non-static inner class, so each instance belongs to an enclosing
     * OrderDetialInfo, and code outside must create one as order.new CommodityListBean(). It is a
     * different type from OrderInfo.CommodityListBean, which lacks id and is_comment, so items
     * cannot be passed between the two.
     */
    public class CommodityListBean {
        /**
         * id : fec609c8-4b6a-4fc2-a4c5-5462d590832f
         * commodity_name : 特供商品1
         * standard_first_name : 颜色
         * standard_value_first_name : 白色
         * standard_second_name :
         * standard_value_second_name :
         * stock_sell : 1
         * price : 0.01
         */

        private String id;
        private String commodity_name;
        /**
         * Two specification slots, each a name with a value: the sample fills the first pair and
         * leaves the second pair blank.
         */
        private String standard_first_name;
        private String standard_value_first_name;
        private String standard_second_name;
        private String standard_value_second_name;
        /**
         * stock_sell and price are only stored; for the sample's 1 and 0.01, no line total is
         * computed here.
         */
        private int stock_sell;
        /**
         * price is a float while the order-level amounts are doubles, so 0.01 is kept at float
         * precision, about 0.0099999998, and reads back that way when widened to double.
         */
        private float price;
        private String image_url;
        /**
         * is_comment is an int, not a boolean, and reads 0 when the field was never set; this
         * class gives its values no meaning.
         */
        private int is_comment;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public void setPrice(float price) {
            this.price = price;
        }

        public int getStock_sell() {
            return stock_sell;
        }

        public void setStock_sell(int stock_sell) {
            this.stock_sell = stock_sell;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }
    }
}
