/*
 * Gathers several unrelated one-argument callbacks in one class; classId, fixed at construction,
 * picks the branch, and each branch casts captured and p1 to its own types, so an id paired with
 * the wrong argument fails at the cast.
 */
package io.wondrous.sns.miniprofile

import android.view.View
import android.widget.FrameLayout
import com.meetme.util.android.Views
import io.wondrous.sns.broadcast.ReportBroadcasterUseCase
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.streamersubscription.IsUserSubscribedToCurrentUserUseCase
import java.util.Date
import sns.option.Option

class MiniProfileViewModelLambda35(val captured: Any?, val classId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> (this.captured as ReportBroadcasterUseCase).report(p1 as ReportBroadcastData)
        1 -> {
            (captured as View).visibility = if ((p1 as LiveConfig).isMiniProfileChatGiftsEnabled) View.VISIBLE else View.GONE
            Unit
        }
        2 -> Views.setVisible(p1 as Boolean, this.captured as FrameLayout)
        // Chains to branch 4: the pair's Option<Date> becomes the captured value of a new id-4
        // instance, while the user details only supply tmgUserId for the subscription check.
        3 -> (captured as IsUserSubscribedToCurrentUserUseCase).isSubscribed((p1 as Pair<Option<Date>, SnsUserDetails>).second.tmgUserId).map(MiniProfileViewModelLambda1(MiniProfileViewModelLambda35(p1.first, 4), 3))
        4 -> MiniProfileViewModel.BlockActionDetails((this.captured as Option<*>).orNull() as Date?, (p1 as Option<*>).isDefined())
        // Ban survives only when both the admin configs and LiveConfig allow it, and the third
        // field is replaced by miniProfileShowBlockAndReport.
        5 -> (p1 as SnsLiveAdminConfigs).copy(p1.canAdminBan && (this.captured as LiveConfig).isMiniProfileBanEnabled, p1.canAdminDelete, (this.captured as LiveConfig).miniProfileShowBlockAndReport)
        6 -> MiniProfileViewModel.ParamsUpdate((this.captured as MiniProfileViewModel.ProfileParams).userId, p1 as SnsVideo)
        else -> (p1 as UserInventory).getQuantity(this.captured as String) > 0
    }
}
