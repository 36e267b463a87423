/*
 * Lets the profile bottom sheet helper reach the host's fragment manager, context and profile
 * screens.
 */
package com.rensavik.android.features.profile

import android.content.Context

import androidx.fragment.app.FragmentManager

interface ProfileBottomSheetInterface {
    val fragmentManagerHelper: FragmentManager?
    val contextHelper: Context?

    fun openProfileSettings()
    fun openProfileInsights()
    fun openProfileEdit()
    
}
