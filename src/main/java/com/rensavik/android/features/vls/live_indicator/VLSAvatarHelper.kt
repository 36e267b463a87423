/*
 * Groups a nullable live flag, an identifier, an avatar view and two live-status views into one
 * value.
 */
package com.rensavik.android.features.vls.live_indicator

import android.view.View
import com.rensavik.android.views.BezelImageView

object VLSAvatarHelper {

    data class Input(
        val isLive: Boolean?,
        val vlsId: String?,
        val avatar: BezelImageView?,
        val liveStatusBg: View?,
        val liveStatusImage: View?
    )
}
