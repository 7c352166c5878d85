package com.obtario.entity;

/**
 * The account that the deposit is paid into.
 */
public class ApplyBankInfo {
    /**
     * Each field is shown as it stands on the deposit screen, in its own text field.
     */
    private String account_name;
    private String bank_name;
    private String bank_account;

    public String getAccount_name() {
        return account_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_account() {
        return bank_account;
    }
}
