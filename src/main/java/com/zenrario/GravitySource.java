/*
 * Computes the force on a particle at a given position as the sum of up to three parts. The first
 * is either a constant-magnitude pull toward this point or a lookup in a 10x10 grid of random unit
 * vectors. The second is whatever a chained source returns, added recursively. The third is a
 * spring push back inside a square boundary. disposeParticle decides removal either by the
 * particle falling below canvas_height, which render refreshes, or by the particle being near and
 * slow at this point or at any chained one.
 */
package com.zenrario;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zenrario.fireworks.Spark;

/**
 * A gravity point, or a random force field, that pulls particles.
 */
public class GravitySource {
    private double x;
    private double y;
    private double acceleration;
    private double min_x;
    private double min_y;
    private double max_x;
    private double max_y;
    private boolean boundaries;
    private GravitySource source;
    /**
     * The boundary push is the overshoot divided by this value, so a particle 50 px past max_x
     * gets -10.
     */
    private static double SPRING_FACTOR = 5;
    /**
     * The boundary square's half-side is this times half the larger screen dimension. For 800x480
     * that is 600, so x runs from -200 to 1000 and y from -360 to 840.
     */
    private static double field_multiplier = 1.5;
    /**
     * Indexed [i][j][axis], each cell holds a unit direction (cos, sin). The grid spans the
     * boundary square starting at min_x/min_y.
     */
    private float[][][] array_forces;
    private double field_square_side;
    private boolean array_active;
    private boolean y_based_disposal;
    /**
     * The y threshold used for disposal when y_based_disposal is set; render overwrites it with
     * the real canvas height.
     */
    private int canvas_height;

    public GravitySource(double _x, double _y, double _acceleration,
            boolean _y_based_disposal){
        x = _x;
        y = _y;
        acceleration = _acceleration;
        y_based_disposal = _y_based_disposal;
        // Until render runs, y-based disposal only drops particles below y 1000000.
        if(_y_based_disposal){
            canvas_height = 1000000;
        }
        boundaries = false;
        array_active = false;
    }

    /**
     * A point pull chained to another source; y_based_disposal stays false, so disposal uses
     * proximity here and down the chain.
     */
    public GravitySource(double _x, double _y, double _acceleration, GravitySource source){
        x = _x;
        y = _y;
        acceleration = _acceleration;
        boundaries = false;
        array_active = false;
        this.source = source;
    }

    /**
     * Mirrors the chain across the diagonal: swaps position and, when boundaries are on, the x and
     * y limits, starting with the chained source.
     */
    public void switchXandY(){
    	if(source != null){
    		source.switchXandY();
    	}
    	double new_x = y;
    	double new_y = x;
    	x = new_x;
    	y = new_y;
    	if(boundaries){
    		double new_x_min = min_y;
    		double new_x_max = max_y;
    		double new_y_min = min_x;
    		double new_y_max = max_x;
    		min_y = new_y_min;
    		max_y = new_y_max;
    		min_x = new_x_min;
    		max_x = new_x_max;
    	}
    }

    /**
     * Random-field constructor: position stays 0,0, there is no chained source, and the field is
     * bounded by a screen-centred square.
     */
    public GravitySource(double _width, double _height, double _acceleration){
        array_active = true;
        setBoundaries(true, false, _width, _height);
        acceleration =  _acceleration;
        array_forces = new float[10][10][2];
        for(int i = 0; i < array_forces.length; i++){
            for(int j = 0; j < array_forces[i].length; j++){
                double direction = (2 * Math.random() * Math.PI);
                array_forces[i][j][0] = (float)Math.cos(direction);
                array_forces[i][j][1] = (float)Math.sin(direction);
            }
        }
        // Because the grid span is field_square_side times field_multiplier, the grid covers the
        // boundary square exactly; for an 800 px width each of the 10 cells is 120 px wide.
        if(_width > _height){
            field_square_side = _width;
        }else{
            field_square_side = _height;
        }
    }

    /**
     * Returns a restoring push: positive below min_x, negative above max_x, zero inside the range.
     */
    private double apply_x_boundaries(double particle_x, double particle_y){
        double retval = 0;
        if(particle_x < min_x){
            double under_x = min_x - particle_x;
            retval += under_x / SPRING_FACTOR;
        }else if(particle_x > max_x){
            double over_x = particle_x - max_x;
            retval -= over_x / SPRING_FACTOR;
        }
        return retval;
    }

    private double apply_y_boundaries(double particle_x, double particle_y){
        double retval = 0;
        if(particle_y < min_y){
            double under_y = min_y - particle_y;
            retval += under_y / SPRING_FACTOR;
        }else if(particle_y > max_y){
            double over_y = particle_y - max_y;
            retval -= over_y / SPRING_FACTOR;
        }
        return retval;
    }

    /**
     * With screen_limits the limits become the screen even if setting is false, though boundaries
     * then stays off. With both false the old limits are kept.
     */
    public void setBoundaries(boolean setting, boolean screen_limits,
            double screen_width, double screen_height){
        boundaries = setting;
        if(setting && !screen_limits){
            double x_middle = screen_width / 2;
            double y_middle = screen_height / 2;
            double larger_dimension;
            if(screen_width > screen_height){
                larger_dimension = screen_width;
            }else{
                larger_dimension = screen_height;
            }
            double dist_from_center = field_multiplier * larger_dimension / 2;
            min_x = x_middle - dist_from_center;
            max_x = x_middle + dist_from_center;
            min_y = y_middle - dist_from_center;
            max_y = y_middle + dist_from_center;
        }else if(screen_limits){
            min_x = 0;
            max_x = screen_width;
            min_y = 0;
            max_y = screen_height;
        }
    }

    public double getX(){
        return x;
    }

    public double getY(){
        return y;
    }

    /**
     * Also records the canvas height that y-based disposal compares against.
     */
    public void render(Canvas c){
        canvas_height = c.getHeight();
        Paint p = new Paint();
        p.setColor(Color.RED);
        c.drawText("G", (int)x, (int)y, p);
        if(source != null){
            source.render(c);
        }
    }

    /**
     * Draws one line to the spark from this source and one from each chained source.
     */
    public void drawSpark(Spark s, Paint p, Canvas c){
    	c.drawLine((int)x, (int)y, (int)s.getX(), (int)s.getY(), p);
    	if(source != null){
    		source.drawSpark(s, p, c);
    	}
    }

    public double getAcceleration(){
        return acceleration;
    }

    /**
     * For a point source at (100,0), a particle at (0,0) and acceleration 1: x_dist 100, dist 100,
     * force 1. A particle on the point itself gets no pull from this source.
     */
    public double getForceX(double particle_x, double particle_y){
        double forceX1 = 0;
        double forceX2 = 0;
        double forceX3 = 0;
        if(!array_active){
            double x_dist = x - particle_x;
            double y_dist = y - particle_y;
            double dist = Math.sqrt(x_dist * x_dist + y_dist * y_dist);
            if(dist > 0){
                forceX1 = acceleration * x_dist / dist;
            }
        }else{
            // With min_x -200 and span 1200, x 400 gives 10*600/1200 = 5. The int cast truncates
            // toward zero, so a position just left of min_x still maps to cell 0; cells outside
            // the grid contribute only the spring.
            int i = (int)(array_forces.length * (particle_x - min_x) /
                    (field_square_side * field_multiplier));
            int j = (int)(array_forces[0].length * (particle_y - min_y) /
                    (field_square_side * field_multiplier));
            if(i >= 0 && i < array_forces.length && j >= 0 &&
                j < array_forces[i].length){
                forceX1 = array_forces[i][j][0] * acceleration;
            }
        }
        if(source != null){
            forceX2 = source.getForceX(particle_x, particle_y);
        }
        if(boundaries){
            forceX3 = apply_x_boundaries(particle_x, particle_y);
        }
        return forceX1 + forceX2 + forceX3;
    }

    /**
     * Same sum as getForceX, using the y components.
     */
    public double getForceY(double particle_x, double particle_y){
        double forceY1 = 0;
        double forceY2 = 0;
        double forceY3 = 0;
        if(!array_active){
            double x_dist = x - particle_x;
            double y_dist = y - particle_y;
            double dist = Math.sqrt(x_dist * x_dist + y_dist * y_dist);
            if(dist > 0){
                forceY1 = acceleration * y_dist / dist;
            }
        }else{
            int i = (int)(array_forces.length * (particle_x - min_x) /
                    (field_square_side * field_multiplier));
            int j = (int)(array_forces[0].length * (particle_y - min_y) /
                    (field_square_side * field_multiplier));
            if(i >= 0 && i < array_forces.length && j >= 0 &&
                    j < array_forces[i].length){
                forceY1 = array_forces[i][j][1] * acceleration;
            }
        }
        if(source != null){
            forceY2 = source.getForceY(particle_x, particle_y);
        }
        if(boundaries){
            forceY3 = apply_y_boundaries(particle_x, particle_y);
        }
        return forceY1 + forceY2 + forceY3;
    }

    /**
     * In proximity mode the particle must be within 20 px and have a speed of at most 5; vx = vy =
     * 4 passes the per-axis check but fails the magnitude test at 5.66. In y-based mode chained
     * sources are not consulted.
     */
    public boolean disposeParticle(double particle_x, double particle_y,
                                   double vx, double vy){
        boolean retval = false;
        if(y_based_disposal){
            if(particle_y > canvas_height){
                retval = true;
            }
        }else{
            double x_dist = particle_x - x;
            double y_dist = particle_y - y;
            if(Math.sqrt(x_dist * x_dist + y_dist * y_dist) <= 20 &&
                    vx <= 5 && vx >= -5 && vy <= 5 && vy >= -5){
                if(Math.sqrt(vx * vx + vy * vy) <= 5){
                    retval = true;
                }
            }
            if(source != null){
                if(source.disposeParticle(particle_x, particle_y, vx, vy)){
                    retval = true;
                }
            }
        }
        return retval;
    }

}
