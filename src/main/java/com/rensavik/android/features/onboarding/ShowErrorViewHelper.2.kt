package com.rensavik.android.features.onboarding

import android.content.Context
import androidx.core.content.ContextCompat
import com.rensavik.android.R

/**
 * Both colors are looked up through the receiving context on every access; nothing is cached.
 */
val Context.ColorLightRed get() = ContextCompat.getColor(this, R.color.login_light_red_text)
val Context.ColorLighterRed
    get() = ContextCompat.getColor(this, R.color.login_lighter_red_text)
