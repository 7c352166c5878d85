package com.obtario.entity;

import java.util.ArrayList;

/**
 * A page of a list reply: the server's snapshot time and the rows.
 */
public class AbsListBean<T> {
    private long data_time;
    /**
     * This stays null unless the reply carries rows, so check it before iterating.
     */
    private ArrayList<T> data_list;

    public long getData_time() {
        return data_time;
    }

    public ArrayList<T> getData_list() {
        return data_list;
    }
}
