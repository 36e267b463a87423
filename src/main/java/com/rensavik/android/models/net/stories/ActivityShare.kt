/*
 * A request body that Gson writes as an activity_share object holding the caption.
 */
package com.rensavik.android.models.net.stories

import com.google.gson.annotations.SerializedName

class ActivityShare(caption: String) {
    @SerializedName("activity_share")
    val captionWrapper = CaptionWrapper(caption = caption)

    class CaptionWrapper(val caption: String)
}
