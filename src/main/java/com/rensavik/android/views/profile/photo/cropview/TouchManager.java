/*
 * Declares an empty package-private type with no fields or methods.
 */
package com.rensavik.android.views.profile.photo.cropview;

class TouchManager {
}
