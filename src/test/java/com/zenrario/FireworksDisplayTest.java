/*
 * Opens the fireworks display the way the app does and drives its drawing thread through surface
 * callbacks and touch events. The DrawingSurfaceView shadow supplies the frames the thread posts,
 * and the PausingSoundPool shadow records what was played and paused. The thread, its buttons and
 * its list of works are private, so they are read by reflection. Settings.settings and
 * SoundEffects.sounds are static and are shared between the test and the running thread. Every
 * test must call open before anything else, and stopThread runs after each test so that no drawing
 * thread outlives it.
 */
package com.zenrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdView;
import com.zenrario.fireworks.DoubleBang;
import com.zenrario.fireworks.Firework;
import com.zenrario.fireworks.Orbiters;
import com.zenrario.settings.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {DisplayShadows.DrawingSurfaceView.class, DisplayShadows.PausingSoundPool.class})
public class FireworksDisplayTest {

	private ActivityController<FireworksDisplay> controller;
	private FireworksDisplay display;
	private ViewGroup parent;
	private SurfaceView panel;
	// This is the fake holder from DrawingSurfaceView, and every frame the thread posts lands
	// here.
	private DisplayShadows.DrawingSurfaceView.Surface surface;
	// This is the panel's private drawing thread, read by reflection. stopThread ends it after
	// each test.
	private FireworksThread thread;

	/** Opens the display as the app does: the main screen, the sound checkbox, then Begin. */
	private Bitmap open(boolean sound) throws InterruptedException {
		// These statics outlive a test, so they are cleared to let MainActivity create them anew,
		// as on a fresh start.
		Settings.settings = null;
		SoundEffects.sounds = null;
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		((CheckBox) main.findViewById(R.id.sound_check)).setChecked(sound);
		main.findViewById(R.id.begin).performClick();
		ShadowActivity shadowMain = shadowOf(main);
		// The first started activity is the splash screen that MainActivity opens on start, as
		// MainActivityTest checks. The second is the display that Begin starts.
		shadowMain.getNextStartedActivity();
		controller = Robolectric.buildActivity(FireworksDisplay.class,
				shadowMain.getNextStartedActivity()).setup();
		display = controller.get();
		parent = (ViewGroup) display.findViewById(R.id.fireworksDisplayParent);
		panel = (SurfaceView) parent.getChildAt(0);
		surface = ((DisplayShadows.DrawingSurfaceView) Shadow.extract(panel)).surface();
		thread = ReflectionHelpers.getField(panel, "_thread");
		// No real surface exists, so the test fires surfaceCreated itself. Waiting for two frames
		// then ensures the thread is drawing before open returns.
		surfaceCreated(true);
		return surface.awaitFrames(2);
	}

	/** Calls the holder's callbacks as a device does when the surface is created or destroyed. */
	private void surfaceCreated(boolean created) {
		// The loop walks a copy of the callback list, so it stays valid even if a callback adds or
		// removes holder callbacks during the call.
		for (SurfaceHolder.Callback callback : new ArrayList<>(surface.getCallbacks())) {
			if (created) {
				callback.surfaceCreated(surface);
			} else {
				callback.surfaceDestroyed(surface);
			}
		}
	}

	@After
	public void stopThread() throws InterruptedException {
		if (thread != null) {
			// This clears running and unpauses the thread. The notify then wakes the thread if it
			// is waiting on its own monitor, so it can see the stop and end within the five-second
			// join. Tests also call this part way through, to freeze the works before inspecting
			// them.
			thread.setRunning(false);
			thread.pauseThread(false);
			synchronized (thread) {
				thread.notify();
			}
			thread.join(5000);
		}
	}

	private void touch(int action, float x, float y) {
		// This sends one pointer event at (x, y), with down time and event time both 0.
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private Button[] buttons() {
		return ReflectionHelpers.getField(thread, "buttons");
	}

	private void press(int index) {
		Button button = buttons()[index];
		// The touch is centred horizontally and 5 px below the button's top edge, which puts it
		// inside the icon.
		touch(MotionEvent.ACTION_DOWN, button.getX() + button.getWidth() / 2, button.getY() + 5);
	}

	private List<Firework> works() {
		// theWorks is copied while holding its own lock, so the snapshot is not read while the
		// thread is changing the list.
		PlayEnvironment environment = ReflectionHelpers.getField(thread, "_environment");
		synchronized (environment.theWorks) {
			return new ArrayList<>(environment.theWorks);
		}
	}

	private DisplayShadows.PausingSoundPool pool() {
		// The pool is a private field of SoundEffects, so the shadow is taken from the field read
		// by reflection.
		return Shadow.extract(ReflectionHelpers.getField(SoundEffects.sounds, "pool"));
	}

	private static boolean isLit(int pixel) {
		// Alpha is masked off. A pixel counts as lit when any of red, green or blue is non-zero,
		// so opaque black counts as dark.
		return (pixel & 0xFFFFFF) != 0;
	}

	/** Counts the lit pixels above the buttons whose distance to (x, y) is within [from, to). */
	private int lit(Bitmap frame, float x, float y, double from, double to) {
		int count = 0;
		// Only rows above the first button are scanned, which keeps the button icons out of every
		// count.
		for (int j = 0; j < buttons()[0].getY(); j++) {
			for (int i = 0; i < frame.getWidth(); i++) {
				double distance = Math.hypot(i - x, j - y);
				if (distance >= from && distance < to && isLit(frame.getPixel(i, j))) {
					count++;
				}
			}
		}
		return count;
	}

	private int litAnywhere(Bitmap frame) {
		// With origin (0, 0) and the range [0, MAX_VALUE), every pixel above the buttons is
		// counted.
		return lit(frame, 0, 0, 0, Double.MAX_VALUE);
	}

	private Bitmap fireworksArea(Bitmap frame) {
		// This crops the frame to the rows above the buttons, so two frames can be compared
		// without the button bar.
		return Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), buttons()[0].getY());
	}

	@Test
	public void framesAreBlackWithFiveButtonsAlongTheBottom() throws InterruptedException {
		Bitmap frame = open(true);
		assertEquals(panel.getWidth(), frame.getWidth());
		// Nothing has been touched yet, so the area above the buttons is fully dark.
		assertEquals(0, litAnywhere(frame));
		int[] icons = {R.drawable.stop, R.drawable.pause, R.drawable.save, R.drawable.settings,
				R.drawable.trails};
		for (int i = 0; i < 5; i++) {
			Button button = buttons()[i];
			Bitmap icon = BitmapFactory.decodeResource(display.getResources(), icons[i]);
			// Each button's bottom edge meets the frame's bottom. Pixel (8, 3) of each icon
			// appears on screen at the same offset from the button's corner.
			assertEquals(frame.getHeight(), button.getBottom());
			assertEquals(icon.getPixel(8, 3), frame.getPixel(button.getX() + 8, button.getY() + 3));
		}
		// The ad view is the last child of the display's parent layout.
		assertTrue(parent.getChildAt(parent.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void pokeBurstsAtTheTouchPointThenDoubleBangsPop() throws InterruptedException {
		open(true);
		touch(MotionEvent.ACTION_DOWN, 160, 150);
		Bitmap frame = surface.awaitFrames(5);
		// Five frames after the poke, the burst lies within 60 px of the touch and nothing has
		// reached 120 px or beyond.
		assertTrue(lit(frame, 160, 150, 0, 60) > 20);
		assertEquals(0, lit(frame, 160, 150, 120, Double.MAX_VALUE));
		int bangs = 0;
		for (Firework f : works()) {
			if (f instanceof DoubleBang) {
				bangs++;
			}
		}
		// With the default of 501 particles the burst holds five DoubleBang shells.
		// PlayEnvironmentTest shows that five appear once the count is above 30.
		assertEquals(5, bangs);
		// Sixty more frames give the shells time to pop. The thread is then stopped so the pool is
		// read while nothing plays.
		surface.awaitFrames(60);
		stopThread();
		assertTrue(pool().wasResourcePlayed(R.raw.pow));
		assertTrue(pool().wasResourcePlayed(R.raw.pop));
	}

	@Test
	public void pokeWithBrushTwoPutsOrbitersAtThePoint() throws InterruptedException {
		open(true);
		// The brush is changed after open, and the next poke still uses the orbit brush.
		Settings.settings.brush_type = 2;
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		Bitmap frame = surface.awaitFrames(2);
		assertTrue(works().get(0) instanceof Orbiters);
		assertTrue(lit(frame, 100, 200, 0, 50) > 20);
		assertEquals(0, lit(frame, 100, 200, 100, Double.MAX_VALUE));

		// The thread is stopped first, so the Orbiters are stepped here directly. After 300 steps
		// every body must still move slower than 50.
		stopThread();
		Orbiters orbiters = (Orbiters) works().get(0);
		for (int i = 0; i < 300; i++) {
			orbiters.step();
		}
		for (Object body : ReflectionHelpers.<List<?>>getField(orbiters, "all_bodies")) {
			float vx = ReflectionHelpers.getField(body, "vx");
			float vy = ReflectionHelpers.getField(body, "vy");
			assertTrue(Math.hypot(vx, vy) < 50);
		}
	}

	@Test
	public void dragSprinklesAlongItsPathWithTheCrackleLoop() throws InterruptedException {
		open(true);
		Settings.settings.brush_type = 0;
		touch(MotionEvent.ACTION_DOWN, 60, 100);
		Bitmap frame = surface.awaitFrames(1);
		// With brush 0 a down event alone draws nothing, because sprinkling happens only while
		// dragging.
		assertEquals(0, litAnywhere(frame));
		// The first move is at the down point and the second is 200 px away on each axis, so the
		// path has sparks at both ends.
		touch(MotionEvent.ACTION_MOVE, 60, 100);
		touch(MotionEvent.ACTION_MOVE, 260, 300);
		frame = surface.awaitFrames(5);
		assertTrue(lit(frame, 60, 100, 0, 40) > 5);
		assertTrue(lit(frame, 260, 300, 0, 40) > 5);
		// The whole drag starts exactly one crackles playback, with loop -1 so it repeats until it
		// is paused.
		assertEquals(1, pool().getResourcePlaybacks(R.raw.crackles).size());
		assertEquals(-1, pool().getResourcePlaybacks(R.raw.crackles).get(0).loop);
		touch(MotionEvent.ACTION_UP, 260, 300);
		surface.awaitFrames(2);
		// Lifting the finger pauses that stream exactly once.
		assertEquals(1, pool().pauses);
	}

	@Test
	public void clearButtonEmptiesTheScreen() throws InterruptedException {
		open(true);
		touch(MotionEvent.ACTION_DOWN, 160, 150);
		assertTrue(litAnywhere(surface.awaitFrames(5)) > 0);
		press(0);
		// Two frames after pressing button 0, the area above the buttons is dark and the works
		// list is empty.
		assertEquals(0, litAnywhere(surface.awaitFrames(2)));
		assertTrue(works().isEmpty());
	}

	@Test
	public void pauseButtonFreezesFireworksAndShowsPaused() throws InterruptedException {
		open(true);
		touch(MotionEvent.ACTION_DOWN, 160, 150);
		surface.awaitFrames(3);
		press(1);
		Bitmap paused = surface.awaitFrames(2);
		// While paused, the area above the buttons stays identical across six more frames.
		assertTrue(fireworksArea(paused).sameAs(fireworksArea(surface.awaitFrames(6))));
		boolean red = false;
		// A pure red pixel in the band x 10..59, y 0..11 counts as the paused notice.
		for (int i = 10; i < 60; i++) {
			for (int j = 0; j < 12; j++) {
				red |= paused.getPixel(i, j) == Color.RED;
			}
		}
		assertTrue(red);
		press(1);
		surface.awaitFrames(2);
		// After the second press the fireworks move again, so the area differs from the paused
		// frame.
		assertFalse(fireworksArea(paused).sameAs(fireworksArea(surface.awaitFrames(6))));
	}

	@Test
	public void saveButtonWritesTheFrameSharesItAndShowsTheNotice() throws Exception {
		open(true);
		press(2);
		Bitmap frame = surface.awaitFrames(3);
		long saved = System.currentTimeMillis();
		File[] files = Environment.getExternalStorageDirectory().listFiles(
				(dir, name) -> name.startsWith("fireworks_image_") && name.endsWith(".jpeg"));
		// Pressing button 2 writes exactly one JPEG named fireworks_image_*.jpeg into external
		// storage.
		assertEquals(1, files.length);
		// No open descriptor of this process points at the saved file, which shows the writer
		// closed it.
		for (File descriptor : new File("/proc/self/fd").listFiles()) {
			assertNotEquals(files[0].getCanonicalFile(), descriptor.getCanonicalFile());
		}
		Bitmap image = BitmapFactory.decodeFile(files[0].getPath());
		assertEquals(frame.getWidth(), image.getWidth());
		assertEquals(frame.getHeight(), image.getHeight());
		Button settings = buttons()[3];
		int center = frame.getPixel(settings.getX() + 8, settings.getY() + 3);
		assertTrue(Color.red(center) + Color.green(center) + Color.blue(center) > 100);
		int pixel = image.getPixel(settings.getX() + 8, settings.getY() + 3);
		// The settings icon is bright on screen but dark at the same spot in the saved image, so
		// the buttons are left out of the picture.
		assertTrue(Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 30);

		// Saving also starts a chooser that wraps an ACTION_SEND whose stream is the file's URI.
		Intent chooser = shadowOf(display).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(files[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// Nothing was poked, so the lit pixels come from the save notice. By 2.2 s after saving
		// the notice is gone and the area is dark again.
		assertTrue(litAnywhere(frame) > 0);
		Thread.sleep(Math.max(0, saved + 2200 - System.currentTimeMillis()));
		assertEquals(0, litAnywhere(surface.awaitFrames(2)));
	}

	@Test
	public void settingsButtonOpensSettingsScreen() throws InterruptedException {
		open(true);
		press(3);
		surface.awaitFrames(2);
		// Button 3 starts the settings activity.
		assertEquals("com.zenrario.settings.SettingsActivity",
				shadowOf(display).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void trailsButtonKeepsEarlierSparksOnScreen() throws InterruptedException {
		open(true);
		press(4);
		surface.awaitFrames(2);
		// Button 4 turns paths on, and the second press at the end of the test turns them off
		// again.
		assertTrue(Settings.settings.paths);
		touch(MotionEvent.ACTION_DOWN, 160, 150);
		Bitmap early = surface.awaitFrames(5);
		Bitmap later = surface.awaitFrames(6);
		int kept = 0, earlier = 0;
		for (int j = 0; j < buttons()[0].getY(); j++) {
			for (int i = 0; i < early.getWidth(); i++) {
				if (isLit(early.getPixel(i, j))) {
					earlier++;
					kept += isLit(later.getPixel(i, j)) ? 1 : 0;
				}
			}
		}
		assertTrue(earlier > 20);
		// With paths on, every pixel lit five frames after the poke is still lit six frames later.
		assertEquals(earlier, kept);
		press(4);
		surface.awaitFrames(2);
		assertFalse(Settings.settings.paths);
	}

	@Test
	public void leavingPausesThreadAndLoopThenReturnResumesIt() throws InterruptedException {
		open(true);
		Settings.settings.brush_type = 0;
		// A drag move with brush 0 starts the crackle loop, which gives leaving a stream to pause.
		touch(MotionEvent.ACTION_MOVE, 100, 100);
		surface.awaitFrames(2);
		Button[] before = buttons();
		// Destroying the surface pauses that stream and stops drawing, so the frame count holds
		// steady across 300 ms.
		surfaceCreated(false);
		assertEquals(1, pool().pauses);
		Thread.sleep(300);
		int frames = surface.frames();
		Thread.sleep(300);
		assertEquals(frames, surface.frames());
		assertTrue(Settings.settings.auto_poke);

		// Recreating the surface resumes drawing on the same thread object, which builds a new
		// buttons array.
		surfaceCreated(true);
		surface.awaitFrames(2);
		assertTrue(surface.frames() > frames);
		assertSame(thread, ReflectionHelpers.getField(panel, "_thread"));
		assertNotNull(buttons());
		assertNotEquals(before, buttons());

		surfaceCreated(false);
		// Once the surface is gone, finishing the activity ends the thread.
		controller.pause().stop().destroy();
		assertFalse(thread.isAlive());
	}

	@Test
	public void soundOffPlaysNothing() throws InterruptedException {
		// With the sound box unchecked, the poke, the pops and the drag all play nothing.
		open(false);
		touch(MotionEvent.ACTION_DOWN, 160, 150);
		surface.awaitFrames(60);
		Settings.settings.brush_type = 0;
		touch(MotionEvent.ACTION_MOVE, 100, 100);
		touch(MotionEvent.ACTION_UP, 100, 100);
		surface.awaitFrames(2);
		stopThread();
		assertFalse(pool().wasResourcePlayed(R.raw.pow));
		assertFalse(pool().wasResourcePlayed(R.raw.pop));
		assertFalse(pool().wasResourcePlayed(R.raw.crackles));
	}
}
