/*
 * Read-only copy of a seller's application, filled by deserialization and read by the application
 * screens. It groups the applicant's identity and contact, the store title and address names, the
 * chosen type and scopes, the uploaded documents, and the payment and review texts.
 * ApplyDepositActivity derives the deposit due from arrtab, and ApplyRefuseActivity shows
 * apply_reason as the refusal text.
 */
package com.obtario.entity;

import java.util.ArrayList;

/**
 * The seller's application as the server holds it.
 */
public class SellerApplyInfo {
    private String apply_name;
    private String idcard_code;
    private String mobile;
    private String business_title;
    private String detail;
    private String zipcode;
    private String type_name;
    /**
     * The selected business scopes; each ApplyBussinesScope carries a deposit, and the deposit
     * screen charges the largest one, so scopes of 5000 and 10000 give 10000. The list may be
     * null, and that screen checks for it.
     */
    private ArrayList<ApplyBussinesScope> arrtab;
    private int tid;
    private int attribute;
    private int apply_step;
    private String province_name;
    private String city_name;
    private String area_name;
    /**
     * Each of these three document fields has a matching _url field below; the class holds both
     * values separately and never derives one from the other.
     */
    private String idcard_front;
    private String idcard_back;
    private String business_license;
    private String idcard_front_url;
    private String idcard_back_url;
    private String business_license_url;
    private String bank_number;
    private String pay_reason;
    private String apply_reason;

    public String getApply_name() {
        return apply_name;
    }

    public String getIdcard_code() {
        return idcard_code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBusiness_title() {
        return business_title;
    }

    public String getDetail() {
        return detail;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getType_name() {
        return type_name;
    }

    public ArrayList<ApplyBussinesScope> getArrtab() {
        return arrtab;
    }

    public int getTid() {
        return tid;
    }

    public int getAttribute() {
        return attribute;
    }

    public int getApply_step() {
        return apply_step;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getIdcard_front() {
        return idcard_front;
    }

    public String getIdcard_back() {
        return idcard_back;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public String getIdcard_front_url() {
        return idcard_front_url;
    }

    public String getIdcard_back_url() {
        return idcard_back_url;
    }

    public String getBusiness_license_url() {
        return business_license_url;
    }

    public String getBank_number() {
        return bank_number;
    }

    public String getPay_reason() {
        return pay_reason;
    }

    public String getApply_reason() {
        return apply_reason;
    }
}
