/*
 * An empty singleton object that declares no members.
 */
package com.rensavik.commons.feature.photo.cropper

object ImageCropper
