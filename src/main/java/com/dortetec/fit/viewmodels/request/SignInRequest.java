package com.dortetec.fit.viewmodels.request;

/**
 * Body of POST registry/users and registry/users/renew. The password is the PIN already encrypted
 * by the app; appId names the install signing in.
 */
public class SignInRequest {
    private String mobile;
    private String password;
    private String appId;

    public SignInRequest() {
    }

    public SignInRequest(String mobile, String password, String appId) {
        this.mobile = mobile;
        this.password = password;
        this.appId = appId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }
}
