/*
 * Logs each step of the signup photo crop flow as its own analytics event through IAnalytics.
 * Opening the first or second crop screen, and tapping next or back on either screen, each give
 * one event per call.
 */
package com.rensavik.android.features.onboarding.photo_add.events

import androidx.compose.runtime.internal.StabilityInferred

import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.IAnalytics

@StabilityInferred(parameters = 0)
class CropEventLogger(private val analytics: IAnalytics) : ICropEventLogger {
    override fun firstCropOpened() = analytics.log(EventIn.Signup.FirstCrop_opened())
    override fun secondCropOpened() = analytics.log(EventIn.Signup.SecondCrop_opened())
    override fun firstCropTapOnNext() = analytics.log(EventIn.Signup.FirstCrop_tapOnNext())
    override fun firstCropTapOnBack() = analytics.log(EventIn.Signup.FirstCrop_tapOnBack())
    override fun secondCropTapOnNext() = analytics.log(EventIn.Signup.SecondCrop_tapOnNext())
    override fun secondCropTapOnBack() = analytics.log(EventIn.Signup.SecondCrop_tapOnBack())
}
