/*
 * Wraps a Pinview for a five-character one-time code inside a TextInputLayout, whose read-only
 * field only carries the hint. init inflates the layout, wires the pin listener and the show/hide
 * button, and reads the hint text from the OtpView styled attributes. Callers then read or set the
 * code through getOTP, hasValidOTP and setOTP.
 */
package com.dortetec.fit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dortetec.fit.R;

public class OtpPin5View extends LinearLayout {

  private Button showHideButton;
  private TextInputLayout inputLayoutPassword;
  private TextInputEditText inputPassword;
  private Pinview pinView;

  public Pinview getPinView() {
    return pinView;
  }

  public TextInputEditText getInputPassword() {
    return inputPassword;
  }

  public TextInputLayout getInputLayoutPassword() {
    return inputLayoutPassword;
  }

  public OtpPin5View(Context context) {
    super(context);
    init(null);
  }

  public OtpPin5View(Context context, AttributeSet attr) {
    super(context, attr);
    init(attr);
  }

  public OtpPin5View(Context context, AttributeSet attr, int defStyleAttr) {
    super(context, attr, defStyleAttr);
    init(attr);
  }

  private void init(AttributeSet attr) {

    // The TypedArray stays open until the end of init and is recycled there, after the hint is
    // read from index 0.
    TypedArray attributes = getContext().obtainStyledAttributes(attr, R.styleable.OtpView);
    LayoutInflater inflator =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflator.inflate(R.layout.view_otppin5, this);
    pinView = (Pinview) findViewById(R.id.pin_view);
    inputPassword = (TextInputEditText) findViewById(R.id.input_password);
    inputLayoutPassword = (TextInputLayout) findViewById(R.id.input_layout_password);
    showHideButton = (Button) findViewById(R.id.show_hide);
    // A null key listener blocks typing into this field, so the Pinview is the only input.
    inputPassword.setKeyListener(null);
    pinView.setLocalPinViewEventListener(new Pinview.PinViewEventListener() {
      @Override
      public void onDataEntered(Pinview pinview, boolean fromUser) {
      }

      @Override
      public void onDataEntering(boolean focused) {
        // A single space while the pins have focus gives the layout text, so its hint floats clear
        // of the pins; clearing it on focus loss lets the hint drop back.
        if (focused) {
          inputPassword.setText(" ");
        } else {
          inputPassword.getText().clear();
        }
      }
    });
    String text = attributes.getString(0);
    inputLayoutPassword.setHint(text);
    //PinView showpassword toggle button code
    showHide();
    attributes.recycle();
  }

  private void showHide() {
    showHideButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        // The button's label holds the state: show reveals the digits for 1000 ms, then masks them
        // again and restores the show label, while hide masks them at once.
        if (((Button) view).getText().equals(getContext().getString(R.string.show))) {
          showHideButton.setText(getContext().getString(R.string.hide));
          pinView.setPassword(false);
          new Handler().postDelayed(new Runnable() {
            @Override public void run() {
              showHideButton.setText(getContext().getString(R.string.show));
              pinView.setPassword(true);
            }
          }, 1000);
        } else if (((Button) view).getText().equals(getContext().getString(R.string.hide))) {
          showHideButton.setText(getContext().getString(R.string.show));
          pinView.setPassword(true);
        }
      }
    });
  }

  private String makeOTP() {
    return pinView.getValue();
  }

  public boolean hasValidOTP() {
    // Valid means exactly five characters; the characters themselves are not checked.
    return makeOTP().length() == 5;
  }

  public String getOTP() {
    return makeOTP();
  }

  public void setOTP(String value){
    // Null is ignored, and a value equal to the current one is not written again, so the pins are
    // left as they are.
    if((value != null) && !pinView.getValue().equals(value)){
      pinView.setValue(value);
    }
  }

}
