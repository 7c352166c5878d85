package com.obtario.entity;

/**
 * The seller's login state: token, whether the application is complete and its step.
 */
public class UserLoginInfo {
    private String token;
    /**
     * These ints read as 0 when the reply leaves them out, so a missing apply_complete looks the
     * same as 0.
     */
    private int apply_complete;
    private int apply_step;
    private String business_title;

    public String getToken() {
        return token;
    }

    public int getApply_complete() {
        return apply_complete;
    }

    public int getApply_step() {
        return apply_step;
    }

    public String getBusiness_title() {
        return business_title;
    }
}
