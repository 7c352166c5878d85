package com.obtario.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A specification (colour, size), a group of its values, or one value (parent_id is its group).
 */
public class StandardInfo implements Serializable {
    private String id;
    private String name;
    /**
     * Set only on a single value. Specifications and groups hold their children in
     * standard_value_list instead.
     */
    private String parent_id;
    private String image_url;
    /**
     * Uses the same type at each level. It stays null unless the reply fills it.
     */
    private ArrayList<StandardInfo> standard_value_list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public ArrayList<StandardInfo> getStandard_value_list() {
        return standard_value_list;
    }
}
