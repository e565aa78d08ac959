/*
 * Checks the settings screen opened from the main screen. Seek bars update their labels while
 * dragging and write their value and thumb only on release. The gravity, brushes and presets
 * dialogs write the shared Settings on OK, while Done and Reset close the screen. Each dialog is
 * opened by its button and then looked up by tag once the main looper has run idle. The layout's
 * width and height are the reference for where the gravity sources sit.
 */
package com.zenrario.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenrario.GravitySource;
import com.zenrario.MainActivity;
import com.zenrario.PlayEnvironment;
import com.zenrario.R;
import com.zenrario.SoundEffects;
import com.zenrario.fireworks.Firework;
import com.zenrario.fireworks.Spark;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private static final double EPSILON = 1e-9;
	private SettingsActivity screen;
	/**
	 * These are the right and bottom edges of the parent layout, used to place gravity sources.
	 */
	private int width, height;

	/** Opens the settings screen as the app does: the main screen, then its Settings button. */
	@Before
	public void openFromMainScreen() {
		// Both statics are cleared so MainActivity creates fresh defaults.
		Settings.settings = null;
		SoundEffects.sounds = null;
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.settings_button).performClick();
		ShadowActivity shadowMain = shadowOf(main);
		// This skips the splash intent, so the next started activity is the settings screen.
		shadowMain.getNextStartedActivity();
		screen = Robolectric.buildActivity(SettingsActivity.class,
				shadowMain.getNextStartedActivity()).setup().get();
		View parent = screen.findViewById(R.id.parent_layout);
		width = parent.getRight();
		height = parent.getBottom();
		// Layout must have run; otherwise every gravity position below would be checked against
		// zero.
		assertTrue(width > 0 && height > 0);
	}

	private SeekBar bar(int id) {
		return (SeekBar) screen.findViewById(id);
	}

	private String label(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private View dialog(int button, String tag) {
		screen.findViewById(button).performClick();
		// Running the main looper lets the fragment transaction finish, so the lookup by tag finds
		// the dialog.
		shadowOf(Looper.getMainLooper()).idle();
		return ((DialogFragment) screen.getFragmentManager().findFragmentByTag(tag)).getView();
	}

	private void press(View dialog, int button) {
		dialog.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean checked(View dialog, int id) {
		return ((CompoundButton) dialog.findViewById(id)).isChecked();
	}

	private static void check(View dialog, int id, boolean checked) {
		((CompoundButton) dialog.findViewById(id)).setChecked(checked);
	}

	@Test
	public void seekBarLabelsFollowTheDragAndReleaseWritesValueAndThumb() {
		SeekBar particles = bar(R.id.SeekBar_NumParticles);
		screen.onStartTrackingTouch(particles);
		particles.setProgress(20);
		// While dragging, progress 20 shows 90 particles and progress 63 shows 501, the default.
		assertEquals(screen.getString(R.string.num_particles) + " 90", label(R.id.num_particles_label));
		particles.setProgress(63);
		assertEquals(screen.getString(R.string.num_particles) + " 501", label(R.id.num_particles_label));
		particles.setProgress(20);
		// Dragging changes only the label, and the stored value stays at 501 until release.
		assertEquals(501, Settings.settings.num_particles);
		screen.onStopTrackingTouch(particles);
		assertEquals(90, Settings.settings.num_particles);
		// The release stores both the value and the bar position.
		assertEquals(20, Settings.settings.num_particles_thumb);

		SeekBar friction = bar(R.id.SeekBar_Friction);
		screen.onStartTrackingTouch(friction);
		friction.setProgress(97);
		screen.onStopTrackingTouch(friction);
		// Progress 97 shows friction 0.997 on the label but stores it rounded to two decimals,
		// 1.0.
		assertEquals(screen.getString(R.string.friction) + " 0.997", label(R.id.friction_label));
		assertEquals(1.0, Settings.settings.friction, EPSILON);
		assertEquals(97, Settings.settings.friction_thumb);

		PlayEnvironment environment = new PlayEnvironment();
		environment.click(100, 100);
		int sparks = 0;
		for (Firework f : ReflectionHelpers.<List<Firework>>getField(environment, "theWorks")) {
			sparks += f instanceof Spark ? 1 : 0;
		}
		// A click at 90 particles gives 44 Sparks, so PlayEnvironment uses the released value.
		assertEquals(22 + 22, sparks);
	}

	@Test
	public void gravityDialogSetsTheChosenSource() {
		View dialog = dialog(R.id.button_gravity, "GRAVITY");
		// The dialog opens with standard gravity chosen and boundaries off.
		assertTrue(checked(dialog, R.id.option_standard_gravity));
		assertFalse(checked(dialog, R.id.boundaries_checkbox));

		check(dialog, R.id.option_single_gravity, true);
		press(dialog, R.id.gravity_ok_button);
		// OK dismisses the dialog.
		assertNull(screen.getFragmentManager().findFragmentByTag("GRAVITY"));
		GravitySource source = Settings.settings.source;
		assertEquals(1, Settings.settings.gravity_type);
		// Single gravity sits at the centre of the screen.
		assertEquals(width / 2, source.getX(), EPSILON);
		assertEquals(height / 2, source.getY(), EPSILON);

		dialog = dialog(R.id.button_gravity, "GRAVITY");
		assertTrue(checked(dialog, R.id.option_single_gravity));
		check(dialog, R.id.option_double_gravity, true);
		press(dialog, R.id.gravity_ok_button);
		source = Settings.settings.source;
		assertEquals(2, Settings.settings.gravity_type);
		// Double gravity puts one source at four fifths of the height. At the top of the centre
		// line the pull is 2 downward, and midway between h/5 and 4h/5 the pulls cancel.
		assertEquals(4 * height / 5, source.getY(), EPSILON);
		assertEquals(2, source.getForceY(width / 2, 0), EPSILON);
		assertEquals(0, source.getForceY(width / 2, (height / 5 + 4 * height / 5) / 2.0), EPSILON);

		dialog = dialog(R.id.button_gravity, "GRAVITY");
		check(dialog, R.id.option_random_fields, true);
		check(dialog, R.id.boundaries_checkbox, true);
		press(dialog, R.id.gravity_ok_button);
		source = Settings.settings.source;
		assertEquals(4, Settings.settings.gravity_type);
		assertTrue(Settings.settings.edge_boundaries);
		// Random fields push with strength 1. The reach is 1.5 times half the larger side, so 50
		// px past it only the boundary spring acts, giving 50 / 5 = 10 back.
		assertEquals(1, Math.hypot(source.getForceX(width / 2, height / 2),
				source.getForceY(width / 2, height / 2)), 1e-5);
		double reach = 1.5 * Math.max(width, height) / 2;
		assertEquals(-10, source.getForceX(width / 2 + reach + 50, height / 2), EPSILON);

		dialog = dialog(R.id.button_gravity, "GRAVITY");
		check(dialog, R.id.option_no_gravity, true);
		press(dialog, R.id.gravity_ok_button);
		source = Settings.settings.source;
		assertEquals(3, Settings.settings.gravity_type);
		// Boundaries stay on from the previous OK. With no gravity, only the edge springs act,
		// each at a fifth of the overshoot.
		assertEquals(0, source.getForceX(10, 10), EPSILON);
		assertEquals(10, source.getForceX(-50, 10), EPSILON);
		assertEquals(-10, source.getForceY(10, height + 50), EPSILON);

		dialog = dialog(R.id.button_gravity, "GRAVITY");
		check(dialog, R.id.option_standard_gravity, true);
		check(dialog, R.id.boundaries_checkbox, false);
		press(dialog, R.id.gravity_ok_button);
		source = Settings.settings.source;
		assertEquals(0, Settings.settings.gravity_type);
		assertFalse(Settings.settings.edge_boundaries);
		assertEquals(width / 2, source.getX(), EPSILON);
		// Standard gravity sits centred at ten screen heights down, so directly above it the
		// sideways force is 0.
		assertEquals(10 * height, source.getY(), EPSILON);
		assertEquals(0, source.getForceX(width / 2, -50), EPSILON);

		Settings.settings.gravity_type = 3;
		dialog = dialog(R.id.button_gravity, "GRAVITY");
		((RadioGroup) dialog.findViewById(R.id.option_standard_gravity).getParent()).clearCheck();
		press(dialog, R.id.gravity_ok_button);
		assertEquals(0, Settings.settings.gravity_type);
		assertEquals(10 * height, Settings.settings.source.getY(), EPSILON);
	}

	@Test
	public void brushesDialogWritesOnlyOnOkAndKeepsKaleidoscopeAndGhostsApart() {
		View dialog = dialog(R.id.button_brushes, "BRUSHES");
		assertTrue(checked(dialog, R.id.option_click_and_explode));
		check(dialog, R.id.checkbox_pi_ghost, true);
		check(dialog, R.id.checkbox_9pi8_ghost, true);
		check(dialog, R.id.checkbox_kaleidoscope, true);
		// Kaleidoscope excludes the pi and 9pi/8 ghosts, so checking it unchecks both.
		assertFalse(checked(dialog, R.id.checkbox_pi_ghost));
		assertFalse(checked(dialog, R.id.checkbox_9pi8_ghost));
		check(dialog, R.id.checkbox_pi2_ghost, true);
		// Checking the pi/2 ghost unchecks kaleidoscope in turn.
		assertFalse(checked(dialog, R.id.checkbox_kaleidoscope));
		check(dialog, R.id.option_drag_and_sprinkle, true);
		((DialogFragment) screen.getFragmentManager().findFragmentByTag("BRUSHES")).dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		// Dismissing without OK writes nothing, so the brush stays 1 and the pi/2 ghost stays off.
		assertEquals(1, Settings.settings.brush_type);
		assertFalse(Settings.settings.ghost_pi2);

		dialog = dialog(R.id.button_brushes, "BRUSHES");
		check(dialog, R.id.option_solar_system_orbits, true);
		check(dialog, R.id.checkbox_3pi2_ghost, true);
		check(dialog, R.id.checkbox_pi2_ghost, true);
		press(dialog, R.id.brushes_ok_button);
		assertEquals(2, Settings.settings.brush_type);
		assertTrue(Settings.settings.ghost_3pi2 && Settings.settings.ghost_pi2);
		assertFalse(Settings.settings.kaleidoscope || Settings.settings.ghost_pi);

		dialog = dialog(R.id.button_brushes, "BRUSHES");
		// Reopening the dialog shows the choices saved by the last OK.
		assertTrue(checked(dialog, R.id.option_solar_system_orbits));
		assertTrue(checked(dialog, R.id.checkbox_3pi2_ghost));
		check(dialog, R.id.option_drag_and_sprinkle, true);
		check(dialog, R.id.checkbox_kaleidoscope, true);
		press(dialog, R.id.brushes_ok_button);
		assertEquals(0, Settings.settings.brush_type);
		assertTrue(Settings.settings.kaleidoscope);
		// Saving kaleidoscope clears the ghosts saved before.
		assertFalse(Settings.settings.ghost_3pi2 || Settings.settings.ghost_pi2);
	}

	/** Chooses a preset (or none, with 0) and presses OK. */
	private void preset(int option) {
		View dialog = dialog(R.id.button_presets, "PRESETS");
		// An option of 0 leaves the dialog's current choice, which applies the default values.
		if (option != 0) {
			check(dialog, option, true);
		}
		press(dialog, R.id.presets_ok_button);
	}

	@Test
	public void presetsApplyTheirValuesAndCloseTheScreen() {
		View dialog = dialog(R.id.button_presets, "PRESETS");
		check(dialog, R.id.option_settings_writer, true);
		// Cancel closes the dialog without applying the checked preset or finishing the screen.
		press(dialog, R.id.presets_cancel_button);
		assertNull(screen.getFragmentManager().findFragmentByTag("PRESETS"));
		assertFalse(screen.isFinishing());
		assertEquals(1, Settings.settings.brush_type);

		preset(0);
		// OK finishes the settings screen.
		assertTrue(screen.isFinishing());
		assertEquals(0.95, Settings.settings.friction, EPSILON);
		assertFalse(Settings.settings.paths);

		preset(R.id.option_settings_writer);
		assertEquals(0, Settings.settings.brush_type);
		assertEquals(0.9, Settings.settings.friction, EPSILON);
		assertEquals(Settings.NO_GRAVITY, Settings.settings.gravity_type);
		assertTrue(Settings.settings.paths);

		preset(R.id.option_settings_standard);
		assertEquals(1, Settings.settings.brush_type);
		assertEquals(0.98, Settings.settings.friction, EPSILON);
		// The standard preset puts gravity back at ten heights down.
		assertEquals(10 * height, Settings.settings.source.getY(), EPSILON);

		preset(R.id.option_settings_melee);
		assertEquals(Settings.RANDOM_GRAVITY, Settings.settings.gravity_type);
		assertEquals(3.42, Settings.settings.sub_explosive_power, EPSILON);

		preset(R.id.option_settings_doily);
		assertEquals(20.39, Settings.settings.explosive_power, EPSILON);
		assertTrue(Settings.settings.ghost_pi && Settings.settings.ghost_pi2
				&& Settings.settings.ghost_3pi2 && !Settings.settings.ghost_9pi8);

		preset(R.id.option_settings_orbits);
		assertEquals(1.0, Settings.settings.friction, EPSILON);
		assertEquals(8.27, Settings.settings.explosive_power, EPSILON);
		// The orbits preset sets friction 1 and places its source at half the height.
		assertEquals(height / 2.0, Settings.settings.source.getY(), EPSILON);

		preset(R.id.option_settings_scattershot);
		assertEquals(0.99, Settings.settings.friction, EPSILON);
		assertEquals(17.97, Settings.settings.explosive_power, EPSILON);
		assertEquals(501, Settings.settings.num_particles);
	}

	@Test
	public void doneClosesAndResetRestoresDefaultsButTheBrush() {
		screen.findViewById(R.id.button_done).performClick();
		assertTrue(screen.isFinishing());

		openFromMainScreen();
		// The doily preset and the extra flags give Reset values to undo.
		Settings.set_doily(10, 10);
		Settings.settings.brush_type = 2;
		Settings.settings.kaleidoscope = true;
		screen.findViewById(R.id.button_reset_default).performClick();
		assertTrue(screen.isFinishing());
		Settings s = Settings.settings;
		// Reset keeps the brush but restores the bar thumbs, friction, paths, kaleidoscope and
		// ghosts, and standard gravity placed from the screen size.
		assertEquals(2, s.brush_type);
		assertEquals(63, s.num_particles_thumb);
		assertEquals(50, s.friction_thumb);
		assertEquals(37, s.explosive_power_thumb);
		assertEquals(37, s.sub_explosive_power_thumb);
		assertEquals(0.95, s.friction, EPSILON);
		assertFalse(s.paths || s.kaleidoscope || s.ghost_pi);
		assertEquals(Settings.STANDARD_GRAVITY, s.gravity_type);
		assertEquals(width / 2, s.source.getX(), EPSILON);
		assertEquals(10 * height, s.source.getY(), EPSILON);
	}

	@Test
	public void getRoundedRoundsHalfUpToTwoDecimals() {
		// 1 + 240 / 99 = 3.4242... rounds to 3.42, 0.975 rounds half up to 0.98, and 0.997 rounds
		// to 1.0.
		assertEquals(3.42, Settings.getRounded(1.0 + 24.0 * 10 / 99), EPSILON);
		assertEquals(0.98, Settings.getRounded(0.9 + 75.0 / 1000), EPSILON);
		assertEquals(1.0, Settings.getRounded(0.997), EPSILON);
	}

	@Test
	public void releasesWithoutDragKeepEveryBarAndShortLabelsAreNotCut() {
		int[] bars = {R.id.SeekBar_NumParticles, R.id.SeekBar_Friction, R.id.SeekBar_ExplosivePower,
				R.id.SeekBar_SubExplosivePower};
		for (int id : bars) {
			screen.onStartTrackingTouch(bar(id));
			screen.onStopTrackingTouch(bar(id));
		}
		Settings s = Settings.settings;
		// Releasing each bar without moving it leaves every default value unchanged.
		assertEquals(501, s.num_particles);
		assertEquals(0.95, s.friction, EPSILON);
		assertEquals(9.97, s.explosive_power, EPSILON);
		assertEquals(9.97, s.sub_explosive_power, EPSILON);
		assertEquals(63, s.num_particles_thumb);

		bar(R.id.SeekBar_Friction).setProgress(0);
		bar(R.id.SeekBar_ExplosivePower).setProgress(0);
		bar(R.id.SeekBar_SubExplosivePower).setProgress(99);
		// Dragged labels print short decimals in full: friction 0.9 at progress 0, and explosive
		// power 1.0 at progress 0 and 25.0 at progress 99.
		assertEquals(screen.getString(R.string.friction) + " 0.9", label(R.id.friction_label));
		assertEquals(screen.getString(R.string.explosive_power) + " 1.0",
				label(R.id.explosive_power_label));
		assertEquals(screen.getString(R.string.subs_explosive_power) + " 25.0",
				label(R.id.sub_explosive_power_label));
		screen.onStopTrackingTouch(bar(R.id.SeekBar_Friction));
		// Only the released friction bar is stored. Explosive power was moved but not released, so
		// it keeps 9.97.
		assertEquals(0.9, s.friction, EPSILON);
		assertEquals(9.97, s.explosive_power, EPSILON);
	}
}
