/*
 * Builds lists of Spark particles that burst from one point and picks colors for them. Each burst
 * draws a random heading and speed per spark, and the Firework base turns these into a velocity.
 * The color helpers use rejection sampling, drawing random RGB colors until one meets a Euclidean
 * distance test made with colorDist.
 */
package com.zenrario;

import android.graphics.Color;

import com.zenrario.fireworks.Firework;
import com.zenrario.fireworks.Spark;

import java.util.LinkedList;

public class ThemeCreator {
	
	public LinkedList<Firework> getRandomExplosion(double x,double y) {
		LinkedList<Firework> retval = new LinkedList<Firework>();
		
		return retval;
	}
	
	public LinkedList<Firework> singleColorBurst(double x,double y,
			double explosive_force,int numSparks,
			int color,int color2,GravitySource gs) {
		
		LinkedList<Firework> retval = new LinkedList<Firework>();
		
		for(int i = 0;i<numSparks;i++) {
			// Speed is uniform from 0 up to explosive_force, so sparks fill a disc rather than a
			// ring.
			double particularSpeed = explosive_force*Math.random();
			double particularHeading = 2*Math.PI*Math.random();
			retval.add(new Spark(x,y,particularHeading,particularSpeed,color,color2,gs));
		}
		
		return retval;
	}

	public LinkedList<Firework> nestedColorBurst(double x,double y,double explosive_force,
			int numsparks1,int numsparks2,
			int color1,int color1_2,int color2,int color2_2,GravitySource gs) {
		LinkedList<Firework> retval = new LinkedList<Firework>();
		
		for(int i = 0;i<numsparks1;i++) {
			double particularSpeed = explosive_force*Math.random();
			double particularHeading = 2*Math.PI*Math.random();
			Spark candidate = new Spark(x,y,particularHeading,particularSpeed,color1,color1_2,gs);
			retval.add(candidate);
		}
		
		for(int i = 0;i<numsparks2;i++) {
			// The second set of sparks is capped at 0.8 of the force, forming a smaller burst
			// inside the first.
			double particularSpeed = explosive_force*0.8*Math.random();
			double particularHeading = 2*Math.PI*Math.random();
			Spark candidate = new Spark(x,y,particularHeading,particularSpeed,color2,color2_2,gs);
			retval.add(candidate);
		}
		
		return retval;
	}
	
	public LinkedList<Firework> radialAlternate(double x,double y,
			double explosive_force,int numsparks,int numspokes,int color1,int color2,GravitySource gs) {
		LinkedList<Firework> retval = new LinkedList<Firework>();
		
		// With 6 spokes, each spoke spans about 1.047 rad.
		double radiansPerSpoke = (2*Math.PI)/((double)numspokes);
		for(int i = 0;i<numsparks;i++) {
			double particularHeading = 2*Math.PI*Math.random();
			// The spoke index parity picks the group; for example, heading 2.5 / 1.047 gives index
			// 2, which is even.
			boolean oddSpoke = (((int)(particularHeading/radiansPerSpoke)) % 2 ) == 1;
			// Jitter of up to 0.3 rad is added after the spoke is chosen, so sparks spill slightly
			// past spoke edges.
			particularHeading += Math.random()*0.3;
			Spark candidate;
			if( oddSpoke ) {
				double particularSpeed = explosive_force * Math.random();
				candidate = new Spark(x,y,particularHeading,particularSpeed,color1,color2,gs);
			} else {
				// Even spokes fly up to twice as far and swap the two colors, alternating the
				// pattern.
				double particularSpeed = explosive_force * 2 * Math.random();
				candidate = new Spark(x,y,particularHeading,particularSpeed,color2,color1,gs);
			}
			retval.add(candidate);
		}
		
		return retval;
	}
	
	public int distantRandomColor(int comparator,int minDist,int minBrightness) {
		// The cast truncates, so each channel ranges from 0 to 254.
		int proposed_r = (int)(255*Math.random());
		int proposed_g = (int)(255*Math.random());
		int proposed_b = (int)(255*Math.random());
		int retval = Color.rgb(proposed_r, proposed_g, proposed_b);
		// Redraws until the color is both far enough from comparator and bright enough; if no
		// color can meet both bounds, the loop does not end.
		while( colorDist(comparator, retval) < minDist || 
				colorDist(retval,Color.rgb(0, 0, 0)) < minBrightness ) {
			proposed_r = (int)(255*Math.random());
			proposed_g = (int)(255*Math.random());
			proposed_b = (int)(255*Math.random());
			retval = Color.rgb(proposed_r, proposed_g, proposed_b);
		}
		return retval;
	}
	
	public int closeRandomColor(int comparator,int maxDist,int minBrightness) {
		int proposed_r = (int)(255*Math.random());
		int proposed_g = (int)(255*Math.random());
		int proposed_b = (int)(255*Math.random());
		int retval = Color.rgb(proposed_r, proposed_g, proposed_b);
		// Same sampling as distantRandomColor, except comparator distance must be at most maxDist.
		while( colorDist(comparator, retval) > maxDist || 
				colorDist(retval,Color.rgb(0, 0, 0)) < minBrightness ) {
			proposed_r = (int)(255*Math.random());
			proposed_g = (int)(255*Math.random());
			proposed_b = (int)(255*Math.random());
			retval = Color.rgb(proposed_r, proposed_g, proposed_b);
		}
		return retval;
	}
	
	/**
	 * Straight-line RGB distance with alpha ignored, truncated to int; black to white is sqrt(3 *
	 * 255²) = 441.67, returned as 441.
	 */
	public static int colorDist(int first,int second) {
		int r1 = Color.red(first), b1 = Color.blue(first), g1 = Color.green(first);
		int r2 = Color.red(second), b2 = Color.blue(second), g2 = Color.green(second);
		int diffr = r1 - r2, diffb = b1 - b2, diffg = g1 - g2;
		int retval = (int)Math.sqrt(diffr*diffr + diffb*diffb + diffg*diffg);
		return retval;
	}
	
	public int randomBrightColor(int minDist) {
		int r = 0,g = 0,b = 0;
		
		int retval = Color.rgb(0, 0, 0);
		// Starting from black gives distance 0, so any positive minDist forces at least one draw,
		// while minDist of 0 or less returns black.
		while( colorDist(retval,Color.rgb(0, 0, 0)) < minDist ) {
			r = (int)(255*Math.random());
			g = (int)(255*Math.random());
			b = (int)(255*Math.random());
			retval = Color.rgb(r, g, b);
		}
		return Color.rgb(r, g, b);
	}
	
	/**
	 * Inverts each channel, for example (200, 50, 0) becomes (55, 205, 255); Color.rgb makes the
	 * result opaque.
	 */
	public int oppositeColor(int color) {
		int r = 255 - Color.red(color);
		int g = 255 - Color.green(color);
		int b = 255 - Color.blue(color);
		return Color.rgb(r, g, b);
	}

}
