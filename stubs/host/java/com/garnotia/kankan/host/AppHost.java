// Host stand-in: Robolectric hosts MainActivity, since this machine has no Android device.
package com.garnotia.kankan.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnotia.kankan.MainActivity;
import com.garnotia.kankan.backend.Backend;
import com.garnotia.kankan.db.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host stand-in: this machine has no Android device, so Robolectric hosts MainActivity. `start`
 * starts the backend stand-in, points the HTTP layer at it, stores its user as a finished sign-in
 * would, opens the app (the 我的 tab with -Dtab=user), prints the texts on screen and saves a screenshot under target/. The tests
 * use the same helpers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /** Starts the backend stand-in and makes the HTTP layer send the app's requests to it. */
    public static Backend startBackend() {
        Backend backend = Backend.start(0);
        System.setProperty("kankan.api", backend.baseUrl());
        return backend;
    }

    /** Stores the backend's user where UserState reads it, as a finished sign-in would. */
    public static void signIn(Backend backend) {
        AppSharedPreferences.editorPutString("USERINFO", backend.signInJson(0));
    }

    public static ActivityController<MainActivity> open() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs the main looper (and its clock) until the condition holds or 10 s of real time pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper for the given real time, for requests whose answer changes nothing. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** The texts of the visible views, in tree order. */
    public static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Backend backend = startBackend();
        try {
            signIn(backend);
            MainActivity activity = open().get();
            if ("user".equals(System.getProperty("tab"))) {
                activity.findViewById(com.garnotia.kankan.R.id.tab_user).performClick();
            }
            settle(3000);
            View root = activity.getWindow().getDecorView();
            StringBuilder out = new StringBuilder();
            texts(root, out);
            System.out.println("=== screen ===\n" + out + "==============");
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screenshot.png");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }
}
