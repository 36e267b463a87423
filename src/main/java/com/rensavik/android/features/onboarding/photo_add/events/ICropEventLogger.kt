/*
 * Callbacks for opening and leaving the first and second signup crop screens.
 */
package com.rensavik.android.features.onboarding.photo_add.events

interface ICropEventLogger {
    fun firstCropOpened()
    fun secondCropOpened()
    fun firstCropTapOnNext()
    fun firstCropTapOnBack()
    fun secondCropTapOnNext()
    fun secondCropTapOnBack()
}
