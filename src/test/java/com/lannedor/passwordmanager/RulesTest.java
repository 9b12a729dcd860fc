/*
 * Checks the smaller rules beneath the features: the characters each generator may use and how the
 * rate prompt counts starts. It also covers how the generator's character set is assembled, how
 * Storage treats missing and overwritten names, the master password dialog's steps and tablet
 * orientation. Tests call the utility classes directly and use the Ui helpers for dialogs, toasts
 * and preferences.
 */
package com.lannedor.passwordmanager;

import static com.lannedor.passwordmanager.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;

import com.lannedor.passwordmanager.activities.MenuActivity;
import com.lannedor.passwordmanager.utilities.MasterPassword;
import com.lannedor.passwordmanager.utilities.Password;
import com.lannedor.passwordmanager.utilities.SpecialChars;
import com.lannedor.passwordmanager.utilities.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** The rules and branches that the features rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Accepts a character only if its class is switched on. Anything that is neither letter nor
     * digit must also be one of the default specials, so this check holds only while the saved
     * specials are still the defaults. Every call below uses length 40.
     */
    private static void assertClasses(char[] password, boolean letters, boolean digits, boolean specials) {
        assertEquals(40, password.length);
        String defaults = SpecialChars.getDefaultSpecials();
        for (char c : password) {
            boolean allowed = Character.isLetter(c) ? letters
                    : Character.isDigit(c) ? digits
                    : specials && defaults.indexOf(c) >= 0;
            assertTrue("'" + c + "' in " + String.valueOf(password), allowed);
        }
    }

    @Test
    public void eachGeneratorKeepsToItsClassesAndLength() throws InterruptedException {
        // onStart runs before generating, and runs again after the specials change, so the empty
        // set below is in effect.
        Password.onStart(app());
        assertClasses(Password.generateAll(40), true, true, true);
        assertClasses(Password.generateDigitsAndLetters(40), true, true, false);
        assertClasses(Password.generateLettersAndSpecials(40), true, false, true);
        assertClasses(Password.generateNumbersAndSpecials(40), false, true, true);
        assertClasses(Password.generateLettersOnly(40), true, false, false);
        assertClasses(Password.generateDigitsOnly(40), false, true, false);
        assertClasses(Password.generateSpecialsOnly(40), false, false, true);

        // With an empty specials set, generating specials only must return an empty array. It runs
        // on a daemon thread joined for up to 5 s. A call that did not return in time leaves the
        // slot null, so the test fails instead of hanging the run.
        SpecialChars.saveSpecialChars(app(), "");
        Password.onStart(app());
        final char[][] specialsOnly = new char[1][];
        Thread generator = new Thread(() -> specialsOnly[0] = Password.generateSpecialsOnly(40));
        generator.setDaemon(true);
        generator.start();
        generator.join(5000);
        assertEquals(0, specialsOnly[0].length);
    }

    @Test
    public void ratePromptRemindLaterResetsTheCountAndNoStopsIt() {
        // Seeding times_launched at 5 makes this start show the prompt. Remind later sets the
        // count back to 0 without setting dont_show_again.
        prefs().edit().putInt("times_launched", 5).commit();
        start(MenuActivity.class);
        press(Configuration.RATE_ANSWER_LATER);
        assertEquals(0, prefs().getInt("times_launched", -1));
        assertFalse(prefs().getBoolean("dont_show_again", false));

        prefs().edit().putInt("times_launched", 5).commit();
        start(MenuActivity.class);
        // No sets dont_show_again. A later start then leaves the count at 5 instead of raising it.
        press(Configuration.RATE_ANSWER_NO);
        assertTrue(prefs().getBoolean("dont_show_again", false));
        start(MenuActivity.class);
        assertEquals(5, prefs().getInt("times_launched", -1));
    }

    @Test
    public void generatorCharactersAreTheDefaultOrSavedSpecialsThenLettersAndDigits() {
        // getAllChars puts the specials in front of Password.lettersAndDigits. Saving $% replaces
        // only that front part.
        String lettersAndDigits = String.valueOf(Password.lettersAndDigits);
        assertEquals(SpecialChars.getDefaultSpecials() + lettersAndDigits,
                String.valueOf(SpecialChars.getAllChars(app())));
        SpecialChars.saveSpecialChars(app(), "$%");
        assertEquals("$%" + lettersAndDigits, String.valueOf(SpecialChars.getAllChars(app())));
    }

    @Test
    public void storageAnswersForAMissingNameAndOverwritesAnOldValue() throws IOException {
        // A missing name yields an error text as its value rather than an exception.
        assertFalse(Storage.exists("bank", app()));
        assertEquals("ERROR: A password for bank doesn't exist!", Storage.getPassword("bank", app()));
        // Writing a 19-character value and then a 5-character one reads back exactly short, with
        // no tail left from the longer old value.
        Storage.savePassword("bank", "a-long-old-password", app());
        Storage.savePassword("bank", "short", app());
        assertEquals("short", Storage.getPassword("bank", app()));
    }

    @Test
    public void masterPasswordIsSetOnTheFirstStartAndAskedForLater() {
        // Cancelling the first dialog sets nothing, so the next onStart still asks for a new
        // master password.
        MenuActivity menu = start(MenuActivity.class);
        MasterPassword.onStart(menu);
        dialog().cancel();
        MasterPassword.onStart(menu);
        AlertDialog set = dialog();
        assertEquals("What do you want to set as your master password for this app?",
                shadowOf(set).getMessage());
        dialogField().setText("secret");
        enter(dialogField());
        assertEquals("Password set", toast());
        assertFalse(set.isShowing());

        // Once a password is set, onStart asks for it in a dialog that cannot be cancelled. The Go
        // button checks the entry just as Enter does.
        MasterPassword.onStart(menu);
        AlertDialog ask = dialog();
        assertEquals("What's your password?", shadowOf(ask).getMessage());
        assertFalse(shadowOf(ask).isCancelable());
        dialogField().setText("secret");
        press("Go");
        assertEquals("Password correct", toast());
        assertFalse(ask.isShowing());
    }

    @Test
    @Config(qualifiers = "large")
    public void screensAreLandscapeOnATablet() {
        // The large qualifier gives a tablet-sized screen, where the menu requests landscape
        // instead of portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, start(MenuActivity.class).getRequestedOrientation());
    }
}
