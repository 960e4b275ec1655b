/*
 * Lets the user choose one of several phone numbers for a contact. onCreate adds one centered,
 * vertically padded TextView per entry of phoneList to the phoneLayout container. Tapping a row
 * passes that number to the PickNumber callback and closes the dialog. The dialog can also be
 * closed by the back button or an outside touch, and then no number is reported.
 */
package com.dortetec.fit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.databinding.DialogPickContactPhoneNumberBinding;
import com.dortetec.fit.fragment.LeaderboardViewPagerFragment;

import java.util.List;

public class PickContactPhoneNumberDialog extends Dialog {

    private DialogPickContactPhoneNumberBinding dialogPickContactPhoneNumberBinding;
    private Context context;
    private LeaderboardViewPagerFragment.PickNumber pickNumber;
    /**
     * Rows are added in list order; duplicates become separate rows, and an empty list leaves the
     * container empty.
     */
    private List<String> phoneList;

    public PickContactPhoneNumberDialog(@NonNull Context context, List<String> phoneList, LeaderboardViewPagerFragment.PickNumber pickNumber) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.context = context;
        this.phoneList = phoneList;
        this.pickNumber = pickNumber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPickContactPhoneNumberBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_pick_contact_phone_number,
                null,
                false
        );
        setContentView(dialogPickContactPhoneNumberBinding.getRoot());
        // phone is final so each click listener captures its own number.
        for(final String phone : phoneList) {
            TextView textView = new TextView(context);
            textView.setText(phone);
            // Top and bottom padding come from the _10sdp dimension, cut to whole pixels by the
            // int cast.
            textView.setPadding(0, (int) context.getResources().getDimension(R.dimen._10sdp), 0, (int) context.getResources().getDimension(R.dimen._10sdp));
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback runs before dismiss, because dismiss clears pickNumber.
                    pickNumber.pick(phone);
                    dismiss();
                }
            });
            dialogPickContactPhoneNumberBinding.phoneLayout.addView(textView);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        pickNumber = null;
        dialogPickContactPhoneNumberBinding = null;
    }
}
