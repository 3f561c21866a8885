package com.xl.ShuiYuYuan.dao;

/**
 * The logged-in user, as BaseStore keeps it.
 */
public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
