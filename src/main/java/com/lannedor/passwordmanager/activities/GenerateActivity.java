/*
 * Turns the user's choice of character classes and length into a password with the Password
 * generators, then hands it to GeneratedPwActivity. Three checkbox listeners keep the letters,
 * numbers and specials flags in step with the boxes. The length field starts from PasswordDigits'
 * stored value unless SavedPwDetailsActivity put a length in digitsToSet. The Generate button and
 * Enter in the length field both call generatePassword, which writes the flags, password and
 * length into GeneratedPwActivity's static fields and stores the length before starting that
 * screen, because the next screen reads those fields in its onCreate.
 */
package com.lannedor.passwordmanager.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lannedor.passwordmanager.R;
import com.lannedor.passwordmanager.utilities.Password;
import com.lannedor.passwordmanager.utilities.PasswordDigits;
import com.lannedor.passwordmanager.utilities.ScreenOrientation;

import java.io.IOException;

public class GenerateActivity extends Activity {

    /**
     * They start true and change only through the listeners below; the boxes' checked state at
     * startup is not read into them.
     */
    boolean letters = true, numbers = true, specials = true;
    EditText pwDigits;
    CheckBox lettersBox, numbersBox, specialsBox;
    
    /**
     * Set by SavedPwDetailsActivity to the length of the password being replaced; onCreate applies
     * it once and clears it, so later visits fall back to the stored length.
     */
    public static Integer digitsToSet = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate);

        ScreenOrientation.adapt(this, this);
        
        findViewById(R.id.gen_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(
                        GenerateActivity.this, MenuActivity.class));
            }
        });
        findViewById(R.id.gen_generate).setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    generatePassword();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        lettersBox = (CheckBox) findViewById(R.id.gen_check_letters);
        numbersBox = (CheckBox) findViewById(R.id.gen_check_numbers);
        specialsBox = (CheckBox) findViewById(R.id.gen_check_specials);

        lettersBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                letters = isChecked;
            }
        });
        numbersBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                numbers = isChecked;
            }
        });
        specialsBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                specials = isChecked;
            }
        });

        pwDigits = (EditText) findViewById(R.id.gen_edit_digits);
        // String concatenation turns the int into text; digitsToSet, if present, overwrites it
        // below.
        pwDigits.setText("" + PasswordDigits.getDigits(this));

        
        pwDigits.setOnEditorActionListener(
                new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                
                // Unlike on the other screens, Enter here also generates a password after hiding
                // the keyboard.
                if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager inputManager = (InputMethodManager)
                          getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(
                            pwDigits.getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    try {
                        generatePassword();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                
                return false;
                
            }
            
        });
        
        // Applied after the stored default so that it wins; for example, replacing the saved
        // password "abc123" shows 6 here.
        if (digitsToSet != null) {
            pwDigits.setText("" + digitsToSet);
            digitsToSet = null;
        }

        Password.onStart(this);
        
    }

    private void generatePassword() throws IOException {
        // This first parse only validates: an empty field or text such as "12a" stops here with a
        // toast before any generator runs. The range is not checked, so 0 or -3 reach the
        // generator as is.
        try {
            getPasswordDigits();
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Invalid length", Toast.LENGTH_SHORT).show();
            return;
        }

        // Stays empty when all three flags are false, because none of the seven branches below
        // matches that case; that empty array is then passed on.
        char[] password = new char[0];

        // Each of the seven non-empty flag combinations picks one generator, and each branch
        // parses the field again for the length.
        if (letters && numbers && !specials) {
            // letters + numbers
            password = Password.generateDigitsAndLetters(getPasswordDigits());
        } else if (letters && numbers && specials) {
            // letters + numbers + specials
            password = Password.generateAll(getPasswordDigits());
        } else if (letters && !numbers && !specials) {
            // letters only
            password = Password.generateLettersOnly(getPasswordDigits());
        } else if (!letters && numbers && !specials) {
            // numbers only
            password = Password.generateDigitsOnly(getPasswordDigits());
        } else if (!letters && !numbers && specials) {
            // specials only
            password = Password.generateSpecialsOnly(getPasswordDigits());
        } else if (letters && !numbers && specials) {
            // letters + specials
            password = Password.generateLettersAndSpecials(getPasswordDigits());
        } else if (!letters && numbers && specials) {
            // numbers + specials
            password = Password.generateNumbersAndSpecials(getPasswordDigits());
        }

        // Static fields carry the state to the next screen; GeneratedPwActivity reads them in
        // onCreate and reuses them when regenerating.
        GeneratedPwActivity.letters = letters;
        GeneratedPwActivity.numbers = numbers;
        GeneratedPwActivity.specials = specials;
        GeneratedPwActivity.password = password;
        GeneratedPwActivity.pwDigits = getPasswordDigits();
        // Stored so the next onCreate fills the length field with it.
        PasswordDigits.set(GenerateActivity.this, getPasswordDigits());

        startActivity(new Intent(GenerateActivity.this, GeneratedPwActivity.class));
    }
    
    /**
     * Reads the field again on every call. It expects a decimal integer, and parseInt throws
     * NumberFormatException for anything else, which generatePassword reports as an invalid length.
     */
    private int getPasswordDigits() {
        return Integer.parseInt( pwDigits.getText().toString() );
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so back opens the menu instead of doing the default behavior.
        startActivity(new Intent(
                GenerateActivity.this, MenuActivity.class));
    }

}
