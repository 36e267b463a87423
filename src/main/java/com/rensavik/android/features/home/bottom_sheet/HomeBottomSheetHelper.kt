/*
 * Turns menu bottom sheet selections into calls on a home screen view. Each recognised option id
 * calls the matching view action and then dismisses menuBottomSheet, if one has been assigned.
 * Both share options first log an analytics event carrying the email from FeedEventLogger.
 */
package com.rensavik.android.features.home.bottom_sheet

import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.FeedEventLogger
import com.rensavik.android.views.MenuBottomSheet

class HomeBottomSheetHelper(val view: IHomeBottomSheet?) :
    MenuBottomSheet.BottomSheetMenuListener {

    var menuBottomSheet: MenuBottomSheet? = null

    override fun menuOptionSelected(id: Int) {
        // With no view, every selection, including the close signal, is ignored.
        if (view == null) {
            return
        }
        when (id) {
            R.id.action_go_live -> {
                view.goLive()
                menuBottomSheet?.dismiss()
            }

            R.id.action_post_moment -> {
                Analytics.log(EventIn.Feed.TapOnShareAMoment("email" to FeedEventLogger.email))
                view.postMoment()
                menuBottomSheet?.dismiss()
            }

            R.id.action_post_video -> {
                Analytics.log(EventIn.Feed.TapOnShareAVideo("email" to FeedEventLogger.email))
                view.postVideo()
                menuBottomSheet?.dismiss()
            }

            MenuBottomSheet.SHEET_CLOSED -> view.onDismiss()
        }
    }
}
