/*
 * Checks that a Button placed at (10, 20) with a 30 by 40 icon takes clicks only inside x 10..40
 * and y 20..60, edges included, and that each hit flips its status.
 */
package com.zenrario;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ButtonTest {

	@Test
	public void clickHitsInsideTheIconEdgesIncludedAndToggles() {
		Bitmap icon = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication()
				.getSystemService(Context.VIBRATOR_SERVICE);
		Button button = new Button(10, 20, icon, icon, false, vibrator);
		// Each miss is a tenth of a pixel past one edge, so the box is closed at both ends but no
		// wider.
		assertFalse(button.click(9.9f, 30));
		assertFalse(button.click(40.1f, 30));
		assertFalse(button.click(20, 19.9f));
		assertFalse(button.click(20, 60.1f));
		assertFalse(button.getStatus());
		// The top-left corner counts as a hit and turns the status on; the opposite corner (40,
		// 60) then turns it off again.
		assertTrue(button.click(10, 20));
		assertTrue(button.getStatus());
		assertTrue(button.click(40, 60));
		assertFalse(button.getStatus());
	}
}
