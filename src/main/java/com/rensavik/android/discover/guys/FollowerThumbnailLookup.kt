/*
 * Maps a follower slot index to one of six thumbnail views in the activity's profile details tray,
 * as a one-argument function: 0 through 5 give followersThumbnail1 through followersThumbnail6, so
 * invoke(2) returns followersThumbnail3.
 */
package com.rensavik.android.discover.guys

import android.widget.ImageView

import com.rensavik.android.R
import com.rensavik.android.views.BezelImageView

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class FollowerThumbnailLookup(private final val activity: GuyShowActivity) : Lambda<ImageView>(1), Function1<Int, ImageView>{
    override fun invoke(index: Int): ImageView {
        // Each branch searches the tray again with findViewById, and the !! throws
        // NullPointerException if profileDetailsTrayView is not yet set.
        if (index == 0) {
            return activity.profileDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail1)
        } else if (index == 1) {
            return activity.profileDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail2)
        } else if (index == 2) {
            return activity.profileDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail3)

        } else if (index == 3) {
            return activity.profileDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail4)

        } else if (index == 4) {
            return activity.profileDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail5)

        } else if (index == 5) {
            return activity.profileDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail6)
        } else {
            // Any other index, such as 6 or -1, ends here, so callers must stay within the six
            // slots.
            throw IllegalArgumentException("Unsupported index " + index)
        }
    }
}
