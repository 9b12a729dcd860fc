/*
 * Shows one saved entry, named by the static pwname set before launch, and lets the user edit,
 * save, copy or regenerate its password. onCreate loads the password into an editable field
 * through Storage.getPassword. Saving writes the field's current text back under the same name and
 * returns to the list. Regenerating passes the name and current length through static fields of
 * GeneratedPwActivity and GenerateActivity, so the new password can be saved over this entry
 * without asking for a name.
 */
package com.lannedor.passwordmanager.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lannedor.passwordmanager.R;
import com.lannedor.passwordmanager.utilities.ScreenOrientation;
import com.lannedor.passwordmanager.utilities.Storage;

import java.io.IOException;

public class SavedPwDetailsActivity extends Activity {

    private EditText pw;
    /**
     * Must be set before launch; it is used as the title, the load key and the save key.
     */
    public static String pwname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_savedpwdetails);
        
        ScreenOrientation.adapt(this, this);
        
        pw = (EditText) findViewById(R.id.details_pw);
        try {
            pw.setText(Storage.getPassword(pwname, this));
        } catch (IOException e) {
            Toast.makeText(this,
                    "Error loading password",
                    Toast.LENGTH_SHORT)
                    .show();
        }

        TextView title = (TextView) findViewById(R.id.details_title);
        title.setText(pwname);

        findViewById(R.id.details_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(
                        SavedPwDetailsActivity.this,
                        PwListActivity.class));
            }
        });
        
        // The same view as pw, looked up again for the listener.
        final EditText editText = (EditText) findViewById(R.id.details_pw);
        editText.setOnEditorActionListener(
                new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                
                if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                  InputMethodManager inputManager = (InputMethodManager)
                          getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(
                            editText.getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                
                return false;
                
            }
            
        });

    }

    /**
     * IOException is declared, not caught, so a failed save skips the toast and the return to the
     * list.
     */
    public void savePassword(View view) throws IOException {
        Storage.savePassword(pwname, pw.getText().toString(), this);
        Toast.makeText(
                SavedPwDetailsActivity.this,
                "Password saved",
                Toast.LENGTH_SHORT)
                .show();
        startActivity(new Intent(
                SavedPwDetailsActivity.this,
                PwListActivity.class));
    }

    public void copyPassword(View v) {
        String text = pw.getText().toString();
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        Toast.makeText(
                SavedPwDetailsActivity.this,
                "Password copied",
                Toast.LENGTH_SHORT)
                .show();
        clipboard.setPrimaryClip(clip);
    }

    public void regeneratePassword(View v) {
        // GeneratedPwActivity.showPopup saves under this name directly instead of showing the name
        // dialog.
        GeneratedPwActivity.fromPwName = SavedPwDetailsActivity.pwname;
        // Uses the field's current text, edits included; for example, "abc123" puts 6 in the
        // generator's length field.
        GenerateActivity.digitsToSet = pw.getText().toString().toCharArray().length;
        startActivity(new Intent(
                this, GenerateActivity.class));
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so back opens the list instead of doing the default behavior.
        startActivity(new Intent(
                SavedPwDetailsActivity.this, PwListActivity.class));
    }

}
