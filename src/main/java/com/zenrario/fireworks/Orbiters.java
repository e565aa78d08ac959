/*
 * Draws a cluster of points that pull on each other, launched from one spot. A fixed center body
 * spawns num_particles children with random outward velocities. Each child is given an attractor:
 * the center, one of the first eighth of the children, or any child. The outer firework steps and
 * renders only those children, and its own position and velocity are not updated after
 * construction. readyForDisposal always returns false, so the cluster stays until its holder drops
 * it.
 */
package com.zenrario.fireworks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zenrario.GravitySource;
import com.zenrario.settings.Settings;

import java.util.LinkedList;

public class Orbiters extends Firework {

	private OrbitalBody center;
	private LinkedList<OrbitalBody> all_bodies;
	private static int body_count;
	
	public Orbiters(double x, double y, double heading, double speed,
			int color, int color2, GravitySource gs) {
		super(x, y, heading, speed, color, color2, gs);
		body_count = 0;
		// The center is not in all_bodies, so it is never stepped and stays put as a fixed anchor.
		center = new OrbitalBody((float)x,(float)y,0,0,gs,color,color2);
		all_bodies = center.spawnChildren(Settings.settings.num_particles);
	}
	
	@Override
	public void render(Canvas c, boolean paths, double kaleid_angle,
			double transposition_angle) {
		for(OrbitalBody body : all_bodies) {
			body.render(c,kaleid_angle,transposition_angle);
		}
	}

	@Override
	public void step() {
		for(OrbitalBody body : all_bodies) {
			body.step();
		}
		
		int num_bodies = all_bodies.size();
		int rand_index_1 = (int)(Math.random()*(num_bodies-1)) + 1;
		int rand_index_2 = (int)(Math.random()*(num_bodies-1)) + 1;
		while( rand_index_1 == rand_index_2 )
			rand_index_2 = (int)(Math.random()*num_bodies);
		
		
	}

	@Override
	public boolean readyForDisposal(int canvasWidth, int canvasHeight) {
		return false;
	}
	
	/**
	 * One point that has a mass and may have an attractor, and moves under global gravity plus a
	 * pull toward that attractor.
	 */
	private class OrbitalBody {
		
		private Paint paint;
		private int color1,color2;
		
		/**
		 * Scales the attractor pull in step.
		 */
		public static final float gravitational_constant = 0.01f;
		public static final float speed_limit = 5f;
		
		private float mass;
		
		public float x,y,vx,vy;
		GravitySource gravity;
		
		OrbitalBody attractor;
		
		public OrbitalBody(float x,float y,float vx,float vy,GravitySource gravity,
				int color1,int color2) {
			this.x = x;
			this.y = y;
			this.vx = vx;
			this.vy = vy;
			this.gravity = gravity;
			
			this.paint = new Paint();
			this.color1 = color1;
			this.color2 = color2;
			
			int r1 = Color.red(color1);
			int g1 = Color.green(color1);
			int b1 = Color.blue(color1);
			
			// r2 through b2 are the inverse of color1, used as the low end of the mass-to-color
			// blend.
			int r2 = 255 - r1;
			int g2 = 255 - g1;
			int b2 = 255 - b1;
			
			float rdiff = r1 - r2;
			float gdiff = g1 - g2;
			float bdiff = b1 - b2;
			
			mass = (float)(Math.random()*0.5 + 0.75);
			// Maps the initial mass 0.75 to 1.25 onto an index of 0 to 1.
			float mass_index = (mass - 0.75f)/0.5f;
			
			// Blends from the inverse color toward color1 by mass; red 200 gives r2 55 and diff
			// 145, so mass 1.0 gives 55 + 0.5 × 145 = 127. Later setMass calls do not change this
			// color.
			int r_actual = (int)(r2 + mass_index*rdiff);
			int g_actual = (int)(g2 + mass_index*gdiff);
			int b_actual = (int)(b2 + mass_index*bdiff);
			
			this.paint.setColor(Color.rgb(r_actual, g_actual, b_actual));
			
		}
		
		public void setAttractor(OrbitalBody body) {
			this.attractor = body;
		}
		
		public void setMass(float mass) {
			this.mass = mass;
		}
		
		public LinkedList<OrbitalBody> spawnChildren(int num_bodies) {
						
			LinkedList<OrbitalBody> retval = new LinkedList<OrbitalBody>();
			
			for(int i = 0;i<num_bodies;i++) {
				double heading = Math.random()*Math.PI*2;
				// Speed ranges from 0.5 to 1.5 times explosive_power.
				double speed = (0.5+Math.random())*Settings.settings.explosive_power;
				float new_vx = (float) (Math.cos(heading)*speed);
				float new_vy = (float) (Math.sin(heading)*speed);
				OrbitalBody child = new OrbitalBody(x,y,new_vx,new_vy,gravity,color1,color2);
				retval.add(child);
			}
			
			for(int i = 0;i<retval.size();i++) {
				OrbitalBody active = retval.get(i);
				// With 16 children, indices 0 to 1 orbit this body, 2 to 3 orbit one of indices 0
				// to 1, and 4 to 15 orbit any child.
				if( i < retval.size()/8 ) {
					active.setAttractor(this);
					active.setMass(1.0f + (float)(Math.random()*0.5));
				} else if( i < retval.size()/4 ) {
					int rand_index = (int)(Math.random()*retval.size()/8.0); 
					active.setAttractor(retval.get(rand_index));
					active.setMass(0.75f + (float)(Math.random()*0.5));
				} else {
					// The chosen body may be the child itself; in that case the distance is zero
					// and it gets no pull.
					int rand_index = (int)(Math.random()*retval.size()); 
					active.setAttractor(retval.get(rand_index));
					active.setMass(0.5f + (float)(Math.random()*0.5));
				}
			}
			
			return retval;
		}
		
		public void step() {
			
			vx += gravity.getForceX(x, y);
			vy += gravity.getForceY(x, y);
			
			if( attractor != null ) {
				float attractor_x_dist = (attractor.x - x);
				float attractor_y_dist = (attractor.y - y);
				float attractor_dist = (float)Math.sqrt(
						attractor_y_dist*attractor_y_dist + 
						attractor_x_dist*attractor_x_dist);
				// The pull grows with distance but is damped by (d + 1)^0.3; dx = 100 and dy = 0
				// give vx += 1 / 3.99 ≈ 0.25.
				vx += attractor_x_dist*gravitational_constant/Math.pow(attractor_dist + 1, 0.3);
				vy += attractor_y_dist*gravitational_constant/Math.pow(attractor_dist + 1, 0.3);
				
			}
			// Above speed_limit, velocity is scaled by 0.9/mass, with mass counted as at least 1 so
			// the factor never exceeds 0.9. Mass 1.2 gives 0.75, and any mass up to 1 gives 0.9.
			if( Math.sqrt(vx*vx + vy*vy) > speed_limit ) {
				vx = vx*0.9f/Math.max(mass, 1f);
				vy = vy*0.9f/Math.max(mass, 1f);
			}
			x = x + vx;
			y = y + vy;
		}
		
		public void render(Canvas c,double kaleid_angle, double transposition_angle) {
			// With both angles zero the point is drawn where it is, as a circle of radius 2.
			if( kaleid_angle == 0d && transposition_angle == 0d )
				c.drawCircle(x, y, 2f, paint);
			else {
				// Converts to polar form around the canvas center so it can be reflected or
				// rotated.
				float center_x = (c.getWidth()/2), center_y = (c.getHeight()/2);
				float x_diff = x - center_x, y_diff = y - center_y;
				double magnitude = Math.sqrt(x_diff*x_diff + y_diff*y_diff);
				double rads = Math.atan2(y_diff, x_diff);
				if( kaleid_angle != 0d ) {
					// Reflects the angle and offsets it by kaleid_angle; a point to the right of
					// center with kaleid π/2 maps to 3π/2, straight above center. When both angles
					// are set, this one wins.
					double kaleidoscope_particle_rads = Math.PI*2 - rads - kaleid_angle;
					float kal_x = (float)(Math.cos(kaleidoscope_particle_rads)*magnitude + center_x);
					float kal_y = (float)(Math.sin(kaleidoscope_particle_rads)*magnitude + center_y);
					c.drawCircle(kal_x, kal_y, 2f, paint);
				} else {
					// Rotates the point about the center by transposition_angle, keeping its
					// distance.
					float kal_x = (float)(Math.cos(rads + transposition_angle)*magnitude + center_x);
					float kal_y = (float)(Math.sin(rads + transposition_angle)*magnitude + center_y);
					c.drawCircle(kal_x, kal_y, 2f, paint);
				}
			}
		}
		
	}

}
