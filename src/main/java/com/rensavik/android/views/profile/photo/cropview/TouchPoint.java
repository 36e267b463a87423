/*
 * Holds a float x/y pair and prints it as "(x, y)" with four decimals, in US locale.
 */
package com.rensavik.android.views.profile.photo.cropview;

import java.util.Locale;

class TouchPoint {
  private float x;
  private float y;

  public TouchPoint() {}

  @Override public final String toString() {
    return String.format(Locale.US, "(%.4f, %.4f)", x, y);
  }
}
