package com.dortetec.fit.viewmodels.request;

/**
 * Body of POST users. The password is the PIN already encrypted by the app.
 */
public class RegisterRequest {
    private String name;
    private String mobile;
    private String password;
    private String email;

    public RegisterRequest() {
    }

    public RegisterRequest(String name, String mobile, String password, String email) {
        this.name = name;
        this.mobile = mobile;
        this.password = password;
        this.email = email;
    }
}
