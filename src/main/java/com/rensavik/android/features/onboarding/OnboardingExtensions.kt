/*
 * Helpers shared by the onboarding screens: a custom enter/exit activity transition, a continue
 * button styled by its enabled state, an EditText made read-only but still clickable, and lookups
 * of the hosting SplashActivity that give null under any other host.
 */
package com.rensavik.android.features.onboarding

import android.app.Activity
import android.graphics.Color
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import com.rensavik.android.R
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.utils.helpers.isValid

fun Activity.animateTransition() = overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)

/**
 * Both branches set the background and the text color, so alternating calls never leave a mixed
 * style.
 */
fun Button.onBoardingSetContinueButtonEnabled(isEnable: Boolean) {
    isEnabled = isEnable
    if (isEnable) {
        setBackgroundResource(R.drawable.bg_rounded_corner_primary_small)
        setTextColor(Color.WHITE)
    } else {
        setBackgroundResource(R.drawable.bg_rounded_corner_disabled_small)
        setTextColor(Color.LTGRAY)
    }
}

/**
 * Without focus and with TYPE_NULL no keyboard opens, but clicks still arrive; returns the same
 * view for chaining.
 */
fun  EditText.setAsClickableReadOnly() :EditText{
    this.isFocusable= false
    this.isClickable = true
    this.isCursorVisible = false
    this.inputType = InputType.TYPE_NULL
    return this
}

/**
 * Null unless isValid holds and the host is a SplashActivity.
 */
val BaseFragment.splashActivity
    get() = if (this.isValid) activity as? SplashActivity else null

/**
 * The splash screen that hosts the login, sign-up and onboarding fragments, or null when this
 * fragment is detached or hosted elsewhere.
 */
fun androidx.fragment.app.Fragment.getSplashActivity(): SplashActivity? = activity as? SplashActivity

/**
 * A static function with its own JVM name for Java callers.
 */
@JvmName("splashActivityOf")
fun getSplashActivity(fragment: androidx.fragment.app.Fragment): SplashActivity? = fragment.getSplashActivity()
