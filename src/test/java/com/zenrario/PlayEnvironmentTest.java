/*
 * Checks how a click on PlayEnvironment fills theWorks from the particle count in the shared
 * Settings, and that the average frame time leaves out the idle time between renders.
 */
package com.zenrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zenrario.fireworks.DoubleBang;
import com.zenrario.fireworks.Firework;
import com.zenrario.fireworks.Spark;
import com.zenrario.settings.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayEnvironmentTest {

	private static int count(PlayEnvironment environment, Class<?> type) {
		int count = 0;
		for (Firework f : environment.theWorks) {
			count += type.isInstance(f) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void clickMakesOneBurstUpTo30ParticlesAndDoubleBangsAbove() {
		// Constructing Settings sets the static Settings.settings, which the next line and
		// PlayEnvironment read. The standard source is given strength 1 here.
		new Settings(false).source = new GravitySource(0, 0, 1, true);
		Settings.settings.num_particles = 30;
		PlayEnvironment few = new PlayEnvironment();
		few.click(10, 10);
		// At 30 particles a click gives 30 plain Sparks and nothing else.
		assertEquals(30, count(few, Spark.class));
		assertEquals(30, few.theWorks.size());

		Settings.settings.num_particles = 31;
		PlayEnvironment many = new PlayEnvironment();
		many.click(10, 10);
		// At 31 particles the burst becomes 14 Sparks plus 5 DoubleBangs, 19 works in all.
		assertEquals(14, count(many, Spark.class));
		assertEquals(5, count(many, DoubleBang.class));
		assertEquals(19, many.theWorks.size());
	}

	@Test
	public void averageFrameTimeCountsOnlyEachFramesOwnRendering() throws InterruptedException {
		new Settings(false);
		PlayEnvironment environment = new PlayEnvironment();
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 10; i++) {
			environment.render(canvas, true);
			// The 40 ms sleeps between renders must not count, so the average stays below 20 ms.
			Thread.sleep(40);
		}
		assertTrue(Settings.settings.avg_frametime < 20);
	}
}
