/*
 * Models a shell that flies as one particle under gravity for framesToPop steps, then releases a
 * list of sub-fireworks at its position. step counts down and moves the shell. On the step that
 * reaches zero it moves the subs to the shell and adds its velocity; after that it steps them
 * instead. render draws only the subs, once the countdown is done, and plays a pop sound on the
 * frame the counter is exactly zero.
 */
package com.zenrario.fireworks;

import android.graphics.Canvas;
import android.graphics.Color;

import com.zenrario.GravitySource;
import com.zenrario.R;
import com.zenrario.SoundEffects;
import com.zenrario.settings.Settings;

import java.util.LinkedList;

public class DoubleBang extends Firework {

	private LinkedList<Firework> subs;
	private int framesToPop;
	private GravitySource gravity_source;
		
	private boolean sound_played;
	
	public DoubleBang(double x, double y, double heading, double speed, int color,
			GravitySource gs,int framesToPop,LinkedList<Firework> subs) {
		// The same color is passed twice, so the shell has no color blend.
		super(x, y, heading, speed, color, color, gs);
		this.framesToPop = framesToPop;
		this.subs = subs;
		gravity_source = gs;
		sound_played = false;
	}

	@Override
	public void render(Canvas c,boolean paths,double kaleid_angle,double transposition_angle) {
		if( framesToPop <= 0 ) {
			for(Firework f : subs)
				f.render(c,paths,kaleid_angle,transposition_angle);
		}
		// The sound plays only on the frame framesToPop is 0 and is skipped when auto_poke is on.
		if( !sound_played && framesToPop == 0 && !Settings.settings.auto_poke ) {
			SoundEffects.sounds.playSound(R.raw.pop, false, 0);
			sound_played = true;
		}
	}

	@Override
	public void step() {
		// With framesToPop 3, steps move it to 2 and 1, then 0 places the subs, and from -1 on the
		// subs are stepped.
		framesToPop--;
		vy += gravity_source.getForceY(x, y);
		vx += gravity_source.getForceX(x, y);
		// Friction scales only the displacement each step; the stored velocity keeps growing with
		// gravity.
		x += vx * Settings.settings.friction;
		y += vy * Settings.settings.friction;
		if( framesToPop < 0 ) {
			for(Firework f : subs)
				f.step();
		} else if ( framesToPop == 0 ) {
			for(Firework f : subs) {
				f.setXY(x,y);
				// The shell velocity is added to each sub's own burst velocity, so the burst
				// carries on with the shell's motion.
				f.addSpeed(vx, vy);
			}
		} else {
			paint.setColor(Color.rgb((int)red,(int)green,(int)blue));
		}
	}

	@Override
	public boolean readyForDisposal(int canvasWidth,int canvasHeight) {
		boolean retval = true;
		// Before the pop this term is always true, so readiness depends only on the subs.
		if( x < canvasWidth && x > 0 && y < canvasHeight && framesToPop < 0 )
			retval = false;
		for(Firework f : subs) {
			if( !f.readyForDisposal(canvasWidth, canvasHeight) )
				retval = false;
		}
		return retval;
	}

}
