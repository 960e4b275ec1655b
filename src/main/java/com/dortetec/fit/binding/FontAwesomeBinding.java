package com.dortetec.fit.binding;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.dortetec.fit.util.FontManager;

public class FontAwesomeBinding {

    /**
     * Shows a Font Awesome glyph (an R.string.fa_* text) in the icon font.
     */
    @BindingAdapter("font_awesome_text")
    public static void setText(TextView view, String glyph) {
        view.setTypeface(FontManager.getTypeface(view.getContext()));
        view.setText(glyph);
    }
}
