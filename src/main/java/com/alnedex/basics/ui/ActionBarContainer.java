/*
 * Container sized to an action bar plus, from KitKat on, the status bar above it. The constructors
 * compute both heights once and pad the top by the status bar height. onMeasure then forces their
 * sum as an exact height, whatever the parent asks. The theme's actionBarSize is read first, but
 * it is replaced whenever it differs from the app's actionbar_height dimension.
 */
package com.alnedex.basics.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.alnedex.basics.R;
import com.alnedex.se.tools.LogTools;

import java.lang.reflect.Field;

public class ActionBarContainer extends RelativeLayout {

    private int totalHeight;
    private int statusBarHeight;

    public ActionBarContainer(Context context) {
        super(context);
        initHeights();
    }

    public ActionBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeights();
    }

    public ActionBarContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeights();
    }

    private void initHeights() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        }
        // After this check actionBarHeight always equals the truncated actionbar_height value.
        if(actionBarHeight!=(int)this.getResources().getDimension(R.dimen.actionbar_height)){
            actionBarHeight=(int)this.getResources().getDimension(R.dimen.actionbar_height);
        }
        LogTools.showLog("jo.doe","actionBarHeight:"+actionBarHeight);
        statusBarHeight = 0;
        // Below KitKat the status bar height stays 0 and no padding is added, so totalHeight is
        // the action bar alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = readStatusBarHeight();
            setPadding(0, statusBarHeight, 0, 0);
        }
        Log.d("sampleflow", "statusBarHeight:" + statusBarHeight);
        totalHeight = actionBarHeight + statusBarHeight;
    }

    private int readStatusBarHeight() {
        // 75 px is returned whenever the reflective lookup throws, for any reason.
        int result = 75;
        try {
            // Looks up the platform's internal status_bar_height resource id by reflection, then
            // resolves it to pixels with this view's resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            Log.d("sampleflow", "get status bar height fail");
            e.printStackTrace();
        }
        return result;
    }

    public int getMHeight() {
        return totalHeight;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec. Height is always exactly totalHeight, which includes
        // the top padding: a 144 px bar and a 72 px status bar give 216 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY));
    }
}
