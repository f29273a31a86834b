/*
 * Entry point run by hand under Robolectric with native graphics, so drawing yields real pixels.
 * It builds a launcher intent with extras taken from the link property and lets the main looper
 * run the app's posted work. It prints the texts of the visible screen and of a still-showing
 * dialog, then draws the decor view into an ARGB bitmap saved as a PNG at the shot path.
 */
package com.ixledor.gta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host as the launcher does, prints the texts on the screen and writes a PNG
 * of it (README). Not part of the test run; start it with
 * mvn -q test -Dtest=StartApp [-Dlink="destination=settings;tab=1"] [-Dshot=target/screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String link = System.getProperty("link", "");
        // Pairs split at ';', and each pair splits only at its first '=', so values may contain
        // '='. Pieces without '=' are skipped, so no link adds no extras.
        // "destination=settings;tab=1" gives the extras destination→settings and tab→1.
        for (String pair : link.split(";")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) intent.putExtra(keyValue[0].trim(), keyValue[1].trim());
        }
        PushActivity activity = Robolectric.buildActivity(PushActivity.class, intent).setup().get();
        // Runs the server answers and posted work now, so the screen is complete before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        System.out.println("--- screen ---");
        printTexts(screen);
        // The latest dialog may already be dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog ---");
            printTexts(dialog.getWindow().getDecorView());
        }

        // Sized from the decor view's laid-out width and height, which the setup above must
        // already have produced.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File shot = new File(System.getProperty("shot", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("--- picture: " + shot.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so returning here prunes whole
        // hidden subtrees; empty texts are skipped below.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
