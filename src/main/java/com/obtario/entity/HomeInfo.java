/*
 * Holds four order figures as private fields with plain getters and setters, named after the
 * snake_case keys in the sample comment.
 */
package com.obtario.entity;

public class HomeInfo {

    /**
     * order_today_total : 0.0
     * order_payment : 0
     * order_today_count : 0
     * order_return_count : 0
     */

    private float order_today_total;
    /**
     * order_today_total is a float while order_payment, order_today_count and order_return_count
     * are ints; any field never set reads as 0, the value the sample shows for all four.
     */
    private int order_payment;
    private int order_today_count;
    private int order_return_count;

    public float getOrder_today_total() {
        return order_today_total;
    }

    public void setOrder_today_total(float order_today_total) {
        this.order_today_total = order_today_total;
    }

    public int getOrder_payment() {
        return order_payment;
    }

    public void setOrder_payment(int order_payment) {
        this.order_payment = order_payment;
    }

    public int getOrder_today_count() {
        return order_today_count;
    }

    public void setOrder_today_count(int order_today_count) {
        this.order_today_count = order_today_count;
    }

    public int getOrder_return_count() {
        return order_return_count;
    }

    public void setOrder_return_count(int order_return_count) {
        this.order_return_count = order_return_count;
    }
}
