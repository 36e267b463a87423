/*
 * Handles choices from the profile menu bottom sheet. Each known item id is mapped to an action on
 * the view, and the sheet is dismissed afterwards. The caller must assign `menuBottomSheet` for
 * dismissal to have any effect.
 */
package com.rensavik.android.features.profile.bottom_sheet

import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.views.MenuBottomSheet

class ProfileBottomSheetHelper(
    val view: ProfileBottomSheetInterface?,
): MenuBottomSheet.BottomSheetMenuListener {

    /**
     * Cleared when the sheet reports it has closed, so a closed sheet is not kept.
     */
    var menuBottomSheet: MenuBottomSheet? = null

    override fun menuOptionSelected(intResult: Int) {
        // With no view, every result is ignored, including the close signal.
        if (view == null) return

        if (intResult == MenuBottomSheet.SHEET_CLOSED) {
            menuBottomSheet = null
            return
        }

        // An unknown id does nothing and leaves the sheet open.
        when (intResult) {
            R.id.action_settings -> {
                view.openProfileSettings()
                menuBottomSheet?.dismiss()
            }
            R.id.action_insights -> {
                view.openProfileInsights()
                menuBottomSheet?.dismiss()
            }
            R.id.action_shop -> {
                // Logs the analytics event before navigating.
                Analytics.log(EventIn.Profile.TapOnHornetShop())
                SimpleDi.navigate("hrnt://open_webscreen_otp/i/shop")
                menuBottomSheet?.dismiss()
            }
            R.id.action_edit_profile -> {
                view.openProfileEdit()
                menuBottomSheet?.dismiss()
            }
        }
    }
}
