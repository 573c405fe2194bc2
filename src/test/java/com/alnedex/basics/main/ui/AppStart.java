/*
 * Builds MainActivity from the same launcher intent the system sends. It lets the real background
 * work run for five seconds of wall time. It then prints every visible text and renders the decor
 * view into a PNG under target. Native graphics mode lets root.draw rasterize the views into the
 * bitmap.
 */
package com.alnedex.basics.main.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnedex.AppTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: mvn test -Dtest=AppStart): the launcher activity as Android starts it, against
 * the stand-in server; prints the texts on the screen and saves the window as target/app-start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.alnedex.basics", MainActivity.class.getName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // The predicate depends only on the clock, so this waitFor acts as a pause of about five
        // seconds rather than waiting on any app state.
        long settle = System.currentTimeMillis() + 5000;
        waitFor("the app to settle", () -> System.currentTimeMillis() > settle);
        View root = controller.get().getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; the quality value 100 has no effect for
        // PNG, which is lossless.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/app-start.png");
        // Creates target when the build has not made it yet; the boolean result is not checked,
        // and the stream open below fails if the folder is still missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("saved " + out.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first and prints each non-empty TextView text. A view that is not
     * VISIBLE ends the walk for its whole subtree, so the children of hidden pages are never
     * printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
