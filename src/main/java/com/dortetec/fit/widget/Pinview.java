package com.dortetec.fit.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * PIN/OTP entry with one single-digit box per character. A typed digit moves on to the next box,
 * delete in an empty box goes back one, and entry always continues at the first empty box, so the
 * value has no gaps. Digits are masked while password mode is on, which is the default.
 */
public class Pinview extends LinearLayout {

    /**
     * The OTP length; OtpPin4View sets 4 for PINs.
     */
    private static final int DEFAULT_LENGTH = 5;

    private final List<EditText> boxes = new ArrayList<>();
    private boolean password = true;
    // False while the boxes are filled from code, so the per-box watchers stay quiet and the
    // listeners hear of the change once.
    private boolean fromUser = true;
    private PinViewEventListener pinViewEventListener;
    private PinViewEventListener localPinViewEventListener;
    private OnDone onDone;

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPinLength(DEFAULT_LENGTH);
    }

    /**
     * Rebuilds the view with the given number of empty boxes.
     */
    public void setPinLength(int length) {
        removeAllViews();
        boxes.clear();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < length; i++) {
            LayoutParams params = new LayoutParams((int) (44 * density), LayoutParams.WRAP_CONTENT);
            params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            EditText box = createBox(i);
            boxes.add(box);
            addView(box, params);
        }
    }

    private EditText createBox(final int index) {
        final EditText box = new EditText(getContext());
        box.setGravity(Gravity.CENTER);
        box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        box.setTransformationMethod(password ? PasswordTransformationMethod.getInstance() : null);
        // A filled box is selected when it gets focus, so typing replaces its digit.
        box.setSelectAllOnFocus(true);
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!fromUser) {
                    return;
                }
                if (s.length() == 1 && index < boxes.size() - 1) {
                    boxes.get(index + 1).requestFocus();
                }
                notifyChanged(true);
            }
        });
        box.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete in an empty box clears the box before it and moves there.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.length() == 0 && index > 0) {
                    EditText previous = boxes.get(index - 1);
                    previous.requestFocus();
                    previous.getText().clear();
                    return true;
                }
                return false;
            }
        });
        box.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int firstEmpty = firstEmptyBox();
                    if (firstEmpty < index) {
                        boxes.get(firstEmpty).requestFocus();
                        return;
                    }
                }
                notifyEntering();
            }
        });
        box.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE && onDone != null) {
                    onDone.done();
                }
                // Not consumed, so the keyboard closes as usual.
                return false;
            }
        });
        return box;
    }

    /**
     * The index of the first empty box, or of the last box when all are filled.
     */
    private int firstEmptyBox() {
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).length() == 0) {
                return i;
            }
        }
        return boxes.size() - 1;
    }

    /**
     * The digits entered so far, from the first box on.
     */
    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText box : boxes) {
            value.append(box.getText());
        }
        return value.toString();
    }

    /**
     * Fills the boxes from the start of the value; characters beyond the box count are dropped
     * and null clears every box. Listeners hear of it as not from the user.
     */
    public void setValue(String value) {
        fromUser = false;
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setText(value != null && i < value.length() ? String.valueOf(value.charAt(i)) : "");
        }
        fromUser = true;
        notifyChanged(false);
    }

    /**
     * Empties every box and puts the cursor in the first one.
     */
    public void clearOTP() {
        setValue(null);
        if (!boxes.isEmpty()) {
            boxes.get(0).requestFocus();
        }
    }

    public void setPassword(boolean password) {
        this.password = password;
        for (EditText box : boxes) {
            box.setTransformationMethod(password ? PasswordTransformationMethod.getInstance() : null);
        }
    }

    /**
     * Runs when the keyboard's done key is pressed in any box.
     */
    public void setOnDone(OnDone onDone) {
        this.onDone = onDone;
    }

    /**
     * For the view's user, e.g. two-way binding.
     */
    public void setPinViewEventListener(PinViewEventListener pinViewEventListener) {
        this.pinViewEventListener = pinViewEventListener;
    }

    /**
     * For the view that wraps this one, so it does not take the user's listener slot.
     */
    public void setLocalPinViewEventListener(PinViewEventListener localPinViewEventListener) {
        this.localPinViewEventListener = localPinViewEventListener;
    }

    private void notifyChanged(boolean byUser) {
        notifyEntering();
        if (getValue().length() == boxes.size()) {
            if (localPinViewEventListener != null) {
                localPinViewEventListener.onDataEntered(this, byUser);
            }
            if (pinViewEventListener != null) {
                pinViewEventListener.onDataEntered(this, byUser);
            }
        }
    }

    /**
     * Tells whether the view is in use: a box has focus or holds a digit.
     */
    private void notifyEntering() {
        boolean entering = hasFocus() || getValue().length() > 0;
        if (localPinViewEventListener != null) {
            localPinViewEventListener.onDataEntering(entering);
        }
        if (pinViewEventListener != null) {
            pinViewEventListener.onDataEntering(entering);
        }
    }

    public interface OnDone {
        void done();
    }

    /**
     * onDataEntered runs once every box is filled; onDataEntering on every change of the digits
     * or of the focus.
     */
    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);

        void onDataEntering(boolean entering);
    }
}
