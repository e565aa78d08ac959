/*
 * Checks ThemeCreator's colour distance, which is the whole-number Euclidean RGB distance with
 * alpha ignored. Over many draws it also checks that close and distant random colours keep their
 * bounds from the base colour and stay at least 0xFE from black.
 */
package com.zenrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeCreatorTest {

	@Test
	public void colorDistIsTruncatedRgbDistanceIgnoringAlpha() {
		// Black to white is sqrt(3 × 255²) ≈ 441.67, truncated to 441. The second pair differs by
		// (3, 4, 0), which gives exactly 5.
		assertEquals(441, ThemeCreator.colorDist(Color.BLACK, Color.WHITE));
		assertEquals(5, ThemeCreator.colorDist(Color.rgb(10, 20, 30), Color.argb(0, 13, 24, 30)));
		// Red with alpha 5 is still at distance 0 from opaque red.
		assertEquals(0, ThemeCreator.colorDist(Color.RED, Color.argb(5, 255, 0, 0)));
	}

	@Test
	public void closeAndDistantColoursKeepTheirBounds() {
		ThemeCreator tc = new ThemeCreator();
		for (int i = 0; i < 200; i++) {
			int bright = tc.randomBrightColor(0xFE);
			assertTrue(ThemeCreator.colorDist(bright, Color.BLACK) >= 0xFE);
			int close = tc.closeRandomColor(bright, 128, 0xFE);
			assertTrue(ThemeCreator.colorDist(close, bright) <= 128);
			assertTrue(ThemeCreator.colorDist(close, Color.BLACK) >= 0xFE);
			int distant = tc.distantRandomColor(bright, 128, 0xFE);
			assertTrue(ThemeCreator.colorDist(distant, bright) >= 128);
			assertTrue(ThemeCreator.colorDist(distant, Color.BLACK) >= 0xFE);
		}
	}
}
