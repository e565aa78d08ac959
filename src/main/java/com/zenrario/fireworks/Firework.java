/*
 * Abstract base for a drawable particle with position, velocity, a gravity source and a Paint. It
 * holds state for blending from a first color to a second. Subclasses supply render, step and
 * readyForDisposal. setXY and addSpeed let a parent reposition a particle and add its velocity.
 */
package com.zenrario.fireworks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zenrario.GravitySource;

public abstract class Firework {

	protected double x,y;
	protected double vx,vy;
	protected Rect rect;
	/**
	 * Channels are floats so that small per-step changes can build up without rounding.
	 */
	protected float red,blue,green;
	protected float red2,blue2,green2;
	/**
	 * Per-step amount that, taken from the first color 360 times, reaches the second.
	 */
	protected float red_change,blue_change,green_change;
	protected float current_red,current_blue,current_green;
	protected static final int steps_to_change_color = 360;
	protected int steps_taken_color;
	protected Paint paint;
	
	protected GravitySource gs;
	
	public Firework(double x,double y,double heading,double speed,int color,int color2,GravitySource gs) {
		this.steps_taken_color = 0;
		
		this.x = x;
		this.y = y;
		
		// Heading is in radians from +x; heading π/2 at speed 4 gives vx ≈ 0 and vy = 4, which is
		// downward on a Canvas.
		vx = Math.cos(heading)*speed;
		vy = Math.sin(heading)*speed;
		
		rect = new Rect();
		paint = new Paint();
		
		red = Color.red(color);
		blue = Color.blue(color);
		green = Color.green(color);
		
		current_red = red;
		current_blue = blue;
		current_green = green;
		
		red2 = Color.red(color2);
		blue2 = Color.blue(color2);
		green2 = Color.green(color2);
		
		// For example, red 255 to 15 gives (255 - 15) / 360 ≈ 0.667 per step.
		red_change = (red - red2) / steps_to_change_color;
		blue_change = (blue - blue2) / steps_to_change_color;
		green_change = (green - green2) / steps_to_change_color;
		
		paint.setColor(color);
		
		this.gs = gs;
	}
	
	public double getX() {
		return x;
	}
	
	public double getY() {
		return y;
	}
	
	public abstract void render(Canvas c,boolean paths,double kaleid_angle,double transposition_angle);
	public abstract void step();
	public abstract boolean readyForDisposal(int canvasWidth,int canvasHeight);
	
	public void setXY(double x,double y) {
		this.x = x;
		this.y = y;
	}
	
	public void addSpeed(double toX,double toY) {
		vx = vx + toX;
		vy = vy + toY;
	}
}
