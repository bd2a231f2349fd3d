/*
 * Raw audio resource IDs. SoundManager loads the seven from kiss_boy1 through magic into its
 * SoundPool.
 */
package com.ralvalio.gamesfortwo;

public final class SoundIds {

  /**
   * Values come from the build's R.raw, so renaming a sound file breaks the matching line here.
   */
  public static final int kiss1 = R.raw.kiss1;
  public static final int kiss2 = R.raw.kiss2;
  public static final int kiss3 = R.raw.kiss3;
  public static final int kiss4 = R.raw.kiss4;
  public static final int kiss_boy1 = R.raw.kiss_boy1;
  public static final int kiss_boy2 = R.raw.kiss_boy2;
  public static final int kiss_boy3 = R.raw.kiss_boy3;
  public static final int kiss_girl1 = R.raw.kiss_girl1;
  public static final int kiss_girl2 = R.raw.kiss_girl2;
  public static final int kiss_girl3 = R.raw.kiss_girl3;
  public static final int magic = R.raw.magic;
}
