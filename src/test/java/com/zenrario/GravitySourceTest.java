/*
 * Checks the forces and disposal rules of GravitySource. A point source pulls toward itself with a
 * fixed magnitude, and a chained source adds the inner source's force to its own. Boundary springs
 * push back with a fifth of the overshoot, and a random field gives a constant push within each
 * cell of a box. Particles are disposed by canvas height, or by being close to a source and slow.
 */
package com.zenrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GravitySourceTest {

	private static final double EPSILON = 1e-9;

	@Test
	public void pointPullsWithConstantMagnitudeAndChainedSourceAddsItsForce() {
		GravitySource point = new GravitySource(100, 0, 2, false);
		assertEquals(0, point.getForceX(100, 50), EPSILON);
		assertEquals(-2, point.getForceY(100, 50), EPSILON);
		// From (130, 40) the source at (100, 0) lies along (-30, -40), a distance of 50. The unit
		// vector (-0.6, -0.8) times the magnitude 2 gives (-1.2, -1.6).
		assertEquals(-1.2, point.getForceX(130, 40), EPSILON);
		assertEquals(-1.6, point.getForceY(130, 40), EPSILON);
		// At the source itself the force is 0.
		assertEquals(0, point.getForceX(100, 0), EPSILON);

		GravitySource inner = new GravitySource(0, 0, 1, false);
		GravitySource outer = new GravitySource(10, 0, 1, inner);
		// At x 5, midway between the two sources, their pulls cancel. At x 20 both point toward -x
		// and add up to -2.
		assertEquals(0, outer.getForceX(5, 0), EPSILON);
		assertEquals(-2, outer.getForceX(20, 0), EPSILON);
	}

	@Test
	public void boundarySpringPushesBackInsideTheScreen() {
		GravitySource none = new GravitySource(0, 0, 0, false);
		none.setBoundaries(true, true, 100, 200);
		// The spring pushes with a fifth of the overshoot: 50 px past the left edge gives 10, and
		// 20 px above the top gives 4.
		assertEquals(10, none.getForceX(-50, 100), EPSILON);
		assertEquals(-10, none.getForceX(150, 100), EPSILON);
		assertEquals(-10, none.getForceY(50, 250), EPSILON);
		assertEquals(4, none.getForceY(50, -20), EPSILON);
		assertEquals(0, none.getForceX(50, 100), EPSILON);
		// With the first flag false, the x spring is off.
		none.setBoundaries(false, true, 100, 200);
		assertEquals(0, none.getForceX(-50, 100), EPSILON);
	}

	@Test
	public void randomFieldPushesCellByCellInsideItsBox() {
		// 400x800: the box reaches 600 px from the centre (x -400..800, y -200..1000), cells of 120.
		GravitySource field = new GravitySource(400, 800, 2);
		double fx = field.getForceX(-40, 40), fy = field.getForceY(-40, 40);
		assertEquals(2, Math.hypot(fx, fy), 1e-5);
		// The points x -40..79 and y 40..159 fall in one 120 px cell counted from the box corner
		// (-400, -200), so the push is the same.
		assertEquals(fx, field.getForceX(79, 159), EPSILON);
		assertEquals(fy, field.getForceY(79, 159), EPSILON);
		// Over a cell beyond min_x: no field force, only the spring, 130 / 5.
		assertEquals(26, field.getForceX(-530, 400), EPSILON);
		assertEquals(0, field.getForceY(-530, 400), EPSILON);
		assertEquals(-26, field.getForceY(400, 1130), EPSILON);
	}

	@Test
	public void disposalIsByCanvasHeightOrByDistanceAndSpeed() {
		GravitySource standard = new GravitySource(0, 0, 1, true);
		// Before any render, disposal happens only past y 1000000. Rendering to a 100 by 200
		// canvas brings that limit down to the height, 200.
		assertFalse(standard.disposeParticle(0, 999999, 0, 0));
		assertTrue(standard.disposeParticle(0, 1000001, 0, 0));
		standard.render(new Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)));
		assertFalse(standard.disposeParticle(0, 200, 0, 0));
		assertTrue(standard.disposeParticle(0, 201, 0, 0));

		GravitySource inner = new GravitySource(100, 100, 1, false);
		GravitySource well = new GravitySource(0, 0, 1, inner);
		// The point (12, 16) is 20 from the source, moving at speed 5, and is disposed. One pixel
		// further away, or faster while at the source, it is kept.
		assertTrue(well.disposeParticle(12, 16, 3, 4));
		assertFalse(well.disposeParticle(12, 17, 3, 4));
		assertFalse(well.disposeParticle(0, 0, 4, 4));
		assertFalse(well.disposeParticle(0, 0, 6, 0));
		// The chained inner source also catches a particle at rest on it, and neither source has a
		// height limit.
		assertTrue(well.disposeParticle(100, 100, 0, 0));
		assertFalse(well.disposeParticle(0, 1000001, 0, 0));
	}
}
