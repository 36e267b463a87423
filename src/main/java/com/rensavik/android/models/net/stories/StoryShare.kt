/*
 * A request body that Gson writes as a story_share object holding the caption.
 */
package com.rensavik.android.models.net.stories

import com.google.gson.annotations.SerializedName

class StoryShare(caption: String) {
    @SerializedName("story_share")
    val captionWrapper = CaptionWrapper(caption = caption)

    class CaptionWrapper(val caption: String)
}
