/*
 * Plain holder for the notification settings: a master switch plus one boolean per app.
 * NotificationInfo.getDataAsSNotification fills it from preferences, setDataAsSNotification turns
 * it back into a stored flag total, and Settings.getData(String) converts it to JSON with Gson.
 */
package com.dortetec.fit.model;

public class SNotification {
    /**
     * Master switch, stored apart from the app flags under the "notification_alert" preference.
     */
    private boolean onOff;
    /**
     * Each app field below is paired with the matching NotificationInfo constant when the
     * selection total is built or decoded.
     */
    private boolean sms;
    private boolean facebook;
    private boolean wechat;
    private boolean twitter;
    private boolean whatsapp;
    private boolean linkedin;
    private boolean instagram;
    private boolean messenger;

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public boolean isFacebook() {
        return facebook;
    }

    public void setFacebook(boolean facebook) {
        this.facebook = facebook;
    }

    public boolean isWechat() {
        return wechat;
    }

    public void setWechat(boolean wechat) {
        this.wechat = wechat;
    }

    public boolean isTwitter() {
        return twitter;
    }

    public void setTwitter(boolean twitter) {
        this.twitter = twitter;
    }

    public boolean isWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(boolean whatsapp) {
        this.whatsapp = whatsapp;
    }

    public boolean isLinkedin() {
        return linkedin;
    }

    public void setLinkedin(boolean linkedin) {
        this.linkedin = linkedin;
    }

    public boolean isInstagram() {
        return instagram;
    }

    public void setInstagram(boolean instagram) {
        this.instagram = instagram;
    }

    public boolean isMessenger() {
        return messenger;
    }

    public void setMessenger(boolean messenger) {
        this.messenger = messenger;
    }
}
