/*
 * A toggle button drawn as a bitmap at a fixed screen position. render picks the on or off icon
 * from the current state. click hit-tests a touch against the icon's box; a hit flips the state,
 * vibrates for 60 ms and returns true so the caller can act on it.
 */
package com.zenrario;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;

public class Button {

	public Button(int _x, int _y, Bitmap _icon_on, Bitmap _icon_off,
				  boolean _on_off, Vibrator _vibe){
		icon_on = _icon_on;
		icon_off = _icon_off;
		// Only the on icon's size is read, so the hit area and getRight/getBottom follow that
		// bitmap even when the off icon is drawn.
		icon_width = icon_on.getWidth();
		icon_height = icon_on.getHeight();
		on_off = _on_off;
		x = _x;
		y = _y;
		vibe = _vibe;
	}

	public void setOnOff(boolean _status){
		on_off= _status;
	}

	public int getX(){
		return x;
	}

	public int getY(){
		return y;
	}

	public int getRight(){
		return x + icon_width;
	}

	public int getBottom(){
		return y + icon_height;
	}

	public void render(Canvas c){
		if(on_off){
			c.drawBitmap(icon_on, x, y, null);
		}else{
			c.drawBitmap(icon_off, x, y, null);
		}
	}

	public boolean click(float click_x, float click_y){
		boolean retval = false;
		// The edges count as hits: a touch exactly at x + icon_width still toggles the button.
		if(click_x >= x && click_x <= x + icon_width &&
				click_y >= y && click_y <= y + icon_height){
			retval = true;
			on_off = !on_off;
			vibe.vibrate(60);
		}
		return retval;
	}

	public boolean getStatus(){
		return on_off;
	}

	public int getWidth(){
		return icon_width;
	}

	private int x;
	private int y;
	private int icon_width;
	private int icon_height;
	private boolean on_off;
	private Bitmap icon_on;
	private Bitmap icon_off;
	private Vibrator vibe;
}
