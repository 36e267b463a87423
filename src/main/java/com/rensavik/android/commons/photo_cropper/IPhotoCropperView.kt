/*
 * Declares an empty interface with no methods or properties at all.
 */
package com.rensavik.android.commons.photo_cropper

interface IPhotoCropperView
