/*
 * Callback with four no-argument click methods: change pin, reset pin, edit and save.
 */
package com.dortetec.fit.listener;

public interface ProfileListener {
    void onClickChangePin();

    void onClickResetPin();

    void onClickEdit();

    void onClickSave();
}
