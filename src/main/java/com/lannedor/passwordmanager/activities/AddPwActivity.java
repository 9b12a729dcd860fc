/*
 * Lets the user type a name and a password, stores the pair with Storage.savePassword, then opens
 * the saved-password list. A name or password that is exactly empty is refused with a "Failed"
 * toast before Storage is called. An IOException from saving shows the same toast but keeps the
 * user on this screen. Enter in either text field only hides the soft keyboard, and both the back
 * arrow and the back key open PwListActivity.
 */
package com.lannedor.passwordmanager.activities;

import android.app.Activity;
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

public class AddPwActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addpw);
        
        ScreenOrientation.adapt(this, this);
        
        // Navigation starts PwListActivity; finish() is not called anywhere in this class.
        findViewById(R.id.pwadd_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(
                        AddPwActivity.this, PwListActivity.class));
            }
        });

        findViewById(R.id.pwadd_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwname = ((EditText) findViewById(R.id.pwadd_name))
                        .getText().toString();
                String pwpw = ((EditText) findViewById(R.id.pwadd_pw))
                        .getText().toString();
                // Only exactly empty text is rejected, so a name made of one space passes and goes
                // to Storage.
                if (pwname.equals("") || pwpw.equals("")) {
                    Toast.makeText(
                            AddPwActivity.this,
                            "Failed",
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // The toast and the move to the list run only if savePassword returns without
                    // throwing.
                    try {
                        Storage.savePassword(pwname, pwpw, AddPwActivity.this);
                        Toast.makeText(
                                AddPwActivity.this,
                                "Password Saved",
                                Toast.LENGTH_SHORT)
                                .show();
                        // PwListActivity reads Storage in its onCreate, so opening it here shows
                        // the new entry.
                        startActivity(new Intent(
                                AddPwActivity.this, PwListActivity.class));
                    } catch (IOException e) {
                        Toast.makeText(
                                AddPwActivity.this,
                                "Failed",
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        });
        
        final EditText editText = (EditText) findViewById(R.id.pwadd_name);
        editText.setOnEditorActionListener(
                new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                
                // Only a non-null key event with KEYCODE_ENTER is handled; editor actions that
                // arrive with a null event fall through to false, which leaves default handling in
                // place.
                if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                  InputMethodManager inputManager = (InputMethodManager)
                          getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(
                            editText.getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Returning true marks the Enter event as consumed.
                    return true;
                }
                
                return false;
                
            }
            
        });
        
        // Same Enter handling as the name field, bound to the password field.
        final EditText editText2 = (EditText) findViewById(R.id.pwadd_pw);
        editText2.setOnEditorActionListener(
                new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                
                if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                  InputMethodManager inputManager = (InputMethodManager)
                          getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(
                            editText2.getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                
                return false;
                
            }
            
        });
        
    }
    
    /**
     * super is not called, so back skips the default behavior and always opens the list.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(
                AddPwActivity.this, PwListActivity.class));
    }

}
