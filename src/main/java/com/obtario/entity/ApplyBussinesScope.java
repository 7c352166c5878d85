package com.obtario.entity;

/**
 * A merchant type or business scope; a scope carries its deposit.
 */
public class ApplyBussinesScope {
    private String id;
    private String title;
    /**
     * This is the deposit for this one scope. The deposit owed is the highest value among the
     * chosen scopes.
     */
    private float money;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public float getMoney() {
        return money;
    }
}
