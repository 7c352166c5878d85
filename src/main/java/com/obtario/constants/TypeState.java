package com.obtario.constants;

/**
 * The states and actions that the lists, tabs and tool controllers switch on.
 */
public class TypeState {

    /**
     * A product's or brand's list; the value is its tab label.
     */
    public enum ProductState {
        /**
         * The constant names are what code switches on, and getValue is the label shown in the
         * tab.
         */
        Sell("出售中"), SoldOut("已下架"), Check("审核中"), Refuse("审核失败"), Trans("待转化"), UseIn("使用中");

        private final String value;

        ProductState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * What a product or brand control asks for.
     */
    public enum ClickProType {
        /**
         * Constants are matched by name as they stand, so renaming one means changing every switch
         * that uses it.
         */
        SellIn, SellOut, Cancel, Modify, Delete, Edit, Create, Detials, Refused
    }

    /**
     * What an order control asks for.
     */
    public enum OrderClickType {
        Detial, Cancel, Deliver, Logistics, DealApply, CompleteReturn
    }

    /**
     * An order tab: the key is the status the list asks for ("4" lists the returns), the value its
     * label.
     */
    public enum OrderType {
        /**
         * The key is the status string sent with the list request. The value is only the label
         * shown.
         */
        All("", "全部"), Pay("0", "待付款"), Deliver("1", "待发货"), Reciept("2", "待收货"), Comment("3", "待评价"),
        Returns("4", "退款/售后");

        private final String key;
        private final String value;

        OrderType(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
