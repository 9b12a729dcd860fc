/*
 * Shows a generated password and lets the user regenerate, copy or save it. Its input comes
 * through static fields that GenerateActivity fills before starting it: the password, its length
 * and the three character-class flags. Regenerating writes a new password into the static field
 * and starts this screen again with restart set, so onPause keeps fromPwName. Saving asks for a
 * name in a dialog, or saves straight under fromPwName when SavedPwDetailsActivity set it.
 */
package com.lannedor.passwordmanager.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lannedor.passwordmanager.R;
import com.lannedor.passwordmanager.utilities.Password;
import com.lannedor.passwordmanager.utilities.ScreenOrientation;
import com.lannedor.passwordmanager.utilities.Storage;

import java.io.IOException;

public class GeneratedPwActivity extends Activity {

    /**
     * String.copyValueOf(null) throws, so this must be set before the screen is created; display,
     * copy and save all read it.
     */
    public static char[] password;
    /**
     * The value 5 applies only until GenerateActivity assigns the parsed length.
     */
    public static int pwDigits = 5;
    public static boolean letters, numbers, specials;
    /**
     * A one-element array, so the dialog's anonymous listener can set the name through a final
     * reference.
     */
    final String[] pwname = new String[1];
    /**
     * Non-null means the result replaces an existing entry; onPause clears it unless this screen
     * is restarting itself.
     */
    public static String fromPwName = null;

    private boolean restart = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generatedpw);

        ScreenOrientation.adapt(this, this);

        // For example, the password abc1 is shown as two lines, "Password:" and "abc1".
        String text = "Password:\n" + String.copyValueOf(password);

        TextView pwField = (TextView) findViewById(R.id.pwgen_pw);
        pwField.setText(text);

        findViewById(R.id.pwgen_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(
                        GeneratedPwActivity.this, GenerateActivity.class));
            }
        });

        // A fresh instance starts with restart false; only the instance that called
        // regeneratePassword has it true when it pauses.
        restart = false;
        Password.onStart(this);
    }

    /**
     * Uses the stored flags and length from the last GenerateActivity run, with the same seven-way
     * choice; if all flags are false, the empty array is kept.
     */
    public void regeneratePassword(View view) {
        char[] password = new char[0];

        if (letters && numbers && !specials) {
            // letters + numbers
            password = Password.generateDigitsAndLetters(pwDigits);
        } else if (letters && numbers && specials) {
            // letters + numbers + specials
            password = Password.generateAll(pwDigits);
        } else if (letters && !numbers && !specials) {
            // letters only
            password = Password.generateLettersOnly(pwDigits);
        } else if (!letters && numbers && !specials) {
            // numbers only
            password = Password.generateDigitsOnly(pwDigits);
        } else if (!letters && !numbers && specials) {
            // specials only
            password = Password.generateSpecialsOnly(pwDigits);
        } else if (letters && !numbers && specials) {
            // letters + specials
            password = Password.generateLettersAndSpecials(pwDigits);
        } else if (!letters && numbers && specials) {
            // numbers + specials
            password = Password.generateNumbersAndSpecials(pwDigits);
        }

        GeneratedPwActivity.password = password;
        // Set before startActivity so that the pause this triggers keeps fromPwName for the new
        // instance.
        restart = true;

        startActivity(new Intent(this, GeneratedPwActivity.class));
    }

    /**
     * Both paths end in savePassword, which needs pwname[0] filled first.
     */
    public void showPopup(View view) {
        if (fromPwName == null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            final EditText edittext = new EditText(this);
            alert.setMessage(
                    "Under what name do you want to save the generated password?");
            alert.setTitle("Password Name");

            alert.setView(edittext);

            alert.setPositiveButton("Save Password",
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The typed name is used as is; no check for an empty name is made here.
                    pwname[0] = edittext.getText().toString();

                    try {
                        savePassword();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(GeneratedPwActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            alert.show();
        } else {
            pwname[0] = GeneratedPwActivity.fromPwName;
            try {
                savePassword();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(GeneratedPwActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void savePassword() throws IOException {
        // If this throws, the toast and navigation below are skipped and the caller shows
        // "Failed".
        Storage.savePassword(pwname[0],
                String.copyValueOf(password),
                GeneratedPwActivity.this);
        Toast.makeText(
                GeneratedPwActivity.this,
                "Password saved",
                Toast.LENGTH_SHORT)
                .show();
        startActivity(
                new Intent(GeneratedPwActivity.this,MenuActivity.class));
    }
    
    public void copyPassword(View view) {
        String text = String.copyValueOf(password);
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        Toast.makeText(
                GeneratedPwActivity.this,
                "Password copied",
                Toast.LENGTH_SHORT)
                .show();
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the replace target whenever the user leaves other than through regenerate, so a
        // later fresh generation asks for a name again.
        if (!restart) fromPwName = null;
    }
    
    @Override
    public void onBackPressed() {
        startActivity(new Intent(
                GeneratedPwActivity.this, GenerateActivity.class));
    }

}
