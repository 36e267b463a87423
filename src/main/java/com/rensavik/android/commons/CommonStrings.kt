/*
 * Holds the SharedPreferences file name that PrivatePhotoCountRepo opens.
 */
package com.rensavik.android.commons

const val PRIVATE_PHOTO_COUNT_PREFS_NAME = "PrivatePhotoCountRepov.002-test"
