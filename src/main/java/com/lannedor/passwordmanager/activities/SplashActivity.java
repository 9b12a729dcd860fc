package com.lannedor.passwordmanager.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lannedor.passwordmanager.Configuration;
import com.lannedor.passwordmanager.R;
import com.lannedor.passwordmanager.utilities.Dimen;
import com.lannedor.passwordmanager.utilities.ScreenOrientation;

/**
 * Launcher screen. Shows the splash image for Configuration.SPLASH_DURATION, then opens the menu,
 * which asks for the master password because it comes from here.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ScreenOrientation.adapt(this, this);

        // Keeps the image square, sized by Dimen.
        View image = findViewById(R.id.splash_image);
        image.getLayoutParams().height = Dimen.splashSize(this);
        image.getLayoutParams().width = Dimen.splashSize(this);
        image.requestLayout();

        MenuActivity.comesFromSplash = true;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(
                        SplashActivity.this, MenuActivity.class));
                finish();
            }
        }, Configuration.SPLASH_DURATION);
    }

}
