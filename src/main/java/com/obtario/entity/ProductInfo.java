/*
 * One row of a product list, held as read-only fields that deserialization fills. It shares name,
 * image_url, price, the two stock figures, status_id, remark and brand_info with ProductDetial,
 * and adds the row id and status_name, the display text that goes with the numeric status.
 */
package com.obtario.entity;

/**
 * A product row of the lists.
 */
public class ProductInfo {
    private String id;
    private String name;
    private String image_url;
    private float price;
    private int stock_now;
    private int stock_sell;
    private int status_id;
    private String status_name;
    private String remark;
    private BrandInfo brand_info;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public float getPrice() {
        return price;
    }

    public int getStock_now() {
        return stock_now;
    }

    public int getStock_sell() {
        return stock_sell;
    }

    public int getStatus_id() {
        return status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getRemark() {
        return remark;
    }

    public BrandInfo getBrand_info() {
        return brand_info;
    }
}
