/*
 * Lets the user tune particle count, friction and the two explosive powers with four seek bars,
 * showing each derived value live but writing it into the shared Settings.settings object only
 * when a drag ends. onProgressChanged applies the same formulas Settings uses and caches both the
 * derived value and the raw thumb position; onStopTrackingTouch copies that cache into Settings
 * unless it still holds the -1 sentinel. Buttons open the gravity, brushes and presets dialogs,
 * close the screen, or restore defaults and close. Settings.settings must exist before onCreate
 * runs, since it is read straight away.
 */
package com.zenrario.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenrario.R;

public class SettingsActivity 
	extends Activity 
		implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	
	// variables
		private int num_particles_input;
		private double friction_input;
		private double explosive_power_input;
		private double sub_explosive_power_input;
	
		private int num_particles_thumb;
		private int friction_thumb;
		private int explosive_thumb;
		private int sub_explosive_thumb;
	
		private TextView num_particles_label;
		private TextView friction_label;
		private TextView explosive_power_label;
		private TextView sub_explosive_power_label;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// stone-age title bar hiding
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// This comes after requestWindowFeature because Android refuses window feature requests
		// once content has been set.
		this.setContentView(R.layout.settings);
		
		// connect seekbars with listener
		SeekBar num_particles = (SeekBar) findViewById(R.id.SeekBar_NumParticles);
		SeekBar friction      = (SeekBar) findViewById(R.id.SeekBar_Friction);
		SeekBar explosive_power     = (SeekBar) findViewById(R.id.SeekBar_ExplosivePower);
		SeekBar explosive_subs = (SeekBar) findViewById(R.id.SeekBar_SubExplosivePower);
		// Progress is set before the listener is registered, so these calls do not reach
		// onProgressChanged and the caches keep the -1 sentinel assigned below.
		num_particles.setProgress(Settings.settings.num_particles_thumb);
		friction.setProgress(Settings.settings.friction_thumb);
		explosive_power.setProgress(Settings.settings.explosive_power_thumb);
		explosive_subs.setProgress(Settings.settings.sub_explosive_power_thumb);
		num_particles.setOnSeekBarChangeListener(this);
		friction.setOnSeekBarChangeListener(this);
		explosive_power.setOnSeekBarChangeListener(this);
		explosive_subs.setOnSeekBarChangeListener(this);

		// initialize weeding values
		this.num_particles_input = -1;
		// A cached input of -1 means the bar has not moved, and onStopTrackingTouch then writes
		// nothing for it. No real value can be -1: count is at least 1, friction at least 0.9, and
		// each power at least 1.0.
		this.friction_input = -1.0;
		this.explosive_power_input = -1;
		this.sub_explosive_power_input = -1;
		
		// initialize thumb values
		this.num_particles_thumb = -1;
		this.friction_thumb = -1;
		this.explosive_thumb = -1;
		this.sub_explosive_thumb = -1;
		
		// initialize value displays
		num_particles_label = (TextView) findViewById(R.id.num_particles_label);
		friction_label = (TextView) findViewById(R.id.friction_label);
		explosive_power_label = (TextView) findViewById(R.id.explosive_power_label);
		sub_explosive_power_label = (TextView) findViewById(R.id.sub_explosive_power_label);
		
		// initalize labels with initial values
		num_particles_label.setText(getString(R.string.num_particles) + " " + Settings.settings.num_particles);
		friction_label.setText(getString(R.string.friction) + " " + Settings.settings.friction);
		explosive_power_label.setText(getString(R.string.explosive_power) + " " + Settings.settings.explosive_power);
		sub_explosive_power_label.setText(getString(R.string.subs_explosive_power) + " " + Settings.settings.sub_explosive_power);
		
		// register buttons for click events
		Button gravity_settings_button = (Button) findViewById(R.id.button_gravity);
		gravity_settings_button.setOnClickListener(this);
		Button brushes_settings_button = (Button) findViewById(R.id.button_brushes);
		brushes_settings_button.setOnClickListener(this);
		Button done_button = (Button) findViewById(R.id.button_done);
		done_button.setOnClickListener(this);
		Button presets = (Button) findViewById(R.id.button_presets);
		presets.setOnClickListener(this);
		Button reset_defaults = (Button) this.findViewById(R.id.button_reset_default);
		reset_defaults.setOnClickListener(this);
	}
	
    /**
     * Fires on every thumb move; it only updates the label and the caches, so Settings stays
     * unchanged until the drag ends. For example, progress 63 gives 63^1.5 = 500.03, cast to 500,
     * plus 1 = 501 particles.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    	String label;
    	
    	switch(seekBar.getId()) {
	    	case R.id.SeekBar_NumParticles: 
			// num_particles: power-1.5 expansion
				int num_particles = (int)Math.pow(progress, 1.5) + 1;
				label = this.getString(R.string.num_particles);
				num_particles_label.setText(label + " " + String.valueOf(num_particles));
				num_particles_input = num_particles;
				num_particles_thumb = progress;
			break;

	    	case R.id.SeekBar_Friction:
		    // friction: linear rise
				double friction = 0.9 + ((double)progress)/1000;
				label = this.getString(R.string.friction);
				// Clamping len keeps substring from throwing on short strings: progress 0 gives
				// "0.9", only 3 chars. Progress 37 shows "0.937" but stores getRounded(0.937) =
				// 0.94, so the label can show one more decimal than is kept.
				int len = 5;
				String print = String.valueOf(friction);
				if (print.length() < len) len = print.length();
				friction_label.setText(label + " " + print.substring(0, len));
				friction_input = Settings.getRounded(friction);
				friction_thumb = progress;
			break;
			
		    case R.id.SeekBar_ExplosivePower:
			// explos power: linear rise
				double explosive_power = 1.0 + 24.0*((double)progress)/99;
				label = this.getString(R.string.explosive_power);
				// The label is cut, not rounded, to 4 chars: progress 37 gives 1 + 24*37/99 =
				// 9.9697, shown as "9.96" but stored as 9.97. Progress 0 gives "1.0", which is why
				// len2 is clamped.
				int len2 = 4;
				print = String.valueOf(explosive_power);
				if (len2 > print.length()) len2 = print.length();
				explosive_power_label.setText(
						label 
						+ " " 
						+ String.valueOf(explosive_power).substring(0, len2));
				explosive_power_input = Settings.getRounded(explosive_power);
				explosive_thumb = progress;
			break;
			
		    case R.id.SeekBar_SubExplosivePower:
			// sub explos power: linear rise
				double sub_explosive_power = 1.0 + 24.0*((double)progress)/99;
				label = this.getString(R.string.subs_explosive_power);
				int len3 = 4;
				print = String.valueOf(sub_explosive_power);
				if (len3 > print.length()) len3 = print.length();
				sub_explosive_power_label.setText(
						label 
						+ " " 
						+ String.valueOf(sub_explosive_power).substring(0, len3));
				// Same mapping as the main explosive power: 1.0 at progress 0 up to 25.0 at 99.
				sub_explosive_power_input = Settings.getRounded(sub_explosive_power);
				sub_explosive_thumb = progress;
			break;
		}
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    	// do nothing
    }

    /**
     * Only the released bar is written, and value and thumb are written together so the next
     * onCreate restores the bar to the position that produced the stored value.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
    	// set permanent settings
    		// uses -1 to keep values that are already perfectly fine
    	switch(seekBar.getId()) {
	    	case R.id.SeekBar_NumParticles:
	    		if (this.num_particles_input != -1) {
		    		Settings.settings.num_particles = num_particles_input;
		    		Settings.settings.num_particles_thumb = num_particles_thumb;
	    		}
	    		break;
	    	case R.id.SeekBar_Friction:
	    		if (this.friction_input != -1) {
		    		Settings.settings.friction = friction_input;
		    		Settings.settings.friction_thumb = friction_thumb;
	    		}
	    		break;
	    	case R.id.SeekBar_ExplosivePower:
	    		if (this.explosive_power_input != -1) {
	    			Settings.settings.explosive_power = explosive_power_input;
	    			Settings.settings.explosive_power_thumb = explosive_thumb;
	    		}
	    		break;
	    	case R.id.SeekBar_SubExplosivePower:
	    		if (this.sub_explosive_power_input != -1) {
	    			Settings.settings.sub_explosive_power = sub_explosive_power_input;
	    			Settings.settings.sub_explosive_power_thumb = sub_explosive_thumb;
	    		}
	    		break;
    	}
    }
    
    private static final int DIALOG_GRAVITY = 0;
    private static final int DIALOG_BRUSHES = 1;
    private static final int DIALOG_PRESETS = 2;
    
    /**
     * Width and height are read from the scroll view's right and bottom edges at click time and
     * passed to the dialogs and to restore_defaults for placing the gravity source.
     */
    @Override
    public void onClick(View view) {
		// get size
		ScrollView parent = (ScrollView) this.findViewById(R.id.parent_layout);
		int width = parent.getRight();
		int height = parent.getBottom();
		
    	switch(view.getId()) {
	    	case R.id.button_gravity:
	    		GravityDialog gravityDialog = GravityDialog.newInstance(width, height);
	    	    gravityDialog.show(getFragmentManager().beginTransaction(), "GRAVITY");
	    		break;
	    	case R.id.button_brushes:
	    		BrushesDialog brushesDialog = new BrushesDialog();
	    		brushesDialog.show(getFragmentManager().beginTransaction(), "BRUSHES");
	    		break;
	    	case R.id.button_presets:
	    		PresetsDialog presetsDialog = PresetsDialog.newInstance(width, height);
	    		presetsDialog.show(getFragmentManager().beginTransaction(), "PRESETS");
	    		break;
	    	case R.id.button_done:
	    		this.finish();
	    		break;
	    	// restore_defaults resets every thumb, recomputes the derived values and builds a new
	    	// gravity source; the screen then closes rather than refreshing its seek bars.
	    	case R.id.button_reset_default:
	    		Settings.settings.restore_defaults(width, height);
	    		this.finish();
	    		break;
    	}
    }
}
