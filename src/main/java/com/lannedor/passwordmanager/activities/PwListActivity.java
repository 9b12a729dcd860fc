/*
 * Shows the saved password names from Storage.getList through CustomAdapter, with buttons back to
 * the menu and to AddPwActivity. The list is read once in onCreate. AddPwActivity and
 * SavedPwDetailsActivity start this screen again after saving, which is how new entries show up.
 */
package com.lannedor.passwordmanager.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lannedor.passwordmanager.Configuration;
import com.lannedor.passwordmanager.R;
import com.lannedor.passwordmanager.utilities.CustomAdapter;
import com.lannedor.passwordmanager.utilities.ScreenOrientation;
import com.lannedor.passwordmanager.utilities.Storage;

import java.util.Collections;
import java.util.List;

public class PwListActivity extends Activity {
	
	private String TAG = PwListActivity.class.getSimpleName();
	private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwlist);

        ScreenOrientation.adapt(this, this);

        findViewById(R.id.saved_back).setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(
                        new Intent(PwListActivity.this, MenuActivity.class));
            }
        });

        final List<String> values = Storage.getList(PwListActivity.this);
        // Sorts in place, so getList must return a modifiable list; natural String order puts
        // capitals first, for example "Zeta" before "alpha".
        Collections.sort(values);
        final ListView listview = (ListView) findViewById(R.id.saved_list);
        final CustomAdapter adapter =
                new CustomAdapter(PwListActivity.this, values);

        listview.setAdapter(adapter);

        findViewById(R.id.saved_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(
                        new Intent(PwListActivity.this, AddPwActivity.class));
            }
        });
        
        // The banner view is looked up and loaded only when the switch is on.
        if (Configuration.SHOW_BANNERADS) {

            mAdView = (AdView) findViewById(R.id.adView_list);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            mAdView.loadAd(adRequest);

        }
        
    }
    
    /**
     * There is no super call, so back opens the menu instead of doing the default behavior.
     */
    @Override
    public void onBackPressed() {
        startActivity(
                new Intent(PwListActivity.this, MenuActivity.class));
    }

}
