package com.zenrario.settings;

import com.zenrario.GravitySource;

/**
 * Holds every user setting in one shared instance, reached through the static field settings. The
 * constructor fills that field, and every static method here reads it, so one Settings object must
 * be built before any of them runs.
 */
public class Settings {
	// current MotionEvent mode
		public static final int CLICK_AND_EXPLODE_BRUSH = 1; // tap to explode, drag for fancy trail
		public static final int DRAG_AND_SPRINKLE_BRUSH = 0; //drag to leave standard trail of particles
		public static final int SOLAR_SYSTEM_ORBITS_BRUSH = 2;
		
	// current gravity type
		public static final int STANDARD_GRAVITY = 0; // one crazy-strong gravitational pull
		public static final int SINGLE_GRAVITY_WELL = 1; // one gravitational pull
		public static final int DOUBLE_GRAVITY_WELL = 2; // two gravitational pulls
		public static final int NO_GRAVITY = 3; // no gravitational pull at all
		public static final int RANDOM_GRAVITY = 4; // randomized gravitational pulls
		public static final int NATURAL_GRAVITY = 5; // natural orbits
		
	// user settings on Settings page of app
		public int num_particles;
		public int num_particles_thumb;
		public double friction;
		public int friction_thumb;
		public double explosive_power;
		public int explosive_power_thumb;
		public double sub_explosive_power; // power of sub-explosions -- rice/flashes/etc
		public int sub_explosive_power_thumb;
		public boolean paths; // whether to draw particle paths
		
	// user settings on Brushes screen of app
		public int brush_type;
		
	// user settings from Boundaries screen of app
		public boolean edge_boundaries;
		
	// user settings from Gravity screen of app
		public int gravity_type; // what type of gravity user CHOSE
		public int current_gravity_type; // what type we are CURRENTLY using
		public boolean kaleidoscope; // whether to show kaleidoscope effect
		public boolean ghost_pi; // whether there is a ghost mirroring flat at pi/2
		public boolean ghost_pi2; // whether there is a ghost mirroring flat at pi
		public boolean ghost_3pi2; // whether there is a ghost mirroring flat at 3pi/2
		public boolean ghost_9pi8; // whether there is a ghost mirroring flat at 9pi/8
		
	// sound stuff
		public boolean sound_ok; // true if user's volume is above zero
	
	// keeps track of current state of particle engine
		public double avg_frametime; //avg length of time it takes to process one frame

	// gravity object
		public GravitySource source;
	
	// static reference to the one Settings object
		public static Settings settings;
	
	// debug stuff
		public boolean auto_poke;
		
	/**
	 * Settings.settings is assigned before interpretThumbValues runs, because that static method
	 * writes through it. source is not assigned here and stays null until restore_defaults or a
	 * set_ method runs.
	 */
	public Settings(boolean auto_poke) {
		this.auto_poke = auto_poke;
		Settings.settings = this;
		this.brush_type = CLICK_AND_EXPLODE_BRUSH;
		this.ghost_pi = false; this.ghost_pi2 = false; this.ghost_3pi2 = false; this.ghost_9pi8 = false; 
		this.current_gravity_type = STANDARD_GRAVITY;
		this.edge_boundaries = false;
		this.gravity_type = current_gravity_type;
		this.paths = false;
		this.avg_frametime = 0;
		// These starting thumb values are repeated in restore_defaults; change both together.
		// Thumb 63 gives 501 particles, 50 gives friction 0.95, and 37 gives power 9.97.
		this.num_particles_thumb = 63;
		this.friction_thumb = 50;
		this.explosive_power_thumb = 37;
		this.sub_explosive_power_thumb = 37;
		interpretThumbValues();
	}
	
	/**
	 * Resets the shared settings but leaves brush_type as it is. The gravity source sits at
	 * (width/2, height*10), far below the screen; with int arguments, 1081x1920 gives (540,
	 * 19200).
	 */
	public void restore_defaults(int width, int height) {
		this.kaleidoscope = false;
		this.ghost_pi = false; this.ghost_pi2 = false; this.ghost_3pi2 = false; this.ghost_9pi8 = false; 
		this.current_gravity_type = STANDARD_GRAVITY;
		settings.source = new GravitySource(width/2, height*10, 1.0, true);
		this.edge_boundaries = false;
		this.gravity_type = current_gravity_type;
		this.paths = false;
		this.avg_frametime = 0;
		this.num_particles_thumb = 63;
		this.friction_thumb = 50;
		this.explosive_power_thumb = 37;
		this.sub_explosive_power_thumb = 37;
		interpretThumbValues();
		this.paths = false;
	}

	
	/**
	 * Rounds half up to two decimals, for example 3.4242 becomes 342.42, then 342, then 3.42.
	 */
	public static double getRounded(double toRound) {
		long rounded = Math.round(toRound * 100);
		return rounded / 100.0;
	}

	/**
	 * Turns the stored thumb positions into the values the engine uses. The SettingsActivity seek
	 * bar handlers repeat these formulas, so the two must stay in step.
	 */
	private static void interpretThumbValues() {
		// num_particles
		settings.num_particles = (int)Math.pow(settings.num_particles_thumb, 1.5) + 1; // power-1.5 expansion
		
		// friction
		settings.friction = getRounded(0.9 + ((double)settings.friction_thumb)/1000); // linear rise
		
		// explos power
		settings.explosive_power = getRounded(1.0 + 24.0*((double)settings.explosive_power_thumb)/99); // linear rise
		
		// sub explos power
		settings.sub_explosive_power = getRounded(1.0 + 24.0*((double)settings.sub_explosive_power_thumb)/99); // linear rise
	}


	/**
	 * The presets set gravity_type but never current_gravity_type. This one and set_melee also
	 * leave edge_boundaries unchanged. All presets need settings to be non-null.
	 */
	public static void set_doily(double width, double height) {
		settings.kaleidoscope = false;
		settings.ghost_pi = true;
		settings.ghost_pi2 = true;
		settings.ghost_3pi2 = true;
		settings.ghost_9pi8 = false;
		settings.gravity_type = RANDOM_GRAVITY;
		settings.source = new GravitySource(width, height, 1.0);
		settings.brush_type = CLICK_AND_EXPLODE_BRUSH;
		settings.paths = true;
		settings.num_particles_thumb = 63;
		// Thumb 80 gives friction 0.98 and power 20.39 for both explosion settings.
		settings.friction_thumb = 80;
		settings.explosive_power_thumb = 80;
		settings.sub_explosive_power_thumb = 80;
		interpretThumbValues();
	}

	public static void set_melee(double width, double height) {
		settings.kaleidoscope = false;
		settings.ghost_pi = false;
		settings.ghost_pi2 = false;
		settings.ghost_3pi2 = false;
		settings.ghost_9pi8 = false;
		settings.gravity_type = RANDOM_GRAVITY;
		settings.source = new GravitySource(width, height, 1.0);
		settings.brush_type = CLICK_AND_EXPLODE_BRUSH;
		settings.paths = true;
		settings.num_particles_thumb = 63;
		settings.friction_thumb = 50;
		settings.explosive_power_thumb = 50;
		// Thumb 10 gives a sub-explosion power of 3.42.
		settings.sub_explosive_power_thumb = 10;
		interpretThumbValues();		
	}

	public static void set_orbits(double width, double height) {
		settings.kaleidoscope = false;
		settings.ghost_pi = false;
		settings.ghost_pi2 = false;
		settings.ghost_3pi2 = false;
		settings.ghost_9pi8 = false;
		settings.gravity_type = SINGLE_GRAVITY_WELL;
		settings.source = new GravitySource(width/2, height/2, 1.0, false);
		settings.edge_boundaries = false;
		settings.brush_type = CLICK_AND_EXPLODE_BRUSH;
		settings.paths = true;
		settings.num_particles_thumb = 63;
		// Thumb 97 rounds to friction 1.0, so this preset ends with friction 1.0.
		settings.friction_thumb = 97;
		settings.explosive_power_thumb = 30;
		settings.sub_explosive_power_thumb = 30;
		interpretThumbValues();
	}

	public static void set_scattershot(double width, double height) {
		settings.kaleidoscope = false;
		settings.ghost_pi = false;
		settings.ghost_pi2 = false;
		settings.ghost_3pi2 = false;
		settings.ghost_9pi8 = false;
		settings.gravity_type = NO_GRAVITY;
		// A source with zero strength at the origin, paired with NO_GRAVITY.
		settings.source = new GravitySource(0.0, 0.0, 0.0, false);
		settings.source.setBoundaries(true, true, width, height);
		settings.edge_boundaries = false;
		settings.brush_type = CLICK_AND_EXPLODE_BRUSH;
		settings.paths = true;
		settings.num_particles_thumb = 63;
		settings.friction_thumb = 90;
		settings.explosive_power_thumb = 70;
		settings.sub_explosive_power_thumb = 30;
		interpretThumbValues();
	}

	public static void set_standard(double width, double height) {
		settings.kaleidoscope = false;
		settings.ghost_pi = false;
		settings.ghost_pi2 = false;
		settings.ghost_3pi2 = false;
		settings.ghost_9pi8 = false;
		settings.gravity_type = STANDARD_GRAVITY;
		// Same source placement as restore_defaults, but with double arguments, so width/2 is not
		// truncated.
		settings.source = new GravitySource(width/2, height*10, 1.0, true);
		settings.source.setBoundaries(false, false, width, height);
		settings.edge_boundaries = false;
		settings.brush_type = CLICK_AND_EXPLODE_BRUSH;
		settings.paths = true;
		settings.num_particles_thumb = 63;
		settings.friction_thumb = 75;
		settings.explosive_power_thumb = 50;
		settings.sub_explosive_power_thumb = 50;
		interpretThumbValues();
		
	}
	
	public static void set_writer(double width, double height) {
		settings.kaleidoscope = false;
		settings.ghost_pi = false;
		settings.ghost_pi2 = false;
		settings.ghost_3pi2 = false;
		settings.ghost_9pi8 = false;
		settings.gravity_type = NO_GRAVITY;
		settings.source = new GravitySource(0.0, 0.0, 0.0, false);
		settings.source.setBoundaries(true, true, width, height);
		settings.edge_boundaries = false;
		// This is the only preset that picks a brush other than CLICK_AND_EXPLODE_BRUSH;
		// friction thumb 0 gives 0.9.
		settings.brush_type = DRAG_AND_SPRINKLE_BRUSH;
		settings.paths = true;
		settings.num_particles_thumb = 63;
		settings.friction_thumb = 0;
		settings.explosive_power_thumb = 50;
		settings.sub_explosive_power_thumb = 50;
		interpretThumbValues();
	}
}
