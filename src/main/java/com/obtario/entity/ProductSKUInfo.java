/*
 * One SKU, the pairing of a first and a second specification value, with its own price and stock.
 * Unlike the read-only entities, it has setters for the id, both value ids and names, price and
 * stock_now, so a SKU can be built or edited in code before it is serialized back. stock_sell has
 * only a getter.
 */
package com.obtario.entity;

/**
 * One SKU of a product: a first and second specification value with its price, stock and sales.
 * Also sent back as JSON in sku_list.
 */
public class ProductSKUInfo {
    private String id;
    private String standard_value_first_id;
    private String standard_value_first_name;
    private String standard_value_second_id;
    private String standard_value_second_name;
    /**
     * The price is a double here, while ProductInfo and ProductDetial keep price as a float, so
     * values copied between them are widened or narrowed.
     */
    private double price;
    private int stock_now;
    private int stock_sell;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStandard_value_first_id(String standard_value_first_id) {
        this.standard_value_first_id = standard_value_first_id;
    }

    public String getStandard_value_first_name() {
        return standard_value_first_name;
    }

    public void setStandard_value_first_name(String standard_value_first_name) {
        this.standard_value_first_name = standard_value_first_name;
    }

    public void setStandard_value_second_id(String standard_value_second_id) {
        this.standard_value_second_id = standard_value_second_id;
    }

    public String getStandard_value_second_name() {
        return standard_value_second_name;
    }

    public void setStandard_value_second_name(String standard_value_second_name) {
        this.standard_value_second_name = standard_value_second_name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStock_now() {
        return stock_now;
    }

    public void setStock_now(int stock_now) {
        this.stock_now = stock_now;
    }

    public int getStock_sell() {
        return stock_sell;
    }
}
