/*
 * A courier company as a key and a display name. Being Serializable, a chosen company can be
 * passed in an Intent or Bundle.
 */
package com.obtario.entity;

import java.io.Serializable;

/**
 * A courier company.
 */
public class WBCompany implements Serializable {
    private String company_key;
    private String company_name;

    public String getCompany_key() {
        return company_key;
    }

    public String getCompany_name() {
        return company_name;
    }
}
