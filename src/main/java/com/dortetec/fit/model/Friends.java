package com.dortetec.fit.model;

/**
 * A pending friend request: the other user's name and mobile.
 */
public class Friends {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
