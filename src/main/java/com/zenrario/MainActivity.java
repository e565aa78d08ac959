/*
 * Sets up the launcher screen. It starts the ads SDK, opens the splash activity, builds sound
 * effects, wires both buttons to one click handler, creates default settings when none exist, and
 * loads a banner ad. On each click, the sound checkbox state is copied into the shared
 * Settings.settings before the next screen starts, so that screen sees the current choice.
 */
package com.zenrario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.zenrario.settings.Settings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends Activity implements View.OnClickListener {

	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        MobileAds.initialize(this,
        		"ca-app-pub-0000000000000000~0000000000");
        //Display splash
        Intent i = new Intent();
        i.setClassName("com.zenrario", "com.zenrario.SplashScreen");
        // The splash opens over this activity, whose own layout is still set below.
        startActivity(i);
        
        //Prepare sound effects
        new SoundEffects(this);
        
        setContentView(R.layout.main);
        
        //Set listeners
        Button begin = (Button)this.findViewById(R.id.begin);
        Button settings = (Button)this.findViewById(R.id.settings_button);
        begin.setOnClickListener(this);
        settings.setOnClickListener(this);
        
        //Prepare default settings
        if(Settings.settings == null){
        	// Built only when none exists yet, so existing values are not replaced here.
        	new Settings(false);
        }
        
        AdView mAdView = (AdView) this.findViewById(R.id.adViewMain);
        AdRequest adRequest =
        		new AdRequest.Builder()
                			.build();
        mAdView.loadAd(adRequest);
        
    }
	@Override
	public void onClick(View view) {
		
		Intent i = new Intent();
		
		CheckBox sound_check = (CheckBox)(findViewById(R.id.sound_check));
		// Runs before the switch for either button, and relies on Settings.settings created in
		// onCreate.
		Settings.settings.sound_ok = sound_check.isChecked();
		
		// Clicks from any other view id start nothing.
		switch(view.getId()){
			case(R.id.begin):
	    		i.setClassName("com.zenrario", "com.zenrario.FireworksDisplay");
	    		startActivity(i);
				break;
			case(R.id.settings_button):
				i.setClassName("com.zenrario", "com.zenrario.settings.SettingsActivity");
	    		startActivity(i);
				break;
		}
		
	}

}
