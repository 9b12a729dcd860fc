/*
 * Prints the path a user takes at launch. It resolves the launcher intent, builds that activity
 * and idles the main looper for the splash time. It then builds whatever activity the splash
 * started and reports any dialog that activity is showing. Nothing is asserted; the printed lines
 * are the result.
 */
package com.lannedor.passwordmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Starts the app in Robolectric as a user would: the launcher activity, its splash time, then the
 * screen it hands on to. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launcher);
        System.out.println("Started: " + splash.getClass().getSimpleName());

        // Idling for exactly SPLASH_DURATION runs the splash's delayed start, which queues the
        // next intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Configuration.SPLASH_DURATION));
        Activity screen = start(shadowOf(splash).getNextStartedActivity());
        System.out.println("Screen: " + screen.getClass().getSimpleName());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog can be null or already dismissed, so only a showing one is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
            System.out.println("  " + shadowOf(dialog).getMessage());
        }
    }

    /**
     * Loads the class named by the intent's component, so any activity can be built from its own
     * intent, extras included. A class that is not an Activity fails in asSubclass.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
