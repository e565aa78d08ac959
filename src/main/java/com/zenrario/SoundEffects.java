/*
 * Wraps Android's AudioManager and SoundPool so the game has a single, globally reachable player
 * for short effects. The constructor stores itself in the static sounds field, sets the music
 * stream to a third of its maximum, and preloads three raw resources into the pool. It keeps a map
 * from resource id to pool sound id, which playSound uses to find what to play. Playback volume
 * follows the current music-stream level, and one looping stream at a time is tracked so it can be
 * paused and later resumed.
 */
package com.zenrario;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zenrario.settings.Settings;

import java.util.HashMap;

public class SoundEffects {

	public static SoundEffects sounds;
	private AudioManager mgr;
	private SoundPool pool;
	private HashMap<Integer,Integer> soundMap;
	
	private float volume;
	
	private int loopID;
	private boolean playingLoop = false;
	
	public SoundEffects(Context c) {
		// Other classes reach the player only through this static field, so it must be constructed
		// before any call to SoundEffects.sounds.
		sounds = this;
		
		mgr = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
		// Integer division, so a maximum of 15 starts the stream at 5.
		int streamVolumeInit = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC)/3;
		mgr.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolumeInit, 0);
		
		pool = new SoundPool(8, AudioManager.STREAM_ALARM, 0);
		soundMap = new HashMap<Integer,Integer>();
		
		// Keys are R.raw ids, so playSound accepts only these three resources.
		int sound_id = pool.load(c, R.raw.crackles, 1);
		soundMap.put(R.raw.crackles, sound_id);
		
		sound_id = pool.load(c, R.raw.pop, 2);
		soundMap.put(R.raw.pop, sound_id);
		
		sound_id = pool.load(c, R.raw.pow, 2);
		soundMap.put(R.raw.pow, sound_id);
	}
	
	public void incrementSoundLevel() {
		int streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		int streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int new_volume = streamVolumeCurrent + 1;
		// Clamped so repeated presses stay at the maximum.
		if( new_volume > streamVolumeMax )
			new_volume = streamVolumeMax;
		mgr.setStreamVolume(AudioManager.STREAM_MUSIC, new_volume, 0);
	}
	
	
	public void decrementSoundLevel() {
		int streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		int new_volume = streamVolumeCurrent - 1;
		if( new_volume < 0 )
			new_volume = 0;
		mgr.setStreamVolume(AudioManager.STREAM_MUSIC, new_volume, 0);
	}
	
	public void playSound(int resource_id,boolean loop,int priority) {
		if( Settings.settings.sound_ok ) {
			// An id not loaded above gives null here, and unboxing it throws a
			// NullPointerException.
			int sound_id = soundMap.get(resource_id);
			float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Current over maximum gives a 0 to 1 gain, for example 5 / 15 = 0.33 for both
			// channels.
			volume = streamVolumeCurrent / streamVolumeMax;
			
			if( loop ) {
				// playingLoop is never reset, so after the first loop starts, later loop requests
				// resume that stream whatever resource_id is passed.
				if( playingLoop ) {
					pool.resume(loopID);
				} else {
					// A loop count of -1 repeats until paused; the returned stream id is kept for
					// pause and resume.
					loopID = pool.play(sound_id, volume, volume, priority, -1, 1f);
					playingLoop = true;
				}
			} else {
				// A loop count of 0 plays the sound once.
				pool.play(sound_id, volume, volume, priority, 0, 1f);
			}
		}
	}
	
	public boolean loopPlaying() {
		return playingLoop;
	}
	
	public void pauseLoop() {
		pool.pause(loopID);
	}
	
}
