/*
 * Main menu that routes to the generator, the saved list and settings, and sets up the rating
 * prompt and ads. Opening the generator goes through the interstitial ad: if one is loaded it is
 * shown and onAdClosed starts GenerateActivity, otherwise GenerateActivity starts at once.
 * comesFromSplash decides in onCreate whether MasterPassword.onStart runs and is then cleared, so
 * later visits to the menu skip that step. Back has to be pressed twice within 2000 ms to exit.
 */
package com.lannedor.passwordmanager.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lannedor.passwordmanager.Configuration;
import com.lannedor.passwordmanager.R;
import com.lannedor.passwordmanager.utilities.Dimen;
import com.lannedor.passwordmanager.utilities.IntentUtils;
import com.lannedor.passwordmanager.utilities.MasterPassword;
import com.lannedor.passwordmanager.utilities.Rate;
import com.lannedor.passwordmanager.utilities.ScreenOrientation;

public class MenuActivity extends Activity {
	
	private String TAG = MenuActivity.class.getSimpleName();

	private AdView mAdView;
	InterstitialAd mInterstitialAd;

    /**
     * Read and cleared in onCreate; this class never sets it to true.
     */
    public static boolean comesFromSplash = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        
        setContentView(R.layout.activity_menu);
        ScreenOrientation.adapt(this, this);

        if (comesFromSplash) {
            MasterPassword.onStart(this);
        }

        // Makes the settings button square at Dimen.settingsBtnSize; requestLayout lets the
        // changed params take effect.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.main_settings);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        params.height = Dimen.settingsBtnSize(this);
        params.width = Dimen.settingsBtnSize(this);
        findViewById(R.id.main_settings).requestLayout();

        Rate.configure(5);
        // Rating state is kept in the app's private preferences file named after the package.
        Rate.onStart(
                MenuActivity.this,
                getApplicationContext()
                    .getSharedPreferences(getPackageName(), Context.MODE_PRIVATE),
                Configuration.RATE_TITLE,
                Configuration.RATE_MSG,
                Configuration.RATE_ANSWER_YES,
                Configuration.RATE_ANSWER_LATER,
                Configuration.RATE_ANSWER_NO
        );

        findViewById(R.id.main_newpw).setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            	showInterstitial();

            }
        });
        findViewById(R.id.main_viewsaved).setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(
                        MenuActivity.this, PwListActivity.class));
            }
        });

        // Cleared after the check above, so rebuilding the menu later does not run
        // MasterPassword.onStart again.
        comesFromSplash = false;
        
        // The banner view is looked up and loaded only when the switch is on; the interstitial
        // below is set up either way.
        if (Configuration.SHOW_BANNERADS) {

            mAdView = (AdView) findViewById(R.id.adView_menu);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            mAdView.loadAd(adRequest);

        }

        // A new interstitial is created and requested on every onCreate.
        mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        
        mInterstitialAd.loadAd(adRequest);
        
        // onAdClosed fires only after show(), so the generator opens once the user dismisses the
        // ad.
        mInterstitialAd.setAdListener(new AdListener() {
        	@Override
        	public void onAdClosed() {
        		super.onAdClosed();
        		// Code to be executed when the interstitial ad is closed.
                startActivity(new Intent(
                        MenuActivity.this, GenerateActivity.class));
                return;
        	}
        });

    }
    
    private void showInterstitial() {
	
		// Show the ad if it's ready. Otherwise go straight to the generator.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
            startActivity(new Intent(
                MenuActivity.this, GenerateActivity.class));
		}
	}

    /**
     * Takes a View so the layout can bind it as an onClick handler.
     */
    public void goToSettings(View view) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    /**
     * True for 2000 ms after a first back press; a second press in that window calls
     * IntentUtils.exit.
     */
    private boolean backPressed = false;
    @Override
    public void onBackPressed() {
        if (backPressed) {
            IntentUtils.exit(this);
        } else {
            backPressed = true;
            
            Toast.makeText(this, "Press back again to leave",
                    Toast.LENGTH_SHORT).show();
            
            // The Handler is created on the UI thread, where onBackPressed runs, so the reset also
            // runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressed = false;
                }
            }, 2000);
        }
    }

}
