/*
 * Drives the app end to end under Robolectric, one test per feature. Each test starts screens,
 * clicks buttons, types into fields and dialogs, and then reads back toasts, the clipboard, shared
 * preferences and Storage. Every step goes through the helpers in Ui. Each screen a step opens is
 * checked by taking the next started intent, in the order the starts happened. Several screens
 * take their data from static fields, so tests set those fields before starting a screen, and a
 * @Before step resets the fields that steer navigation.
 */
package com.lannedor.passwordmanager;

import static com.lannedor.passwordmanager.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lannedor.passwordmanager.activities.AddPwActivity;
import com.lannedor.passwordmanager.activities.GenerateActivity;
import com.lannedor.passwordmanager.activities.GeneratedPwActivity;
import com.lannedor.passwordmanager.activities.MenuActivity;
import com.lannedor.passwordmanager.activities.PwListActivity;
import com.lannedor.passwordmanager.activities.SavedPwDetailsActivity;
import com.lannedor.passwordmanager.activities.SettingsActivity;
import com.lannedor.passwordmanager.activities.SplashActivity;
import com.lannedor.passwordmanager.utilities.Dimen;
import com.lannedor.passwordmanager.utilities.PasswordDigits;
import com.lannedor.passwordmanager.utilities.SpecialChars;
import com.lannedor.passwordmanager.utilities.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One test for each of the app's features, through its screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class FeaturesTest {

    /**
     * These fields are static, so a value left by one test would otherwise reach the next test.
     * This step puts them back to the state of a fresh launch.
     */
    @Before
    public void clearStaticState() {
        MenuActivity.comesFromSplash = false;
        GeneratedPwActivity.fromPwName = null;
        GenerateActivity.digitsToSet = null;
    }

    @Test
    public void launcherSplashOpensMenuThatAsksToSetTheMasterPassword() {
        // The launch intent that the package manager resolves must name SplashActivity. This
        // checks the manifest's launcher entry as well as the screen itself.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        View image = splash.findViewById(R.id.splash_image);
        assertEquals(Dimen.splashSize(splash), image.getLayoutParams().width);
        assertEquals(Dimen.splashSize(splash), image.getLayoutParams().height);
        assertTrue(MenuActivity.comesFromSplash);

        // Idling 100 ms short of SPLASH_DURATION leaves the splash's delayed runnable unrun, so
        // nothing has started yet. The last 100 ms reaches its due time: the menu starts and the
        // splash finishes itself.
        idleFor(Configuration.SPLASH_DURATION - 100);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(100);
        started(splash, MenuActivity.class);
        assertTrue(splash.isFinishing());

        // A menu built straight from its class, with no master password stored, shows the dialog
        // for setting one. Starting the menu clears the flag that the splash set.
        start(MenuActivity.class);
        assertEquals("What do you want to set as your master password for this app?",
                shadowOf(dialog()).getMessage());
        assertFalse(MenuActivity.comesFromSplash);
    }

    @Test
    public void menuUnlocksWithTheRightMasterPasswordOnly() {
        // Writing FIRSTSTART as false and a stored MASTERPW puts the app past its first start.
        // Setting comesFromSplash to true makes the menu ask for that password.
        prefs().edit().putBoolean("FIRSTSTART", false).putString("MASTERPW", "secret").commit();
        MenuActivity.comesFromSplash = true;
        start(MenuActivity.class);
        AlertDialog unlock = dialog();
        assertEquals("What's your password?", shadowOf(unlock).getMessage());

        // A wrong entry only shows a toast and leaves the dialog open; only the matching text
        // dismisses it.
        dialogField().setText("guess");
        enter(dialogField());
        assertEquals("Password wrong", toast());
        assertTrue(unlock.isShowing());

        dialogField().setText("secret");
        enter(dialogField());
        assertEquals("Password correct", toast());
        assertFalse(unlock.isShowing());
    }

    @Test
    public void menuOpensEachScreenAndLeavesOnTwoQuickBackPresses() {
        MenuActivity menu = start(MenuActivity.class);
        // Each call to started takes the next started intent. Clicking one button and checking
        // right after it pairs each button with its screen.
        menu.findViewById(R.id.main_newpw).performClick();
        started(menu, GenerateActivity.class);
        menu.findViewById(R.id.main_viewsaved).performClick();
        started(menu, PwListActivity.class);
        menu.findViewById(R.id.main_settings).performClick();
        started(menu, SettingsActivity.class);

        // The first press only warns. After 2000 ms of idling, the next press counts as a first
        // press again and does not finish the menu, while a third press straight after it does. So
        // the window for the second press has run out by 2000 ms.
        menu.onBackPressed();
        assertEquals("Press back again to leave", toast());
        idleFor(2000);
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void ratePromptComesAtTheFifthCountAndYesOpensTheStorePageForGood() {
        // Five menu starts raise no dialog at all; the sixth start shows the rate prompt,
        // recognised by its title.
        for (int i = 0; i < 5; i++) {
            start(MenuActivity.class);
        }
        assertNull(dialog());
        MenuActivity menu = start(MenuActivity.class);
        AlertDialog prompt = dialog();
        assertEquals(Configuration.RATE_TITLE, shadowOf(prompt).getTitle());

        // Yes starts an ACTION_VIEW intent for this package's store page, built from
        // getPackageName as IntentUtils.rate does.
        press(Configuration.RATE_ANSWER_YES);
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lannedor.passwordmanager", store.getDataString());
        // After Yes, another menu start raises no new dialog, so the latest dialog is still the
        // same prompt object.
        start(MenuActivity.class);
        assertSame(prompt, dialog());
    }

    @Test
    public void generatorMakesAPasswordOfTheChosenClassesAndLength() {
        // The stored length of 9 appears as the length field's starting text.
        PasswordDigits.set(app(), 9);
        GenerateActivity generator = start(GenerateActivity.class);
        EditText length = generator.findViewById(R.id.gen_edit_digits);
        assertEquals("9", length.getText().toString());

        ((CheckBox) generator.findViewById(R.id.gen_check_specials)).performClick();
        // With the specials box clicked off, a 12-character result holds only lowercase letters
        // and digits. Generating also stores 12 as the new default length.
        length.setText("12");
        generator.findViewById(R.id.gen_generate).performClick();
        started(generator, GeneratedPwActivity.class);
        assertTrue(String.valueOf(GeneratedPwActivity.password).matches("[a-z0-9]{12}"));
        assertEquals(12, PasswordDigits.getDigits(app()));

        ((CheckBox) generator.findViewById(R.id.gen_check_numbers)).performClick();
        // Pressing Enter in the length field generates just as the button does. With numbers now
        // off as well, 7 lowercase letters come out.
        length.setText("7");
        enter(length);
        started(generator, GeneratedPwActivity.class);
        assertTrue(String.valueOf(GeneratedPwActivity.password).matches("[a-z]{7}"));

        // An empty length is refused with a toast, and no screen starts.
        length.setText("");
        generator.findViewById(R.id.gen_generate).performClick();
        assertEquals("Invalid length", toast());
        assertNull(shadowOf(generator).getNextStartedActivity());
    }

    @Test
    public void generatedPasswordRegeneratesCopiesAndSavesUnderAnAskedName() throws IOException {
        // GeneratedPwActivity reads the password, its character classes and its length from these
        // static fields, so they are set before the screen starts.
        GeneratedPwActivity.password = "abc".toCharArray();
        GeneratedPwActivity.letters = false;
        GeneratedPwActivity.numbers = true;
        GeneratedPwActivity.specials = false;
        GeneratedPwActivity.pwDigits = 8;
        GeneratedPwActivity screen = start(GeneratedPwActivity.class);
        assertEquals("Password:\nabc", ((TextView) screen.findViewById(R.id.pwgen_pw)).getText().toString());

        click(screen, "Copy");
        assertEquals("abc", clipboard(screen));

        // Regenerate reuses the stored classes and length (numbers only, 8) and restarts the same
        // screen with a new value in the static field.
        click(screen, "Regenerate");
        started(screen, GeneratedPwActivity.class);
        String password = String.valueOf(GeneratedPwActivity.password);
        assertTrue(password.matches("[0-9]{8}"));

        // Saving with no name typed gives Failed. The files directory is then checked to exist.
        click(screen, "Save");
        press("Save Password");
        assertEquals("Failed", toast());
        assertTrue(app().getFilesDir().isDirectory());

        click(screen, "Save");
        dialogField().setText("bank");
        // The value saved under bank is the regenerated password, not the abc this screen first
        // showed, and the menu opens afterwards.
        press("Save Password");
        assertEquals(password, Storage.getPassword("bank", app()));
        started(screen, MenuActivity.class);
    }

    @Test
    public void savedListShowsSortedNamesOpensDetailsAndDeletesOnConfirmation() throws IOException {
        for (String name : new String[] {"bank", "Mail", "alpha"}) {
            Storage.savePassword(name, "pw", app());
        }
        PwListActivity list = start(PwListActivity.class);
        ListView rows = list.findViewById(R.id.saved_list);
        // Without a measure and layout pass, the ListView creates no child rows and getChildCount
        // stays 0. A 480 by 800 area leaves room for all three rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.textView1)).getText().toString());
        }
        // The order matches sorting by character code: M (77) comes before a (97), so Mail is
        // first and bank last.
        assertEquals(Arrays.asList("Mail", "alpha", "bank"), names);

        // Row 2 is bank. Clicking it opens the details screen with that name in the static pwname.
        rows.getChildAt(2).performClick();
        started(list, SavedPwDetailsActivity.class);
        assertEquals("bank", SavedPwDetailsActivity.pwname);

        // The image in row 0 is its delete control. Confirming with Yes removes Mail from Storage
        // and restarts the list.
        rows.getChildAt(0).findViewById(R.id.imageView1).performClick();
        assertEquals("Delete 'Mail'?", shadowOf(dialog()).getTitle());
        press("Yes");
        assertFalse(Storage.exists("Mail", app()));
        started(list, PwListActivity.class);

        // Back from the list opens the menu.
        list.findViewById(R.id.saved_add).performClick();
        started(list, AddPwActivity.class);
        list.onBackPressed();
        started(list, MenuActivity.class);
    }

    @Test
    public void addByHandSavesBothFieldsAndRefusesAnEmptyOne() throws IOException {
        // A name with an empty password is refused with Failed, and nothing reaches Storage.
        AddPwActivity add = start(AddPwActivity.class);
        ((EditText) add.findViewById(R.id.pwadd_name)).setText("mail");
        add.findViewById(R.id.pwadd_go).performClick();
        assertEquals("Failed", toast());
        assertTrue(Storage.getList(app()).isEmpty());

        ((EditText) add.findViewById(R.id.pwadd_pw)).setText("s3cret");
        add.findViewById(R.id.pwadd_go).performClick();
        assertEquals("s3cret", Storage.getPassword("mail", app()));
        started(add, PwListActivity.class);
    }

    @Test
    public void savedDetailsEditCopyAndRegenerateUnderTheSameName() throws IOException {
        Storage.savePassword("mail", "abc123", app());
        // SavedPwDetailsActivity takes the entry to show from the static pwname.
        SavedPwDetailsActivity.pwname = "mail";
        SavedPwDetailsActivity details = start(SavedPwDetailsActivity.class);
        assertEquals("mail", ((TextView) details.findViewById(R.id.details_title)).getText().toString());
        EditText password = details.findViewById(R.id.details_pw);
        assertEquals("abc123", password.getText().toString());

        click(details, "Copy");
        assertEquals("abc123", clipboard(details));

        // Editing the field and pressing Save overwrites the stored value under the same name,
        // then returns to the list.
        password.setText("xyz7890");
        click(details, "Save");
        assertEquals("xyz7890", Storage.getPassword("mail", app()));
        started(details, PwListActivity.class);

        // Regenerate hands an intent to the generator. Building the generator from that same
        // intent makes its length field start at 7, the length of xyz7890.
        click(details, "Regenerate");
        Intent toGenerator = started(details, GenerateActivity.class);
        GenerateActivity generator = Robolectric.buildActivity(GenerateActivity.class, toGenerator).setup().get();
        assertEquals("7", ((EditText) generator.findViewById(R.id.gen_edit_digits)).getText().toString());
        // The generated screen is then built afresh. Its Save stores straight under mail with no
        // name dialog, giving a 7-character value.
        generator.findViewById(R.id.gen_generate).performClick();
        click(start(GeneratedPwActivity.class), "Save");
        assertEquals(String.valueOf(GeneratedPwActivity.password), Storage.getPassword("mail", app()));
        assertEquals(7, Storage.getPassword("mail", app()).length());
    }

    @Test
    public void settingsChangeTheMasterPasswordOnlyAfterTheOldOne() {
        // An old master password is seeded, so a change must first pass the check against it.
        prefs().edit().putString("MASTERPW", "old").commit();
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, "Master Password");
        // A wrong old password ends with a toast. The right one leads straight into the dialog for
        // a new password, whose entry is stored as MASTERPW.
        dialogField().setText("wrong");
        press("Go");
        assertEquals("Password wrong", toast());

        click(settings, "Master Password");
        dialogField().setText("old");
        press("Go");
        assertEquals("Password correct", toast());
        assertEquals("What do you want to set as your master password for this app?",
                shadowOf(dialog()).getMessage());
        dialogField().setText("new");
        press("Go");
        assertEquals("new", prefs().getString("MASTERPW", null));
    }

    @Test
    public void settingsSaveRestoreOrKeepTheSpecialCharactersTheGeneratorUses() {
        SettingsActivity settings = start(SettingsActivity.class);
        // The field starts with the default specials. Save Settings stores !@, and a later Cancel
        // discards the %% typed over it.
        click(settings, "Special Characters");
        assertEquals(SpecialChars.getDefaultSpecials(), dialogField().getText().toString());
        dialogField().setText("!@");
        press("Save Settings");

        click(settings, "Special Characters");
        assertEquals("!@", dialogField().getText().toString());
        dialogField().setText("%%");
        press("Cancel");
        assertEquals("!@", String.valueOf(SpecialChars.getSpecialsArray(app())));

        // With letters and numbers off, a 20-character result uses only the two saved specials, so
        // the generator reads the saved set.
        GenerateActivity generator = start(GenerateActivity.class);
        ((CheckBox) generator.findViewById(R.id.gen_check_letters)).performClick();
        ((CheckBox) generator.findViewById(R.id.gen_check_numbers)).performClick();
        ((EditText) generator.findViewById(R.id.gen_edit_digits)).setText("20");
        generator.findViewById(R.id.gen_generate).performClick();
        assertTrue(String.valueOf(GeneratedPwActivity.password).matches("[!@]{20}"));

        // Restore Default puts the default specials back in storage.
        click(settings, "Special Characters");
        press("Restore Default");
        assertEquals(SpecialChars.getDefaultSpecials(), String.valueOf(SpecialChars.getSpecialsArray(app())));
    }

    @Test
    public void menuAndListHoldBannerAdsWhenShown() {
        // With SHOW_BANNERADS on, the banner views of the menu and the list are AdView instances.
        Configuration.SHOW_BANNERADS = true;
        assertTrue(start(MenuActivity.class).findViewById(R.id.adView_menu) instanceof AdView);
        assertTrue(start(PwListActivity.class).findViewById(R.id.adView_list) instanceof AdView);
    }

    @Test
    public void everyScreenIsPortraitOnAPhone() {
        // These statics give the generated and details screens something to show, so they can
        // start on their own.
        GeneratedPwActivity.password = new char[0];
        SavedPwDetailsActivity.pwname = "none";
        List<Class<? extends Activity>> screens = Arrays.asList(SplashActivity.class, MenuActivity.class,
                GenerateActivity.class, GeneratedPwActivity.class, PwListActivity.class,
                AddPwActivity.class, SavedPwDetailsActivity.class, SettingsActivity.class);
        // On the default test screen size, each screen must request portrait. The class name in
        // the message identifies any screen that fails.
        for (Class<? extends Activity> screen : screens) {
            assertEquals(screen.getSimpleName(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                    start(screen).getRequestedOrientation());
        }
    }
}
