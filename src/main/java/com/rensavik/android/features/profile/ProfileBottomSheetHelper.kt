/*
 * Opens the profile menu bottom sheet and sends the chosen item to the profile screen through
 * ProfileBottomSheetInterface. showBottomSheetMenu keeps the sheet it builds and registers this
 * helper as its listener, so menuOptionSelected can dismiss that same sheet after acting on a
 * choice. When the sheet reports SHEET_CLOSED, the stored reference is cleared and later dismiss
 * calls do nothing.
 */
package com.rensavik.android.features.profile

import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.views.MenuBottomSheet

class ProfileBottomSheetHelper(val view: ProfileBottomSheetInterface?) : MenuBottomSheet.BottomSheetMenuListener {

    private var menuBottomSheet: MenuBottomSheet? = null

    fun showBottomSheetMenu() {
        // Without a fragment manager from the view, no sheet is built or shown.
        view?.fragmentManagerHelper?.let { fragmentManagerHelper ->
            val sheetResId = R.menu.menu_profile_bottomsheet
            menuBottomSheet = MenuBottomSheet.buildWith(sheetResId, this)
            menuBottomSheet?.show(fragmentManagerHelper, "")
        }
    }

    override fun menuOptionSelected(id: Int) {
        view?.let { view ->
            if (id == MenuBottomSheet.SHEET_CLOSED) {
                menuBottomSheet = null
            } else {
                // Ids other than these four are ignored and leave the sheet open.
                when (id) {
                    R.id.action_settings -> {
                        view.openProfileSettings()
                        menuBottomSheet?.dismiss()
                    }
                    R.id.action_insights -> {
                        view.openProfileInsights()
                        menuBottomSheet?.dismiss()
                    }
                    R.id.action_shop -> {
                       // The shop item is routed as a URI and needs a context; without one nothing
                       // opens and the sheet stays shown.
                       view.contextHelper?.let {
                           SimpleDi.uriRouterService(it)?.handleUri("hrnt://open_webview_otp/contributors/shop")
                           menuBottomSheet?.dismiss()
                       }
                    }
                    R.id.action_edit_profile -> {
                        view.openProfileEdit()
                        menuBottomSheet?.dismiss()
                    }
                }
            }
        }
    }
}
