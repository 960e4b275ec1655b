/*
 * Callback with three no-argument click methods: camera, pick and delete.
 */
package com.dortetec.fit.listener;

public interface ImageSelectListener {
    void onClickCamera();

    void onClickPick();

    void onClickDelete();
}
