/*
 * Declares a singleton with no members, usable only as a marker value.
 */
package com.rensavik.android.features.permissions

object CameraAndStoragePermissionError
