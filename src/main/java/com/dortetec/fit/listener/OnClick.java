/*
 * Single-method callback that is handed a string id through clicked.
 */
package com.dortetec.fit.listener;

public interface OnClick {
    void clicked(String id);
}
