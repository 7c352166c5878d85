/*
 * A node of a category tree: child_list holds more CategoryInfo nodes of the same shape, so the
 * depth is not fixed. Being Serializable, a node can travel with its children in a Bundle.
 */
package com.obtario.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category with its sub-categories.
 */
public class CategoryInfo implements Serializable {
    private String id;
    private String name;
    private ArrayList<CategoryInfo> child_list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CategoryInfo> getChild_list() {
        return child_list;
    }
}
