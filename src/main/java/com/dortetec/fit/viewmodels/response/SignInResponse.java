package com.dortetec.fit.viewmodels.response;

/**
 * Answer of POST registry/users, stored in PaperDB under "profile". profileActive is false until
 * the activation code is confirmed; profileComplete is true once the server holds the band address.
 */
public class SignInResponse {
    private boolean status;
    private boolean profileActive;
    private boolean profileComplete;

    /**
     * The flag is the sign-in status. Callers use new SignInResponse(true) as the default when no
     * profile is stored, so that default also counts as active.
     */
    public SignInResponse(boolean status) {
        this.status = status;
        this.profileActive = status;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isProfileActive() {
        return profileActive;
    }

    public boolean isProfileComplete() {
        return profileComplete;
    }

    public void setProfileComplete(boolean profileComplete) {
        this.profileComplete = profileComplete;
    }
}
