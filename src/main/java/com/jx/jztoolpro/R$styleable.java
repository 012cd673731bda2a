/*
 * Pairs attribute ID arrays with index constants for reading custom view attributes. Each array
 * lists R$attr values, and a constant named Group_attr is the position of that attribute in the
 * array named Group. Android's obtainStyledAttributes takes such an array and returns a TypedArray
 * read at those positions. For example GoodsViewGroup_verPadding is 9, and GoodsViewGroup[9] is
 * 0x7f030394, which is R$attr.verPadding, so reordering an array would leave its index constants
 * pointing at the wrong attribute.
 */
package com.jx.jztoolpro;

public final class R$styleable {
  /**
   * Index 0 of CustomRadioButton, which holds 0x7f03034c, R$attr.textColorSelected; index 1 holds
   * 0x7f03034d, textColorUnselected.
   */
  public static final int CustomRadioButton_textColorSelected = 0x00000000;

  public static final int CustomRadioButton_textColorUnselected = 0x00000001;

  public static final int GoodsViewGroup_horInterval = 0x00000000;

  public static final int GoodsViewGroup_horPadding = 0x00000001;

  public static final int GoodsViewGroup_isSelector = 0x00000002;

  /**
   * GoodsViewGroup[3] is 0x7f0301c4, R$attr.itemTextSize; the ten indices 0 to 9 follow the
   * array's ascending attribute IDs.
   */
  public static final int GoodsViewGroup_itemTextSize = 0x00000003;

  public static final int GoodsViewGroup_normal_drawable = 0x00000004;

  public static final int GoodsViewGroup_normal_textColor = 0x00000005;

  public static final int GoodsViewGroup_selected_drawable = 0x00000006;

  public static final int GoodsViewGroup_selected_textColor = 0x00000007;

  public static final int GoodsViewGroup_verInterval = 0x00000008;

  public static final int GoodsViewGroup_verPadding = 0x00000009;

  /**
   * LoadingView has one element, so 0 is its only valid index; LoadingView[0] is 0x7f0302b2,
   * R$attr.radius.
   */
  public static final int LoadingView_radius = 0x00000000;

  /**
   * RCAttrs, RCImageView and RCRelativeLayout use the same nine indices 0 to 8 over arrays with
   * identical contents, so index 7, for example, gives 0x7f030303, R$attr.stroke_color, in all
   * three.
   */
  public static final int RCAttrs_clip_background = 0x00000000;

  public static final int RCAttrs_round_as_circle = 0x00000001;

  public static final int RCAttrs_round_corner = 0x00000002;

  public static final int RCAttrs_round_corner_bottom_left = 0x00000003;

  public static final int RCAttrs_round_corner_bottom_right = 0x00000004;

  public static final int RCAttrs_round_corner_top_left = 0x00000005;

  public static final int RCAttrs_round_corner_top_right = 0x00000006;

  public static final int RCAttrs_stroke_color = 0x00000007;

  public static final int RCAttrs_stroke_width = 0x00000008;

  public static final int RCImageView_clip_background = 0x00000000;

  public static final int RCImageView_round_as_circle = 0x00000001;

  public static final int RCImageView_round_corner = 0x00000002;

  public static final int RCImageView_round_corner_bottom_left = 0x00000003;

  public static final int RCImageView_round_corner_bottom_right = 0x00000004;

  public static final int RCImageView_round_corner_top_left = 0x00000005;

  public static final int RCImageView_round_corner_top_right = 0x00000006;

  public static final int RCImageView_stroke_color = 0x00000007;

  public static final int RCImageView_stroke_width = 0x00000008;

  public static final int RCRelativeLayout_clip_background = 0x00000000;

  public static final int RCRelativeLayout_round_as_circle = 0x00000001;

  public static final int RCRelativeLayout_round_corner = 0x00000002;

  public static final int RCRelativeLayout_round_corner_bottom_left = 0x00000003;

  public static final int RCRelativeLayout_round_corner_bottom_right = 0x00000004;

  public static final int RCRelativeLayout_round_corner_top_left = 0x00000005;

  public static final int RCRelativeLayout_round_corner_top_right = 0x00000006;

  public static final int RCRelativeLayout_stroke_color = 0x00000007;

  public static final int RCRelativeLayout_stroke_width = 0x00000008;

  /**
   * Two entries in ascending ID order, matching the indices 0 and 1 defined above.
   */
  public static final int[] CustomRadioButton = new int[] {
    0x7f03034c, 0x7f03034d
  };

  public static final int[] GoodsViewGroup = new int[] {
    0x7f030192, 0x7f030193, 0x7f0301ab, 0x7f0301c4,
    0x7f030277, 0x7f030278, 0x7f0302d0, 0x7f0302d1,
    0x7f030393, 0x7f030394
  };

  public static final int[] LoadingView = new int[] {
    0x7f0302b2
  };

  /**
   * Holds the same nine values as RCImageView and RCRelativeLayout, but each of the three is built
   * by its own initializer, so they are separate array objects whose contents are equal element by
   * element.
   */
  public static final int[] RCAttrs = new int[] {
    0x7f0300a5, 0x7f0302c0, 0x7f0302c1, 0x7f0302c2,
    0x7f0302c3, 0x7f0302c4, 0x7f0302c5, 0x7f030303,
    0x7f030304
  };

  public static final int[] RCImageView = new int[] {
    0x7f0300a5, 0x7f0302c0, 0x7f0302c1, 0x7f0302c2,
    0x7f0302c3, 0x7f0302c4, 0x7f0302c5, 0x7f030303,
    0x7f030304
  };

  public static final int[] RCRelativeLayout = new int[] {
    0x7f0300a5, 0x7f0302c0, 0x7f0302c1, 0x7f0302c2,
    0x7f0302c3, 0x7f0302c4, 0x7f0302c5, 0x7f030303,
    0x7f030304
  };

  private R$styleable() {}
}
