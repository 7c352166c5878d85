/*
 * Carries three option lists, type_list, attribute_list and tab_list. Each is made of
 * ApplyBussinesScope entries with an id and a name, as in the sample, and each getter returns the
 * stored list, which is null until set.
 */
package com.obtario.entity;

import java.util.ArrayList;

public class SASelectInfo {


    /**
     * type_list : [{"id":"45333dc2-647c-5819-c48b-651090ebea2d","name":"全部"},{"id":"45333dc2-647c-5819-c48b-651090ebea2d","name":"商品名"},{"id":"45333dc2-647c-5819-c48b-651090ebea2d","name":"订单号"},{"id":"45333dc2-647c-5819-c48b-651090ebea2d","name":"金额"}]
     * attribute_list : [{"id":"45333dc2-647c-5819-c48b-651090ebea2d","name":"全部"}]
     * tab_list : [{"id":"45333dc2-647c-5819-c48b-651090ebea2d","name":"全部"}]
     */

    private ArrayList<ApplyBussinesScope> type_list;
    private ArrayList<ApplyBussinesScope> attribute_list;
    private ArrayList<ApplyBussinesScope> tab_list;

    /**
     * In the sample, all four type_list entries share one id and differ only by name, so in that
     * data the id alone cannot tell the options apart.
     */
    public ArrayList<ApplyBussinesScope> getType_list() {
        return type_list;
    }

    public void setType_list(ArrayList<ApplyBussinesScope> type_list) {
        this.type_list = type_list;
    }

    public ArrayList<ApplyBussinesScope> getAttribute_list() {
        return attribute_list;
    }

    public void setAttribute_list(ArrayList<ApplyBussinesScope> attribute_list) {
        this.attribute_list = attribute_list;
    }

    public ArrayList<ApplyBussinesScope> getTab_list() {
        return tab_list;
    }

    public void setTab_list(ArrayList<ApplyBussinesScope> tab_list) {
        this.tab_list = tab_list;
    }

}
