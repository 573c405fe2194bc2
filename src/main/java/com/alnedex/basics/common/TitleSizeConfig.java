/*
 * Stores the info_text_title_size dimension in pixels, which stays 0 until loadTitleSize runs.
 */
package com.alnedex.basics.common;

import android.content.Context;
import android.content.res.Resources;

import com.alnedex.basics.R;

public class TitleSizeConfig {
    public static int titleSize;

    public static void loadTitleSize(Context context) {
	Resources resources = context.getResources();
	titleSize = resources.getDimensionPixelSize(R.dimen.info_text_title_size);
    }
}
