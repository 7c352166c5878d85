/*
 * Holds one brand as private fields with getters and no setters, so its values come only from
 * whatever deserializes it. Being Serializable, a whole instance can be carried in an Intent or
 * Bundle.
 */
package com.obtario.entity;

import java.io.Serializable;

/**
 * A brand, live or under review; remark is the refusal reason.
 */
public class BrandInfo implements Serializable {
    private String id;
    private String name;
    private String name_en;
    private String content;
    private String logo_id;
    private String logo_url;
    private String remark;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public String getContent() {
        return content;
    }

    public String getLogo_id() {
        return logo_id;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getRemark() {
        return remark;
    }
}
