/*
 * Opens PremiumFeaturesBottomSheetActivity from a caller's activity. It first tries
 * startWithNavFramework, and only if that returns false does it build an explicit intent carrying
 * the same arguments and launch it with a slow fade.
 */
package com.rensavik.android.features.premium_unbundling.web

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.R

@StabilityInferred(parameters = 1)
object PremiumFeatures {
    enum class Type {
        DYNAMIC_SEMI, DYNAMIC_FULL
    }

    @JvmStatic
    fun start(activity: Activity?, path: String?, size: String, paywall: String?) {
        // A null activity turns the whole call into a no-op.
        activity?.let {
            if (!PremiumFeaturesBottomSheetActivity.startWithNavFramework(
                    activity = it,
                    path = path,
                    size = size,
                    paywall = paywall,
                    shouldCloseAfterAction = true
                )
            ) {

                Intent(it, PremiumFeaturesBottomSheetActivity::class.java).apply {
                    putExtra("path", path)
                    putExtra("size", size)
                    // paywall is written only when non-null, while path is written even when null.
                    paywall?.let {
                        putExtra("paywall", it)
                    }
                    putExtra("should_close_after_action", true)
                }.also { intent ->
                    it.startActivity(intent)
                    // This call must follow startActivity so the fade animations replace the
                    // default transition for this launch.
                    it.overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow)
                }
            }
        }
    }
}
