/*
 * Checks how a Spark fades between its two colours, when a Spark is disposed, and how a DoubleBang
 * hands its place and speed to its sub-fireworks when it pops. Default Settings are built before
 * each test. A standard source of strength 0 keeps motion free of any pull.
 */
package com.zenrario.fireworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.zenrario.GravitySource;
import com.zenrario.settings.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
public class SparkAndDoubleBangTest {

	private final GravitySource noPull = new GravitySource(0, 0, 0, true);

	@Before
	public void defaultSettings() {
		new Settings(false);
	}

	@Test
	public void sparkFadesToItsSecondColourOver360Steps() {
		Spark spark = new Spark(0, 0, 0, 0, Color.RED, Color.BLUE, noPull);
		for (int i = 0; i < 180; i++) {
			spark.step();
		}
		// After 180 of the 360 steps, red and blue each sit at 127.5, half of 255.
		assertEquals(127.5, spark.current_red, 0.01);
		assertEquals(127.5, spark.current_blue, 0.01);
		for (int i = 0; i < 180; i++) {
			spark.step();
		}
		assertEquals(0, spark.current_red, 0.01);
		assertEquals(255, spark.current_blue, 0.01);
	}

	@Test
	public void sparkIsDisposedWhenDarkOldOffScreenOrCaught() {
		// A spark of rgb(19, 19, 19) is ready for disposal at once.
		assertTrue(new Spark(50, 50, 0, 0, Color.rgb(19, 19, 19), Color.RED, noPull)
				.readyForDisposal(100, 100));
		Spark spark = new Spark(50, 50, 0, 0, Color.RED, Color.RED, noPull);
		for (int i = 0; i < 360; i++) {
			spark.step();
		}
		// A spark lives exactly 360 steps, and the 361st step marks it for disposal.
		assertFalse(spark.readyForDisposal(100, 100));
		spark.step();
		assertTrue(spark.readyForDisposal(100, 100));

		// In a 100 by 100 area, sparks are kept down to y 200 and dropped at y 201, x -101 or x
		// 201.
		assertFalse(new Spark(50, 200, 0, 0, Color.RED, Color.RED, noPull).readyForDisposal(100, 100));
		assertTrue(new Spark(50, 201, 0, 0, Color.RED, Color.RED, noPull).readyForDisposal(100, 100));
		assertTrue(new Spark(-101, 50, 0, 0, Color.RED, Color.RED, noPull).readyForDisposal(100, 100));
		assertTrue(new Spark(201, 50, 0, 0, Color.RED, Color.RED, noPull).readyForDisposal(100, 100));
		GravitySource well = new GravitySource(50, 50, 1, false);
		// At rest 10 px from a point source, a spark counts as caught.
		assertTrue(new Spark(50, 60, 0, 0, Color.RED, Color.RED, well).readyForDisposal(100, 100));
	}

	@Test
	public void doubleBangHandsItsPlaceAndSpeedToItsSubsAtThePop() {
		Settings.settings.friction = 0.5;
		Spark sub = new Spark(0, 0, 0, 0, Color.RED, Color.RED, noPull);
		LinkedList<Firework> subs = new LinkedList<Firework>();
		subs.add(sub);
		DoubleBang shell = new DoubleBang(10, 20, 0, 4, Color.GREEN, noPull, 2, subs);
		// The shell moves 2 px in x each step, and the sub stays still until the pop.
		shell.step();
		assertEquals(12, shell.getX(), 1e-9);
		assertEquals(0, sub.getX(), 1e-9);
		shell.step();
		assertEquals(14, shell.getX(), 1e-9);
		// After the second step, as set by the 2 passed in, the shell pops and the sub takes its
		// place (14, 20).
		assertEquals(14, sub.getX(), 1e-9);
		assertEquals(20, sub.getY(), 1e-9);
		shell.step();
		// The sub moves on by 2 px a step, so the shell handed over its speed too.
		assertEquals(16, sub.getX(), 1e-9);
		assertFalse(shell.readyForDisposal(100, 100));
		assertFalse(shell.readyForDisposal(15, 100));
		// At x 16 the popped shell is kept for widths 100 and 15, and dropped for width 7.
		assertTrue(shell.readyForDisposal(7, 100));
	}
}
