/*
 * Supplies the typeface loaded from the fonts/fontawesome.ttf asset, which the drawable helpers
 * use to render icon glyph strings.
 */
package com.dortetec.fit.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

    private static final String ROOT = "fonts/";
    private static final String FONT_AWESOME = ROOT + "fontawesome.ttf";

    public static Typeface getTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), FONT_AWESOME);
    }
}
