/*
 * Declares ImageViolationViewDialog as a class with no constructor parameters, members or
 * supertype.
 */
package com.rensavik.android.features.profile.image_violation

class ImageViolationViewDialog
