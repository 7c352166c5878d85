package com.obtario.entity;

import java.util.ArrayList;

/**
 * The regions reply: provinces, each with its cities and their districts.
 */
public class AbsCityListBean {
    /**
     * The same CityAddres type is used at all three levels, and this list stays null unless the
     * reply fills it.
     */
    private ArrayList<CityAddres> cities;

    public ArrayList<CityAddres> getCities() {
        return cities;
    }
}
