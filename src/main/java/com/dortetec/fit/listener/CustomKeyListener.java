package com.dortetec.fit.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keyboard helpers for text fields.
 */
public class CustomKeyListener {

    /**
     * Gives the field a "done" key and runs onDone when it, or a hardware enter key, is pressed.
     * This replaces any editor action listener the field had.
     */
    public static void onDone(EditText editText, final OnDone onDone) {
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    onDone.done();
                    return true;
                }
                return false;
            }
        });
    }
}
