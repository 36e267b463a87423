package com.rensavik.android.models.local

import android.os.Parcelable

import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.Story

/**
 * Behaviour defining model/class which can be shared across the app, e.g. as a moment or DM.
 *
 * @property id The unique ID of the shareable item
 * @property url The external URL of the shareable item (if available)
 * @property momentShareable Can be shared as a Moment
 * @property directShareable Can be shared as a DM/Chat message
 */
abstract class ShareObject(
    val id: String,
    val url: String?,
    val momentShareable: Boolean,
    val directShareable: Boolean) : Parcelable {

        /**
         * The backing instance of the [Activities.Activity] item.
         */
        @Volatile var activity: Activities.Activity? = null;

        /**
         * Both factories take the id, image and title the same way as the matching class's own
         * create.
         */
        companion object {

            /**
         * Create a [ShareObject] from a news item
         *
         * @param story The news item to share
         * @return New instance of a shareable class
         */
        fun create(story: Story) =
            StoryShareData(story.id.toString(), story.headerImageUrl, story.title, story.url, story.external)
            /**
             * Create a [ShareObject] from an activity item
             *
             * @param activity The activity item to share
             * @return New instance of a shareable class
             */
            fun create(activity: Activities.Activity) =
                ActivityShareData(
                    activity.id,
                    activity.photos?.firstOrNull()?.photo?.squareUrl ?: "",
                    activity.bottomHeading ?: ""
                ).apply {
                    // This factory sets the backing activity; ActivityShareData.create does not,
                    // so objects built there keep activity null.
                    this.activity = activity;
                };
        }
}
