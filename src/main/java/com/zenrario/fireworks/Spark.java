/*
 * Models one spark particle. Each step pulls its velocity toward a gravity source, damps it by the
 * friction setting, moves it, and fades its colour from a first colour to a second. Rendering
 * draws a segment from the previous position to the current one, optionally mirrored or rotated
 * about the canvas centre. When the kaleidoscope is off and those settings are on, it also draws
 * rotated ghost copies. step, setXY and the draw routines share the previous position, so the
 * segment always shows the last move. readyForDisposal tells the owner when the spark can be
 * dropped.
 */
package com.zenrario.fireworks;

import android.graphics.Canvas;
import android.graphics.Color;

import com.zenrario.GravitySource;
import com.zenrario.settings.Settings;

public class Spark extends Firework {
    private double xPast;
    private double yPast;
    /**
     * Used for the force in step and for the last disposal test; a spark keeps the source it was
     * constructed with.
     */
    private GravitySource gravity_source;

    // ticksAlive helps the app know when to dispose of me
    private int ticksAlive;

    /**
     * The previous position starts equal to the current one, so a render before the first step
     * draws a zero-length segment.
     */
    public Spark(double x, double y, double heading, double speed, int color,
                 int color2, GravitySource gs) {
        super(x, y, heading, speed, color, color2, gs);
        xPast = x;
        yPast = y;
        gravity_source = gs;
        ticksAlive = 0;
    }

    @Override
    public void render(Canvas c, boolean paths, double kaleid_angle, double transposition_angle) {
        double curr_x = x, curr_y = y, curr_xPast = xPast, curr_yPast = yPast;
        if (kaleid_angle != 0 || transposition_angle != 0) {

            // centre of circle
            float center_x = c.getWidth() / 2;
            float center_y = c.getHeight() / 2;

            // x and y coords of particle
            double x_diff = x - center_x;
            double y_diff = y - center_y;

            // x and y coords of last step of particle
            double x_diff_l = xPast - center_x;
            double y_diff_l = yPast - center_y;

            // magnitude of x and y
            double magnitude = Math.sqrt(x_diff * x_diff + y_diff * y_diff);

            // angle of x and y
            double rads = Math.atan2(y_diff, x_diff);


            // magnitude of x and y of last step of particle
            double magnitude_l = Math.sqrt(x_diff_l * x_diff_l + y_diff_l * y_diff_l);

            // angle of last step of particle
            double rads_l = Math.atan2(y_diff_l, x_diff_l);

            // Mirroring wins when both angles are nonzero. Each point's angle becomes 2π minus its
            // angle minus kaleid_angle, and both ends use the same mirror. For example, a point
            // right of the centre (angle 0) with kaleid_angle π/2 lands at 3π/2, which is above
            // the centre because y grows downward.
            if (kaleid_angle != 0) {
                double kaleidoscope_particle_rads = 2 * Math.PI - rads - kaleid_angle;
                // This flips the last step as well
                double kaleidoscope_particle_rads_l = 2 * Math.PI - rads_l - kaleid_angle;

                curr_x = (float) (center_x + magnitude * Math.cos(kaleidoscope_particle_rads));
                curr_y = (float) (center_y + magnitude * Math.sin(kaleidoscope_particle_rads));

                curr_xPast = (float) (center_x + magnitude_l * Math.cos(kaleidoscope_particle_rads_l));
                curr_yPast = (float) (center_y + magnitude_l * Math.sin(kaleidoscope_particle_rads_l));

            } else {
                //Draw the particle position and its last step rotated by transposition_angle
                curr_x = (float) (center_x + magnitude * Math.cos(rads + transposition_angle));
                curr_y = (float) (center_y + magnitude * Math.sin(rads + transposition_angle));

                curr_xPast = (float) (center_x + magnitude_l * Math.cos(rads_l + transposition_angle));
                curr_yPast = (float) (center_y + magnitude_l * Math.sin(rads_l + transposition_angle));
            }
        }
        // With paths on, the paint keeps the translucent colour set in step; otherwise an opaque
        // colour replaces it first, and the ghosts below reuse whichever paint is left.
        if (paths) {
            c.drawLine((float) curr_x, (float) curr_y, (float) curr_xPast, (float)
                    curr_yPast, paint);
        } else {
            paint.setColor(Color.rgb((int) current_red, (int) current_green, (int) current_blue));
            c.drawLine((float) curr_x, (float) curr_y, (float) curr_xPast, (float)
                    curr_yPast, paint);
        }

        // Each enabled ghost flag adds one copy of the segment rotated about the centre, so there
        // are at most four extra lines.
        if (!Settings.settings.kaleidoscope) {
            if (Settings.settings.ghost_pi) {
                renderGhost(c, Math.PI);
            }
            if (Settings.settings.ghost_pi2) {
                renderGhost(c, Math.PI / 2);
            }
            if (Settings.settings.ghost_3pi2) {
                renderGhost(c, 3 * Math.PI / 2);
            }
            if (Settings.settings.ghost_9pi8) {
                renderGhost(c, 9 * Math.PI / 8);
            }
        }
    }

    /**
     * Rotates both positions about the centre by angle, keeping their distances. computeDirection
     * points from the particle toward the centre, so adding π gives the direction from the centre.
     * With centre (500,500), particle (600,500) and angle π, the direction is π + π + π = 3π, so
     * the ghost lands at (400,500).
     */
    private void renderGhost(Canvas c, double angle) {
        double center_x = c.getWidth() / 2;
        double center_y = c.getHeight() / 2;

        double x_dist = x - center_x;
        double y_dist = y - center_y;
        double dist = Math.sqrt(x_dist * x_dist + y_dist * y_dist);
        double x_dist_past = xPast - center_x;
        double y_dist_past = yPast - center_y;
        double dist_past = Math.sqrt(x_dist_past * x_dist_past + y_dist_past * y_dist_past);

        double current_angle = computeDirection(x, y, center_x, center_y) + Math.PI;
        double past_angle = computeDirection(xPast, yPast, center_x, center_y) + Math.PI;

        double ghost_x = center_x + Math.cos(current_angle + angle) * dist;
        double ghost_y = center_y + Math.sin(current_angle + angle) * dist;
        double ghost_x_past = center_x + Math.cos(past_angle + angle) * dist_past;
        double ghost_y_past = center_y + Math.sin(past_angle + angle) * dist_past;

        c.drawLine((float) ghost_x, (float) ghost_y, (float) ghost_x_past, (float)
                ghost_y_past, paint);
    }


    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public void setXY(double new_x, double new_y) {
        super.setXY(new_x, new_y);
        xPast = new_x;
        yPast = new_y;
    }

    @Override
    public void step() {
        ticksAlive++;
        xPast = x;
        yPast = y;

        vy += gravity_source.getForceY(x, y);
        vx += gravity_source.getForceX(x, y);
        vx *= Settings.settings.friction;
        vy *= Settings.settings.friction;
        x += vx;
        y += vy;

        //maximum steps taken before the colour reaches its second colour
        final int max_steps = steps_to_change_color;
        // Fading stops once the counter passes steps_to_change_color. For example, red 200, red2
        // 100 and 50 steps give ratio 0.5 and red 150 after 25 steps.
        if (steps_taken_color <= max_steps) {
            steps_taken_color++;
            //finished_ratio is between 0 and 1
            float finished_ratio = (float) steps_taken_color / (float) max_steps;
            //current_red moves linearly from red towards red2 over max_steps steps
            current_red = red - (red - red2) * (finished_ratio);
            current_green = green - (green - green2) * (finished_ratio);
            current_blue = blue - (blue - blue2) * (finished_ratio);
        }
        paint.setColor(Color.argb(80, (int) current_red, (int) current_green, (int) current_blue));
    }

    @Override
    public boolean readyForDisposal(int canvasWidth, int canvasHeight) {
        boolean retval = false;
        if (red < 20 && green < 20 && blue < 20) {
            retval = true;
        } else if (ticksAlive > 12 * 30) {
            retval = true;
        } else if (y > canvasHeight * 2 || x < canvasWidth * -1 || x > canvasWidth * 2) {
            retval = true;
        } else if (gravity_source.disposeParticle(x, y, vx, vy)) {
            retval = true;
        }
        return retval;
    }

    /**
     * Returns the angle, in [0, 2π), of the vector from the particle to the centre. π is added
     * when the particle is right of the centre, because atan alone covers only two quadrants. If
     * the particle is directly above, the result is π/2; if it is directly below or on the centre,
     * it is 3π/2, which avoids dividing by zero.
     */
    private double computeDirection(double particle_x, double particle_y, double center_x,
                                    double center_y) {

        double retval;

        //particle is not vertically aligned with the center
        if (center_x - particle_x != 0) {
            if (center_x - particle_x > 0) {
                retval = Math.atan((center_y - particle_y) / (center_x - particle_x));
            } else {
                retval = Math.atan((center_y - particle_y) / (center_x - particle_x)) + Math.PI;
            }
        }
        //this is on the y-axis either up or down
        //this means we need to check the y, since dividing by 0 is undefined
        else {
            if (particle_y - center_y < 0) {
                retval = Math.PI / 2;
            } else {
                retval = Math.PI * 3.0 / 2.0;
            }

        }

        //make sure we are in between 0 and 2pi
        while (retval < 0) {
            retval += 2 * Math.PI;
        }

        //same as above
        while (retval >= 2 * Math.PI) {
            retval -= 2 * Math.PI;
        }


        return retval;
    }

}
