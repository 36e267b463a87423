/*
 * Screen actions and fragment manager access needed by the profile bottom sheet menu.
 */
package com.rensavik.android.features.profile.bottom_sheet

import androidx.fragment.app.FragmentManager

interface ProfileBottomSheetInterface {
    fun getFragmentManagerHelper(): FragmentManager?
    fun openProfileSettings()
    fun openProfileInsights()
    fun openProfileEdit()
}
