/*
 * Turns Robolectric calls into the actions and readings that the feature and rule tests share.
 * These are starting screens, letting the main looper run, clicking buttons by their text and
 * pressing Enter. They also reach the latest dialog with its field and buttons, the latest toast,
 * the clipboard and started intents. Each action that can post work idles the looper for zero time
 * afterwards, so posted tasks have run before the test looks.
 */
package com.lannedor.passwordmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** What a user does and sees, for the tests. */
final class Ui {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The private preferences file named after the package, where tests seed and read values such
     * as MASTERPW and times_launched.
     */
    static SharedPreferences prefs() {
        return app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * setup runs create, start, postCreate, resume and visible, so the screen is fully shown when
     * it is returned.
     */
    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Moves the paused main looper's clock forward and runs every task due by then; 0 runs only
     * tasks that are already due.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks the button that shows this word. */
    static void click(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the word, ignoring case. The
        // exact-text check keeps Save from also picking up a button such as Save Password.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(word)) {
                view.performClick();
                idleFor(0);
                return;
            }
        }
        fail("no button " + word);
    }

    static void enter(EditText field) {
        // Sends only the Enter key-down, straight to the field rather than through the window,
        // then idles.
        field.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idleFor(0);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Expects the dialog's custom view to be the EditText itself; a dialog without one fails here.
     */
    static EditText dialogField() {
        return (EditText) shadowOf(dialog()).getView();
    }

    /** Clicks the button of the latest dialog that shows this word. */
    static void press(String word) {
        // Only these three dialog buttons are searched, in this order. getButton gives null for a
        // button the dialog lacks.
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE,
                DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog().getButton(which);
            if (button != null && button.getText().toString().equals(word)) {
                button.performClick();
                idleFor(0);
                return;
            }
        }
        fail("no dialog button " + word);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String clipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item in the primary clip, where the Copy buttons put their
        // value.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The activity that this one started last, which must be of the given screen. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        // Each call takes the next started intent off the queue, so checks must follow the order
        // of the starts. With the queue empty, the intent is null and the call fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Only static helpers; no instances.
     */
    private Ui() {
    }
}
