package com.zenrario;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.SoundPool;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's part for the display tests: a surface that FireworksThread can draw on, and a
 * sound pool that counts paused streams.
 */
public class DisplayShadows {

	/** A SurfaceView whose holder hands out a canvas over a bitmap of the view's size. */
	@Implements(SurfaceView.class)
	public static class DrawingSurfaceView extends ShadowSurfaceView {
		private final Surface surface = new Surface();

		@Implementation
		protected SurfaceHolder getHolder() {
			return surface;
		}

		public Surface surface() {
			return surface;
		}

		public class Surface extends FakeSurfaceHolder {
			private Bitmap screen;
			private Bitmap posted;
			private int frames;

			/** Paced like a display's refresh, about 16 ms a frame. */
			@Override
			public Canvas lockCanvas(Rect dirty) {
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					return null;
				}
				if (screen == null) {
					screen = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(),
							Bitmap.Config.ARGB_8888);
				}
				return new Canvas(screen);
			}

			@Override
			public synchronized void unlockCanvasAndPost(Canvas canvas) {
				posted = screen.copy(Bitmap.Config.ARGB_8888, false);
				frames++;
				notifyAll();
			}

			public synchronized int frames() {
				return frames;
			}

			/** Waits for count more frames and returns the last one posted. */
			public synchronized Bitmap awaitFrames(int count) throws InterruptedException {
				int target = frames + count;
				long end = System.currentTimeMillis() + 10000;
				while (frames < target && System.currentTimeMillis() < end) {
					wait(100);
				}
				return posted;
			}
		}
	}

	/** Robolectric's sound pool, also counting the streams paused. */
	@Implements(SoundPool.class)
	public static class PausingSoundPool extends ShadowSoundPool {
		public int pauses;

		@Implementation
		protected void pause(int streamID) {
			pauses++;
		}
	}
}
