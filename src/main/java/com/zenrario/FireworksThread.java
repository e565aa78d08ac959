package com.zenrario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zenrario.settings.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

/** (non-Javadoc)
 * A thread for animating the screen.
 */
public class FireworksThread extends Thread {
	/**
	 * Holder of the surface that is drawn on.
	 */
	private SurfaceHolder _surfaceHolder;

	private volatile boolean _run = false;
	private PlayEnvironment _environment;
	private LinkedBlockingQueue<MotionEvent> touch_events;
	private boolean pause_physics;
	private volatile boolean pause_thread;
	private Button[] buttons;
	private boolean save;
	private Activity activity;
	private File sdDir;
	private long last_save_time;
	/**
	 * Milliseconds the save notice stays on screen after a save.
	 */
	private static final int SAVE_NOTICE_TIME = 2000;
	/**
	 * Off-screen frame the environment renders into. Buttons and text are drawn only on the screen
	 * canvas, so a saved image leaves them out.
	 */
	private Bitmap save_map;
	private Canvas save_canvas;

	public FireworksThread(SurfaceHolder surfaceHolder, FireworksDisplay.Panel panel,
			Activity _activity, File sd_dir){
		_surfaceHolder = surfaceHolder;
		touch_events = new LinkedBlockingQueue<MotionEvent>();
		activity = _activity;
		sdDir = sd_dir;
		_environment = new PlayEnvironment();
		pause_physics = false;
		pause_thread = false;
		save = false;
		last_save_time = 0L;
	}

	/**
	 * Sets the buttons associated with the FireworksThread.
	 * @param _buttons the Array of buttons.
	 */
	public void setButtons(Button[] _buttons){
		buttons = _buttons;
	}

	/**
	 * Appends the coordinates of the spot at which the screen was touched
	 * to a queue of touch coordinates.  This queue will be checked before
	 * the next frame is drawn.
	 * @param event (MotionEvent) the motion event occurred
	 */
	public void logClick(MotionEvent event){
		touch_events.add(event);
	}

	/**
	 * Sets the running status of the FireworksThread.
	 * @param _run the running status of the FireworksThread.
	 */
	public void setRunning(boolean _run) {
		this._run = _run;
	}

	/**
	 * Sets whether the physics simulation should be paused or not.
	 * @param to_pause (boolean) whether physics should be paused or not.
	 */
	public void pausePhysics(boolean to_pause){
		pause_physics = to_pause;
	}

	/**
	 * Sets whether the entire thread should be paused or not.
	 * @param to_pause (boolean) whether thread should be running or not.
	 */
	public void pauseThread(boolean to_pause){
		pause_thread = to_pause;
	}

	/** (non-Javadoc)
	 * Runs the FireworksThread, which is started by the surfaceCreated method in
	 * the Panel class.  It draws the screen.  Has a while (_run) loop, which
	 * runs forever until _run is set to false.  While the thread is paused it
	 * waits on itself until notified.
	 */
	@Override
	public void run() {
		while (_run) {
			Canvas c = null;
			try {
				Log.v(this.getClass().toString(), "Frame " +
						System.currentTimeMillis());
				// lockCanvas can return null while the surface is not ready; that frame is
				// skipped.
				c = _surfaceHolder.lockCanvas(null);
				if(c != null){
					if(buttons == null){
						// Buttons are laid out from the first canvas size; recreateButtons sets
						// them to null so they are rebuilt here.
						buttons = createButtons(c);
					}
					// Created once at the first canvas size and not resized afterwards.
					if(save_map == null || save_canvas == null){
						save_map = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);
						save_canvas = new Canvas(save_map);
					}
					// The environment has not rendered this frame yet, so the image saved is the
					// one from the previous frame.
					if(save){
						save = false;
						try{
							String file_path_and_name = sdDir.getPath() + "/fireworks_image_"
							+ System.currentTimeMillis() + ".jpeg";
							FileOutputStream fos = new FileOutputStream(file_path_and_name);
							save_map.compress(Bitmap.CompressFormat.JPEG, 100, fos);
							fos.close();
							// Set only after the file was opened, so the notice appears only for a
							// save that got this far.
							last_save_time = System.currentTimeMillis();
							//offer the saved image for sharing
							Intent picMessageIntent = new Intent(android.content.Intent.ACTION_SEND);
							picMessageIntent.setType("image/jpeg");
							picMessageIntent.putExtra(android.content.Intent.EXTRA_STREAM,
									Uri.fromFile(new File(file_path_and_name)));
							activity.startActivity(Intent.createChooser(picMessageIntent, "Share:"));
						}catch( IOException e ) { }

					}
					// Each event is removed after handling, so none is handled twice. Events added
					// during the loop may be seen now or next frame.
					Iterator<MotionEvent> iter = touch_events.iterator();
					while(iter.hasNext()){
						MotionEvent click = iter.next();
						float x = click.getX();
						float y = click.getY();
						boolean button_handled = false;
						if(click.getAction() == MotionEvent.ACTION_DOWN){
							// Buttons react only to a down; a down on a button launches nothing.
							button_handled = check_and_operate_buttons(x, y);
						}
						//launch fireworks: single poke, pulses, ring
						if(click.getAction() == MotionEvent.ACTION_DOWN && !button_handled &&
								(Settings.settings.brush_type == Settings.CLICK_AND_EXPLODE_BRUSH ||
								Settings.settings.brush_type == Settings.SOLAR_SYSTEM_ORBITS_BRUSH)){
							if(!button_handled && !pause_physics){
								_environment.click(x,y);
								if(SoundEffects.sounds != null){
									SoundEffects.sounds.playSound(R.raw.pow, false, 1);
								}
							}
						}else if(click.getAction() == MotionEvent.ACTION_MOVE &&
								Settings.settings.brush_type == Settings.DRAG_AND_SPRINKLE_BRUSH && !pause_physics){
							if(SoundEffects.sounds != null){
								SoundEffects.sounds.playSound(R.raw.crackles, true, 1);
							}
							_environment.drag(x,y);
						}
						// Any up stops the looping crackle sound, whatever the brush.
						if(click.getAction() == MotionEvent.ACTION_UP){
							if(SoundEffects.sounds != null){
								SoundEffects.sounds.pauseLoop();
							}
						}
						iter.remove();
					}
					// The flag is false while paused, so the scene is redrawn without advancing.
					_environment.render(save_canvas, !pause_physics);
					c.drawBitmap(save_map, 0f, 0f, null);
					if(pause_physics){
						Paint paint = new Paint();
						paint.setColor(Color.RED);
						c.drawText("PAUSED", 10f, 10f, paint);
					}
					for(int i = 0; i < buttons.length; i++){
						buttons[i].render(c);
					}
					// last_save_time starts at 0, so the notice stays hidden until the first save.
					if(System.currentTimeMillis() - last_save_time <= SAVE_NOTICE_TIME){
						String save_notice = activity.getString(R.string.save_text);
						renderString(c, save_notice);
					}
				}
			} finally {
				// do this in a finally so that if an exception is thrown
				// during the above, we don't leave the Surface in an
				// inconsistent state
				if (c != null) {
					_surfaceHolder.unlockCanvasAndPost(c);
				}
			}
			// The flag is re-checked after every wake, including interrupts. Pausing only takes
			// effect after the current frame is posted.
			while(pause_thread){
				try{
					synchronized(this){
						wait();
					}
				}catch(InterruptedException e){
					//... do nothing
				}
			}
		}
	}

	/**
	 * Checks to see whether a click/touch on the screen intersects with
	 * a button on the screen.  If so, that button is "toggled" and a
	 * vibration is effected.  For certain buttons, other actions are taken.
	 * @param x the x coordinate of screen where user clicked.
	 * @param y the y coordinate of screen where user clicked.
	 * @return true if any button was clicked, false otherwise.
	 */
	public boolean check_and_operate_buttons(float x, float y){
		boolean retval = false;
		// Indexes follow createButtons: 0 clear, 1 pause, 2 save, 3 settings, 4 trails. The first
		// hit wins. Button.click has already toggled and vibrated.
		for(int i = 0; i < buttons.length; i++){
			if(buttons[i].click(x, y)){
				if(i == 0){
					_environment.clear();
				}else if(i == 1){
					pause_physics = !pause_physics;
				}else if(i == 2){
					save = true;
				}else if(i == 3){
					Intent intent = new Intent();
					intent.setClassName("com.zenrario",
							"com.zenrario.settings.SettingsActivity");
					activity.startActivity(intent);
				}else if(i == 4){
					Settings.settings.paths = !Settings.settings.paths;
				}
				retval = true;
				break;
			}
		}
		return retval;
	}

	/**
	 * Renders a string above the control buttons with a rectangle
	 * behind it.
	 * @param c the Canvas to render the String in.
	 * @param to_render the String to render.
	 */
	public void renderString(Canvas c, String to_render){
		String level_message = to_render;
		int message_width = -1;
		// The size is decremented before each measurement, so the first size tried is 50. It
		// shrinks by 1 until the width fits the canvas.
		float text_size = 51f;
		float[] widths = new float[level_message.length()];
		Paint string_paint = new Paint();
		string_paint.setColor(Color.argb(127, 255, 0, 0));
		while(message_width < 0 || message_width > c.getWidth()){
			message_width = -1;
			text_size = text_size - 1f;
			string_paint.setTextSize(text_size);
			string_paint.getTextWidths(level_message, widths);
			for(float w : widths){
				message_width += w;
			}
		}
		int rect_center_x = c.getWidth() / 2;
		int text_x = rect_center_x - message_width / 2;
		int text_y = c.getHeight() / 5 + 25;
		Rect r = new Rect();
		int x_padding = 5;
		int y_padding = 5;
		int left = rect_center_x - (message_width / 2) - x_padding;
		// 0.8 × text size approximates the ascent above the baseline. Example: height 800 and size
		// 40 give baseline 185 and top 148.
		int top = text_y - y_padding - (int)(0.8*text_size);
		int right = (message_width / 2) + rect_center_x + x_padding;
		int bottom = text_y + y_padding;
		r.set(left, top, right, bottom);
		Paint rect_paint = new Paint();
		rect_paint.setColor(Color.argb(127,127,127,127));
		c.drawRect(r, rect_paint);
		c.drawText(level_message, text_x, text_y, string_paint);
	}

	/**
	 * Adds a watermark to a Bitmap.
	 * Draws 'Finger Fireworks Free' on a copy of the image in a tiling pattern.
	 * @param b the image to add the watermark to.
	 * @return the watermarked copy.
	 */
	public Bitmap addWatermark(Bitmap b){
		// Draws on a mutable copy, so the bitmap passed in is left unchanged.
		Bitmap retval = b.copy(Bitmap.Config.ARGB_8888, true);
		Canvas retval_canvas = new Canvas(retval);
		int width = retval_canvas.getWidth();
		int height = retval_canvas.getHeight();
		String line1 = "Finger Fireworks Free";
		String line2 = "on the Android Market";
		Paint paint1 = new Paint();
		Paint paint2 = new Paint();
		float size1 = getTextSizeToFillWidth(width, paint1, line1);
		float size2 = getTextSizeToFillWidth(width, paint2, line2);
		// Each row advances size1 + size2 + 85 px. The float sum is truncated when added to the
		// int.
		for(int y_coord = 0; y_coord < height;
		y_coord += (size1 + size2 + 15 + 70)){
			//choose a random color for text
			int r = (int)(256 * Math.random());
			int g = (int)(256 * Math.random());
			int b2 = (int)(256 * Math.random());
			paint1.setColor(Color.argb(190, r, g, b2));
			paint2.setColor(Color.argb(190, r, g, b2));
			//draw string
			retval_canvas.drawText(line1, 0, 5+size1+y_coord, paint1);
			retval_canvas.drawText(line2, 0, 10+size1+size2+y_coord, paint2);
		}
		return retval;
	}

	/**
	 * Returns text size in pixels for given font such that text string
	 * will horizontally fill a given canvas.
	 * @param screen_width width of screen (in pixels)
	 * @param string_paint Paint object associated with the text
	 * @param to_paint String to print to screen
	 * @return float of pixels for font size
	 */
	private float getTextSizeToFillWidth(int screen_width, Paint string_paint,
			String to_paint){
		int message_width = -1;
		float text_size = 0f;
		// Grows the size by 1 until the summed width reaches screen_width, then returns one size
		// less, the largest that stayed under it. A width of 0 returns 0.
		while(message_width < screen_width){
			message_width = 0;
			text_size = text_size + 1f;
			string_paint.setTextSize(text_size);
			float[] widths = new float[to_paint.length()];
			string_paint.getTextWidths(to_paint, widths);
			for(float w : widths){
				message_width += w;
			}
		}
		return text_size - 1;
	}


	/**
	 * Creates 5 buttons that appear on the bottom of the screen:
	 * "Clear screen"; "Pause/Start physics"; "Save Image";
	 * "Bring up settings dialog"; "Toggle trails".
	 * @param c Canvas upon which the buttons exist.
	 * @return an array of the five Buttons.
	 */
	private Button[] createButtons(Canvas c){
		Button[] retval;
		Resources res = activity.getResources();
		Bitmap play = BitmapFactory.decodeResource(res, R.drawable.play);
		Bitmap pause = BitmapFactory.decodeResource(res, R.drawable.pause);
		Bitmap stop = BitmapFactory.decodeResource(res, R.drawable.stop);
		Bitmap save = BitmapFactory.decodeResource(res, R.drawable.save);
		Bitmap settings = BitmapFactory.decodeResource(res, R.drawable.settings);
		Bitmap trails = BitmapFactory.decodeResource(res, R.drawable.trails);
		Bitmap points = BitmapFactory.decodeResource(res, R.drawable.points);
		retval = new Button[5];
		int width = c.getWidth();
		// All spacing uses the stop icon's width. Example: width 480 and icons 64 give a gap of 31
		// and x at 0, 95, 190, 285 and 380, along the bottom edge.
		int total_offset = width - retval.length * stop.getWidth();
		int offset_per_button = (total_offset / retval.length) - 1;
		int button_y = c.getHeight() - stop.getHeight();
		int button_x = 0;
		Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		retval[0] = new Button(button_x, button_y, stop, stop, false, v);
		button_x += stop.getWidth() + offset_per_button;
		retval[1] = new Button(button_x, button_y, play, pause, false, v);
		button_x += play.getWidth() + offset_per_button;
		retval[2] = new Button(button_x, button_y, save, save, false, v);
		button_x += save.getWidth() + offset_per_button;
		retval[3] = new Button(button_x, button_y, settings, settings, false, v);
		button_x += settings.getWidth() + offset_per_button;
		// The trails button starts in the state of Settings.paths, with the points icon shown when
		// paths is on.
		if(Settings.settings != null){
			retval[4] = new Button(button_x, button_y, points, trails,
					Settings.settings.paths, v);
		}else{
			retval[4] = new Button(button_x, button_y, points, trails, false, v);
		}
		return retval;
	}

	/**
	 * The next frame rebuilds the buttons from the canvas size; on/off states reset except trails.
	 */
	public void recreateButtons(){
		buttons = null;
	}
}
