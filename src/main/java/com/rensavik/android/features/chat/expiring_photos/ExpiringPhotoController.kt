/*
 * Holds an expiring-photo interactor, which is built with default dependencies unless one is
 * passed in.
 */
package com.rensavik.android.features.chat.expiring_photos

class ExpiringPhotoController(private val interactor: ExpiringPhotoInteractor = ExpiringPhotoInteractor())
