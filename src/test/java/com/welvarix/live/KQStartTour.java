/*
 * Walks from the splash through the privacy dialog to home against a BackendServer. At each step
 * it draws the window's decor view into an ARGB bitmap, saves it as a PNG under target/screens,
 * and prints the text of every visible TextView under it. Native graphics mode makes draw produce
 * real pixels, and the fixed w360dp-h760dp qualifier gives every run the same screen size. The
 * looper is paused, so every wait is an explicit idle.
 */
package com.welvarix.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvarix.live.dialog.KQPrivacyDialog;
import com.welvarix.live.ui.act.KQHomeActivity;
import com.welvarix.live.ui.act.KQSplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/**
 * The start command (build/start.sh), not a test of the suite: starts the backend stand-in,
 * launches the launcher activity, goes on as a user would until the home shows, and for each
 * screen writes a PNG to target/screens and prints its visible text.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class KQStartTour {
    /**
     * A relative path, resolved against the working directory the run starts in.
     */
    private final File out = new File("target/screens");

    @Test
    public void tour() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("kq.base.url", server.baseUrl());
        System.out.println("backend stand-in at " + server.baseUrl());
        try {
            // Creates the directory if it is missing. The result is not checked, so a failure
            // shows up later when FileOutputStream throws.
            out.mkdirs();
            Activity splash = Robolectric.buildActivity(KQSplashActivity.class).setup().get();
            Dialog privacy = KQTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof KQPrivacyDialog ? ShadowDialog.getLatestDialog() : null);
            show("1-splash", splash.getWindow().getDecorView());
            show("2-privacy-dialog", privacy.getWindow().getDecorView());
            privacy.findViewById(R.id.btn_agree).performClick();
            // Four seconds of looper time let the countdown start home, as in KQStartTest.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity home = Robolectric.buildActivity(KQHomeActivity.class, next).setup().get();
            // Fifty rounds of 100 ms looper time plus a 20 ms real sleep give 5 s of simulated
            // time and about 1 s of real time, so network answers arriving on other threads can
            // land and run their main-thread callbacks before the capture.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            show("3-home", home.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private void show(String name, View root) throws Exception {
        // A view that has not been laid out has size 0, which createBitmap rejects. Clamping to 1
        // by 1 still writes a file.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== " + name + " (" + file.getPath() + ")");
        printText(root);
    }

    private void printText(View view) {
        // An invisible or gone view skips its whole subtree, so text under a hidden parent is not
        // printed even if the child itself is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text is skipped so only labels with content appear in the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
