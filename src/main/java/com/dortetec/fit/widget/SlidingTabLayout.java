package com.dortetec.fit.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;

/**
 * Tab strip of a pager whose tabs can carry a small count badge beside their title. A tab gets its
 * own title and badge views the first time a badge is set on it.
 */
public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows text in the badge of the tab at position; null or empty hides the badge. A position
     * without a tab is ignored.
     */
    public void setBadgeText(int position, String text) {
        Tab tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        if (tab.getCustomView() == null) {
            tab.setCustomView(createTabView());
        }
        TextView badge = (TextView) ((ViewGroup) tab.getCustomView()).getChildAt(1);
        badge.setText(text);
        badge.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * The title view carries android.R.id.text1, so the tab keeps filling it with its own title.
     */
    private View createTabView() {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        TextView title = new TextView(context);
        title.setId(android.R.id.text1);
        TextViewCompat.setTextAppearance(title, android.support.design.R.style.TextAppearance_Design_Tab);
        title.setTextColor(getTabTextColors());
        title.setMaxLines(1);
        layout.addView(title);

        TextView badge = new TextView(context);
        int dp4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        badge.setBackgroundResource(R.drawable.bg_layouts_badge);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp4 * 9 / 2);
        badge.setPadding(dp4, 0, dp4, 0);
        badge.setTextColor(ContextCompat.getColor(context, R.color.white));
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(dp4);
        layout.addView(badge, params);
        return layout;
    }
}
