/*
 * Declares a singleton object that has no members.
 */
package com.rensavik.android.features.chat.expiring_photos

object ExpiringPhotoViewHelper {
}
