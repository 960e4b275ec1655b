/*
 * Shows two buttons as an on/off pair and keeps track of which one is chosen. init inflates the
 * layout, wires each button's click to selected with true or false, and takes the button texts and
 * starting choice from the ToggleSwitch styled attributes. selected stores the choice, swaps the
 * two text colours so the chosen button gets colorPrimaryText, and reports the choice to the
 * listener when one is set.
 */
package com.dortetec.fit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dortetec.fit.R;
import com.dortetec.fit.listener.ToggleSwitchListener;

public class ToggleSwitch extends LinearLayout {

    private Button on;
    private Button off;
    private boolean selection;
    private ToggleSwitchListener toggleSwitchListener;

    public ToggleSwitch(Context context) {
        super(context);
        init(context, null);
    }

    public ToggleSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ToggleSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ToggleSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attrs is null from the one-argument constructor, in which case both texts are read as
        // null and the selection defaults to true.
        TypedArray styles = this.getContext().obtainStyledAttributes(attrs, R.styleable.ToggleSwitch);
        LayoutInflater inflater =
                (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_toogle_switch, this);
        on = (Button) findViewById(R.id.on);
        off = (Button) findViewById(R.id.off);
        on.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(true);
            }
        });
        off.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(false);
            }
        });
        // Styleable indices: 0 = off text, 1 = on text, 2 = initial selection
        on.setText(styles.getString(1));
        off.setText(styles.getString(0));
        // This runs before any listener can be set, so the first selection is applied without
        // notifying anyone.
        selected(styles.getBoolean(2, true));
        // Recycled only after the last attribute read.
        styles.recycle();
    }

    public void selected(boolean selected) {
        this.selection = selected;
        on.setTextColor(ContextCompat.getColor(this.getContext(), selected ? R.color.colorPrimaryText : R.color.colorPrimaryTextDark));
        off.setTextColor(ContextCompat.getColor(this.getContext(), selected ? R.color.colorPrimaryTextDark : R.color.colorPrimaryText));
        // The listener fires on every call, including when the choice does not change and when
        // code calls selected directly.
        if(toggleSwitchListener!=null)
            toggleSwitchListener.onSelected(selected);
    }

    public boolean selection() {
        return this.selection;
    }

    /**
     * Passing null stops notifications.
     */
    public void setToggleSwitchListener(ToggleSwitchListener toggleSwitchListener) {
        this.toggleSwitchListener = toggleSwitchListener;
    }
}
