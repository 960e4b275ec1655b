package com.dortetec.fit.viewmodels.request;

/**
 * Body of POST registry/activationcodes/callme: the stored phone and the PIN as kept by the app.
 */
public class IVR {
    private String mobile;
    private String password;

    public IVR(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
