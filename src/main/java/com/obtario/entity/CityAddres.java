package com.obtario.entity;

import java.util.ArrayList;

/**
 * A province, city or district with the regions below it.
 */
public class CityAddres {
    private String areaid;
    private String city;
    /**
     * Uses the same type at each level. It stays null unless the reply fills it.
     */
    private ArrayList<CityAddres> subcities;

    public String getAreaid() {
        return areaid;
    }

    public String getCity() {
        return city;
    }

    public ArrayList<CityAddres> getSubcities() {
        return subcities;
    }
}
