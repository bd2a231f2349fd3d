/*
 * Holds one process-wide SoundPool with seven raw sounds, loaded when the first getInstance call
 * creates it. Later calls return that same instance and ignore their Context argument.
 */
package com.ralvalio.gamesfortwo;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.Random;

public class SoundManager {

  private static Random random = new Random();

  private static SoundManager instance;

  private Context context;

  private SoundPool soundPool;
  /**
   * Maps keys 1 to 7 to the sample IDs that SoundPool.load returned, in load order: 1–3 kiss_boy,
   * 4–6 kiss_girl, 7 magic.
   */
  private SparseIntArray soundIds;

  private SoundManager(Context context) {
    this.context = context;
    loadSounds();
  }

  public static SoundManager getInstance(Context context) {
    if (instance == null) {
      instance = new SoundManager(context);
    }
    return instance;
  }

  private void loadSounds() {
    // At most six streams play at once. load returns an ID at once while decoding goes on in the
    // background, so a sample may not be playable right after construction.
    soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 100);
    soundIds = new SparseIntArray();
    soundIds.put(1, soundPool.load(context, SoundIds.kiss_boy1, 1));
    soundIds.put(2, soundPool.load(context, SoundIds.kiss_boy2, 1));
    soundIds.put(3, soundPool.load(context, SoundIds.kiss_boy3, 1));
    soundIds.put(4, soundPool.load(context, SoundIds.kiss_girl1, 1));
    soundIds.put(5, soundPool.load(context, SoundIds.kiss_girl2, 1));
    soundIds.put(6, soundPool.load(context, SoundIds.kiss_girl3, 1));
    soundIds.put(7, soundPool.load(context, SoundIds.magic, 1));
  }
}
