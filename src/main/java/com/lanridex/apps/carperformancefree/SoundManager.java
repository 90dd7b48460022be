/*
 * Wraps a SoundPool of at most two streams and maps caller indexes to loaded sound ids; initSounds
 * must run first, since the other methods use the fields it sets.
 */
package com.lanridex.apps.carperformancefree;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

//Loads the run's sounds and plays them by the index they were added under.
public class SoundManager {

	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolMap;
	private Context mContext;

	public void initSounds(Context context) {
		mContext = context;
		mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
	}

	public void addSound(int index, int resId) {
		mSoundPoolMap.put(index, mSoundPool.load(mContext, resId, 1));
	}

	public void playSound(int index) {
		// An index never passed to addSound gives null from the map, and unboxing it throws
		// NullPointerException.
		mSoundPool.play(mSoundPoolMap.get(index), 1, 1, 1, 0, 1f);
	}

}
