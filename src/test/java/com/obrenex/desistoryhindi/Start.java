/*
 * Renders the start screen to a PNG: it launches MainActivity with native graphics, runs the
 * queued main-thread callbacks, draws the decor view into a bitmap of its own size and writes it
 * to target/screen.png. It asserts nothing, so it fails only if a step throws.
 */
package com.obrenex.desistoryhindi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
    @Test
    public void start() throws Exception {
        final View view = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        // Drawing happens after this, so callbacks posted during startup have already run.
        shadowOf(Looper.getMainLooper()).idle();
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target directory must already exist; otherwise FileOutputStream throws and the test
        // fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
