/*
 * Four animation resource IDs, all sharing the upper half 0x7f01.
 */
package com.jx.jztoolpro;

public final class R$anim {
  public static final int chrysanthemum_loading = 0x7f010018;

  public static final int cycle_7 = 0x7f010019;

  public static final int shake = 0x7f010022;

  public static final int warn_animation_fade = 0x7f010023;

  private R$anim() {}
}
