/*
 * Holds the full detail of one product as read-only fields, with no setters, filled by
 * deserialization. It nests the product's BrandInfo and a list of ImageListInfo entries for the
 * detail images. Unlike BrandInfo, it is not Serializable, so it cannot be put into an Intent as a
 * Serializable extra.
 */
package com.obtario.entity;

import java.util.ArrayList;

/**
 * A product's detail: figures, brand, main image, detail images and review state.
 */
public class ProductDetial {
    private String name;
    private float price;
    private int stock_now;
    private int stock_sell;
    private String image_url;
    private int status_id;
    private int is_publish;
    private String remark;
    private BrandInfo brand_info;
    private ArrayList<ImageListInfo> content_list;

    public String getName() {
        return name;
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

    public String getImage_url() {
        return image_url;
    }

    public int getStatus_id() {
        return status_id;
    }

    public int getIs_publish() {
        return is_publish;
    }

    public String getRemark() {
        return remark;
    }

    public BrandInfo getBrand_info() {
        return brand_info;
    }

    public ArrayList<ImageListInfo> getContent_list() {
        return content_list;
    }

    /**
     * A detail image with its size in pixels.
     */
    public static class ImageListInfo {
        /**
         * The width and height give each image's aspect ratio before it is loaded; for example,
         * 750 by 1500 means the image is twice as tall as it is wide.
         */
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
