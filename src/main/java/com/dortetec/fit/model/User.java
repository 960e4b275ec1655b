package com.dortetec.fit.model;

/**
 * The profile the server keeps for the signed-in user, stored in PaperDB under "user".
 */
public class User {
    private String mobile;
    private String name;
    private String email;

    public User() {
    }

    public User(String mobile, String name, String email) {
        this.mobile = mobile;
        this.name = name;
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
