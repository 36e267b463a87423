/*
 * Package-private class with only a public no-argument constructor and no state.
 */
package com.rensavik.android.views.profile.photo.cropview;

class CropViewConfig {

  public CropViewConfig() {}
}
