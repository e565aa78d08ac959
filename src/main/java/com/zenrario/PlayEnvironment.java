package com.zenrario;

import android.graphics.Canvas;
import android.graphics.Path;

import com.zenrario.fireworks.DoubleBang;
import com.zenrario.fireworks.Firework;
import com.zenrario.fireworks.Orbiters;
import com.zenrario.settings.Settings;

import java.util.Iterator;
import java.util.LinkedList;

public class PlayEnvironment {
    /**
     * NB: theWorks is also used as the lock for editing itself
     */
    private Path kaleidoscope_path;
    private Path kaleidoscope_inverse;
    //Rendering time
    private long last_start = 0;
    private long last_end = 0;
    private int cycles = 0;
    private long render_time = 0;
    private long non_render_time = 0;
    private long lastTime = System.currentTimeMillis();
    private final static int max_cycles = 8;
    private int cHeight = -1;
    private int cWidth = -1;
    //Fireworks currently on screen
    LinkedList<Firework> theWorks = new LinkedList<Firework>();
    private ThemeCreator tc = new ThemeCreator();
    private int max_particles = 1000;
    
	/**
	 * Builds two fan-shaped paths from eight points around the center, at i*45 degrees plus 11.25.
	 * The radius is 1.5 times the half diagonal, e.g. 800x600 gives 500*1.5 = 750, so every wedge
	 * reaches past the corners.
	 */
	public void prepare_kaleidoscope_path(int width, int height) {
		//Eight points around the center
		float[][] outside_points = new float[8][2];
		//The maximum possible distance to screen; outside_points
		//should be drawn at this distance
		double diagonal_dist = Math.sqrt(width*width/4 + height*height/4)*1.5;
		//Center of the screen
		float x_center = width/2; float y_center = height/2;
		for(int i=0; i < 8; i++){
			outside_points[i][0] = (float) 
					(Math.cos(i*2*Math.PI/8 + Math.PI/16)*diagonal_dist + x_center);
			outside_points[i][1] = (float) 
				(Math.sin(i*2*Math.PI/8 + Math.PI/16)*diagonal_dist + y_center);
		}
		//Draws a kaleidoscope symmetrical in x and y
		kaleidoscope_path = new Path();
		//Draws an inverse pinwheel kaleidoscope
		kaleidoscope_inverse = new Path();
		// i runs 0, 2, 4, 6. kaleidoscope_path takes the wedges from point i to i+1, and
		// kaleidoscope_inverse the alternate wedges from i+1 to i+2. For i = 6 the modulo wraps
		// back to point 0.
		for(int i=0; i < outside_points.length-1; i+=2){
			//A "slice" of the kaleidoscope
			Path pie_slice = new Path();
			pie_slice.moveTo(x_center, y_center);
			pie_slice.lineTo(outside_points[i][0], outside_points[i][1]);
			pie_slice.lineTo(outside_points[i+1][0], outside_points[i+1][1]);
			kaleidoscope_path.addPath(pie_slice);
			//The neighbouring slice of the kaleidoscope
			Path pie_slice1 = new Path();
			pie_slice1.moveTo(x_center, y_center);
			pie_slice1.lineTo(outside_points[i+1][0], outside_points[i+1][1]);
			int index = (i+2)%outside_points.length;
			pie_slice1.lineTo(outside_points[index][0], outside_points[index][1]);
			kaleidoscope_inverse.addPath(pie_slice1);
		}
	}
    
    public void clear(){
    	theWorks = new LinkedList<Firework>();
    }
    
    public void drag(float dragx, float dragy) {
    	//Create a new fireworks burst
    	//What types of gravity are there?
    	GravitySource gravity_source = Settings.settings.source;
    	//Generate some colors for the firework
    	//Burst default colors
		int c1 = tc.randomBrightColor(0xFE);
    	int c2 = tc.closeRandomColor(c1,128, 0xFE);
    	int c1_2 = tc.randomBrightColor(0xFE);
    	int c2_2 = tc.closeRandomColor(c1_2,128, 0xFE);
    	//For each firework burst, there are a variety "master bursts"
    	//In which a sub-firework bursts from a larger firework
    	LinkedList<Firework> master = new LinkedList<Firework>();
    	//Create a burst
    	LinkedList<Firework> topBurst = tc.nestedColorBurst(dragx, dragy,  
    		Settings.settings.explosive_power, 
    		Settings.settings.num_particles/20, Settings.settings.num_particles/20,
    		c1, c1_2, c2, c2_2, gravity_source);
    	// Each drag point adds a small burst of num_particles/20 per layer, e.g. 200 gives 10 and
    	// 10.
    	master.addAll(topBurst);
    	
        // master is filled outside the lock, so render waits only for the addAll.
        synchronized(theWorks){
    	    theWorks.addAll(master);	
        }
    }
    
    public void click(float clickx, float clicky) {
    	//What types of gravity are there?
    	GravitySource gravity_source = Settings.settings.source;
    	//Generate some colors for the firework
    	//Burst default colors
		int c1 = tc.randomBrightColor(0xFE);
    	int c2 = tc.closeRandomColor(c1,128, 0xFE);
    	int c1_2 = tc.randomBrightColor(0xFE);
    	int c2_2 = tc.closeRandomColor(c1_2,128, 0xFE);
    	//For each firework burst, there are a variety "master bursts"
    	//In which a sub-firework bursts from a larger firework
    	LinkedList<Firework> master = new LinkedList<Firework>();
    	
    	// Only the click and solar brushes produce fireworks; any other value adds nothing.
    	if(Settings.settings.brush_type == Settings.CLICK_AND_EXPLODE_BRUSH){
    		//Standard fireworks
    		this.doStandardClick(c1, c2, c1_2, c2_2, master, gravity_source, clickx, clicky);
    	}else if(Settings.settings.brush_type == Settings.SOLAR_SYSTEM_ORBITS_BRUSH){
    		//Solar system gas clouds
    		this.doSolarClick(c1, c2, c1_2, c2_2, master, gravity_source, clickx, clicky);
    	}
    	
        synchronized(theWorks){
    	    theWorks.addAll(master);	
        }	
    }
    
    private void doSolarClick(int c1, int c2, int c1_2, int c2_2,
			LinkedList<Firework> master, GravitySource gravity_source,
			float clickx, float clicky){
    	//Fireworks spawn instantly in orbit
    	Orbiters orbiters = new Orbiters(clickx, clicky, 0, 0, c1, c2, gravity_source);
        master.add(orbiters);
	}
    
    private void doStandardClick(int c1, int c2, int c1_2, int c2_2,
  			LinkedList<Firework> master, GravitySource gravity_source,
  			float clickx, float clicky){
    	// Above 30 particles there is a main burst of num_particles/4 per layer (200 gives 50 and
    	// 50), plus five DoubleBangs each carrying num_particles/20 per layer (10 and 10). At 30
    	// or fewer, one burst gets every particle and no secondary layer.
    	if(Settings.settings.num_particles > 30){
    		//Only do double banger when you have lots of particles
	    	int num_primary = Settings.settings.num_particles/4;
	    	int num_secondary = Settings.settings.num_particles/4;
	    	//Create a burst
	    	LinkedList<Firework> topBurst = tc.nestedColorBurst(clickx, clicky,  
	    		Settings.settings.explosive_power, 
	    		num_primary, num_secondary,
	    		c1, c1_2, c2, c2_2, gravity_source);
	    	master.addAll(topBurst);
	    	//Double bang with several sub-bursts
	    	int cT1 = tc.distantRandomColor(c1, 128, 0xFE);
	    	int cT2 = tc.closeRandomColor(cT1, 128, 0xFE);
	    	int cT1_2 = tc.randomBrightColor(0xFE);
	    	int cT2_2 = tc.closeRandomColor(cT1_2, 128, 0xFE);
	    	final int no_tumblers = 5;
	    	//Add double bangs flying off from the click point
	    	for(int i=0; i < no_tumblers; i++){
	    		// Each tumbler flies off at a random angle with a speed up to 1.5 times
	    		// explosive_power. tumbDelay falls in 7..16.
	    		double tumbAngle = Math.random()*Math.PI*2;
	    		double tumbMag = Math.random()*Settings.settings.explosive_power*1.5;
	    		int tumbDelay = (int)(Math.random()*10+7);
	    		//Primary sub-bursts
	    		int sub_num_primary = Settings.settings.num_particles/20;
	    		int sub_num_secondary = Settings.settings.num_particles/20;
		    	LinkedList<Firework> doubleContents = tc.nestedColorBurst(clickx, clicky,  
	    	    		Settings.settings.sub_explosive_power, 
	    	    		sub_num_primary, sub_num_secondary,
	    	    		cT1, cT1_2, cT2, cT2_2, gravity_source);
	    		Firework doubleBanger = new DoubleBang(clickx, clicky, tumbAngle, tumbMag, cT1,
	    			gravity_source, tumbDelay, doubleContents);
	    	    master.add(doubleBanger);
	    	}
    	}else{
	    	int num_primary = Settings.settings.num_particles;
	    	int num_secondary = 0;
	    	//Just one burst
	    	LinkedList<Firework> topBurst = tc.nestedColorBurst(clickx, clicky,  
	    	    		Settings.settings.explosive_power, 
	    	    		num_primary, num_secondary,
	    	    		c1, c1_2, c2, c2_2, gravity_source);
	    	master.addAll(topBurst);
    	}
	}
    
    public void render(final Canvas c, boolean advance)
    {
    	// The paths are built only once, from the size of the first canvas drawn.
    	if(kaleidoscope_path == null){
    		//Paths are built lazily on the first frame
    		this.prepare_kaleidoscope_path(c.getWidth(), c.getHeight());
    	}
    	
    	//Timing
    	long time = System.currentTimeMillis();
    	if(last_start == 0){
			last_start = time;
		}else{
			if(last_end != 0){
				non_render_time += time - last_end;
			}
			last_start = time;
			cycles += 1;
			// Every max_cycles (8) frames the average render time tunes max_particles. Above 250
			// with an average over 125 ms, the limit drops by 20 (1000 becomes 980); otherwise it
			// grows by 1. The sums are longs, so the division truncates, e.g. 1003/8 gives 125.
			if(cycles >= this.max_cycles){
				double render_average = render_time/this.max_cycles;
				Settings.settings.avg_frametime = render_average;
				if(this.max_particles > 250 && render_average > 125){
					this.max_particles -= 20;
				}else{
					this.max_particles += 1;
				}
				render_time = 0;
				non_render_time = 0;
				last_start = 0;
				last_end = 0;
				cycles = 0;
			}
		}
    	
    	// The canvas size is read here only while unset or after updateDimensions.
    	// readyForDisposal uses it to decide when a firework has left the screen.
    	if(cHeight ==-1 ||cWidth ==-1){
			cHeight = c.getHeight();
			cWidth= c.getWidth();
		}
    	
    	long now = System.currentTimeMillis();
    	boolean stepOK = false;
    	// Fireworks step only when advance is set and more than 30 ms have passed since the last
    	// step. Otherwise the frame is drawn without moving anything.
    	if(((now - lastTime) > 30) && advance)
    	{
    		stepOK = true;
    	}
    	
    	if(!Settings.settings.paths){
	        //Recolor the screen black
	        c.drawColor(0xFF000000);
    	}
        
        //We iterate over our list of fireworks, drawing them and stepping
        //them forward in time; those that have left the screen are removed
        synchronized(theWorks){
        	// This is read once before the loop, so every element in this pass is compared against
        	// the same starting size. It counts fireworks in the list, not their particles.
        	int num_particles = theWorks.size();
            Iterator<Firework> iter = theWorks.iterator();
            while(iter.hasNext()){
            	Firework f = iter.next();
            	f.render(c, false, 0, 0);
            	// With kaleidoscope set, each firework is drawn eight times, with the angles
            	// below, before it is stepped once.
            	if(Settings.settings.kaleidoscope){
                    //Draw at PI/2 intervals
                    f.render(c, false, 0, Math.PI/2);
                    f.render(c, false, 0, Math.PI);
                    f.render(c, false, 0, 3*Math.PI/2);
                    //Draw at an offset
                    f.render(c, false, Math.PI/4, 0);
                    f.render(c, false, 3*Math.PI/4, 0);
                    f.render(c, false, 5*Math.PI/4, 0);
                    f.render(c, false, 7*Math.PI/4, 0);
            	}
        		if(stepOK){
        			f.step();
        		}
        		if(f.readyForDisposal(cWidth, cHeight)){
        			//Not on screen anymore, remove
        	    	iter.remove();
        		}else if(num_particles > this.max_particles){
        			// While the list is over max_particles, each surviving firework has about a
        			// one in five chance of removal per pass, so the list shrinks over several
        			// frames rather than all at once.
        			if(Math.random() > 0.8){
        				//Remove about 20% of objects when over the limit
        				iter.remove();
        			}
        		}
            }
        }
        //If necessary, prepare for next frame
        if(stepOK){
        	// This is taken after the whole pass, so the 30 ms gap counts from the end of this
        	// frame's stepping.
        	lastTime = System.currentTimeMillis();
        }
        //Timing
        time = System.currentTimeMillis();
        if(last_end == 0){
        	last_end = time;
        }else{
        	render_time += time - last_start;
        	last_end = time;
        }
    }
    
    public void updateDimensions(int w, int h){
    	cWidth = w;
    	cHeight = h;
	}
}
