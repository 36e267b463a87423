/*
 * Opens a mini profile for one user when a pair of ids arrives. It combines the profile fields
 * captured at construction with the helper's broadcast mode and source type as they stand at that
 * moment.
 */
package io.wondrous.sns

import android.text.TextUtils
import android.util.Pair
import io.reactivex.functions.Consumer
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.data.model.battles.SnsBattle

class LiveBroadcastActivityHelperMiniProfileConsumer(private var helper: LiveBroadcastActivityHelper, private var userId: String?, private var firstName: String?, private var lastName: String?, private var thumbnailUrl: String?, private var isFollowing: Boolean, private var isFriend: Boolean, private var battle: SnsBattle?, private var sourceId: String?) : Consumer<Any> {
    override fun accept(opt: Any) {
        val o = opt as Pair<*, *>
        // The profile counts as public when userId equals either element of the pair.
        // TextUtils.equals treats two nulls as equal, so a null userId matches a null element.
        val isPublicProfile = TextUtils.equals(userId, o.first as CharSequence?) || TextUtils.equals(userId, o.second as CharSequence?)
        // The mode flags are read when the pair arrives, not when the consumer was built. The
        // battle id is null when there is no battle.
        helper.mMiniProfileManager.create(
            userId,
            firstName,
            lastName,
            thumbnailUrl,
            isFollowing,
            isFriend,
            helper.mIsBouncer,
            isPublicProfile,
            battle?.battleId,
            sourceId,
            helper.currentBroadcastMode is BroadcastMode.NextDate,
            helper.currentBroadcastMode is BroadcastMode.NextGuest,
            helper.currentBroadcasterSourceType
        )
            .show(helper.mActivity)
    }
}
