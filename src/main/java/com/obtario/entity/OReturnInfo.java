/*
 * Read-only holder for an order's return request, filled by deserialization and Serializable so it
 * can be put in an Intent or Bundle. status_id and check_id are numeric codes that this class does
 * not interpret.
 */
package com.obtario.entity;

import java.io.Serializable;

/**
 * An order's return request; an empty status_name means none is active.
 */
public class OReturnInfo implements Serializable {
    private String id;
    private int status_id;
    private String status_name;
    private int check_id;
    private String buyer_content;

    public String getId() {
        return id;
    }

    public int getStatus_id() {
        return status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public int getCheck_id() {
        return check_id;
    }

    public String getBuyer_content() {
        return buyer_content;
    }
}
