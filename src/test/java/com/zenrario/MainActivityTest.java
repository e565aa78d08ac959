/*
 * Checks the start screen: its button labels, the sound checkbox that starts checked, and the ad
 * view. It also checks the splash screen, which is opened on start and closes itself after three
 * seconds. Finally it checks that Begin and Settings copy the checkbox into the shared Settings
 * before starting their screens.
 */
package com.zenrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdView;
import com.zenrario.settings.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void startFromNone() {
		// Both statics are cleared so each test sees MainActivity create them.
		Settings.settings = null;
		SoundEffects.sounds = null;
	}

	@Test
	public void startShowsMainScreenAndOpensSplash() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(main.getString(R.string.start_button),
				((Button) main.findViewById(R.id.begin)).getText().toString());
		assertEquals(main.getString(R.string.settings_button),
				((Button) main.findViewById(R.id.settings_button)).getText().toString());
		assertTrue(((CheckBox) main.findViewById(R.id.sound_check)).isChecked());
		assertTrue(main.findViewById(R.id.adViewMain) instanceof AdView);
		// Starting the main screen opens the splash screen first, and creates the shared sounds
		// and settings.
		Intent splash = shadowOf(main).getNextStartedActivity();
		assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
		assertNotNull(SoundEffects.sounds);
		assertNotNull(Settings.settings);
		// Fresh settings hold 501 particles.
		assertEquals(501, Settings.settings.num_particles);
	}

	@Test
	public void splashClosesItselfAfterThreeSeconds() throws InterruptedException {
		long start = System.currentTimeMillis();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertFalse(splash.isFinishing());
		// The loop polls every 20 ms for up to 6 s, so a splash that never finishes fails instead
		// of hanging.
		while (!splash.isFinishing() && System.currentTimeMillis() - start < 6000) {
			Thread.sleep(20);
		}
		assertTrue(splash.isFinishing());
		// The splash must not close before three seconds have passed.
		assertTrue(System.currentTimeMillis() - start >= 3000);
	}

	@Test
	public void beginCopiesSoundCheckboxAndOpensDisplay() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The splash intent is consumed here, so the next started activity is the display.
		shadowOf(main).getNextStartedActivity();
		main.findViewById(R.id.begin).performClick();
		assertTrue(Settings.settings.sound_ok);
		assertEquals(FireworksDisplay.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		((CheckBox) main.findViewById(R.id.sound_check)).setChecked(false);
		main.findViewById(R.id.begin).performClick();
		// A second Begin after unchecking the box copies the new state.
		assertFalse(Settings.settings.sound_ok);
	}

	@Test
	public void settingsButtonOpensSettingsScreen() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		shadowOf(main).getNextStartedActivity();
		((CheckBox) main.findViewById(R.id.sound_check)).setChecked(false);
		main.findViewById(R.id.settings_button).performClick();
		// Settings copies the checkbox too, before opening the settings activity.
		assertFalse(Settings.settings.sound_ok);
		assertEquals("com.zenrario.settings.SettingsActivity",
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
