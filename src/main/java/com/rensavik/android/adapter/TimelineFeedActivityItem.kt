/*
 * Holds the child views of one timeline activity row so that binding code can fill them directly.
 * Every view is looked up once, in the constructor, from the inflated `itemView`. The award fields
 * are nullable overrides required by `AwardItemViewHolder`. The photo fields form separate layout
 * groups for one to four images, a list container and a story block. `createdAt` is the only
 * mutable state and starts as null.
 */
package com.rensavik.android.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.features.awards.AwardItemViewHolder
import org.threeten.bp.ZonedDateTime

/**
 * Implements the award interface only through the three nullable view properties below.
 */
class TimelineFeedActivityItem(itemView: View) : BaseViewHolder(itemView), AwardItemViewHolder {

    /**
     * Because these three are typed nullable, a row layout without the award ids yields null
     * instead of failing, so callers of the award interface must check for null.
     */
    override val awardImageView: View? = itemView.findViewById(R.id.awardImageView)
    override val awardCountTextView: TextView? = itemView.findViewById(R.id.awardCountTextView)
    override val giveAwardLayout: View? = itemView.findViewById(R.id.giveAwardLayout)
    /**
     * The declared types of the fields from here on are non-null. Kotlin checks each lookup result
     * when it is assigned, so a layout that is missing any of these ids throws during
     * construction.
     */
    val titleView: View = itemView.findViewById(R.id.activity_title)
    val bodyView: TextView = itemView.findViewById(R.id.body)
    val thumbnailView: ImageView = itemView.findViewById(R.id.thumbnail)
    val createdAtView: TextView = itemView.findViewById(R.id.created_at)
    val optionsButtonView: ImageButton = itemView.findViewById(R.id.activity_options)

    /**
     * Each numbered group pairs a container (`photos_N`) with N fixed image slots (`photos_N_1` to
     * `photos_N_N`). The single-image case is just one `ImageView`.
     */
    val photos_1_view: ImageView = itemView.findViewById(R.id.photos_1)
    val photos_2_view: View = itemView.findViewById(R.id.photos_2)
    val photos_2_1_view: ImageView = itemView.findViewById(R.id.photos_2_1)
    val photos_2_2_view: ImageView = itemView.findViewById(R.id.photos_2_2)
    val photos_3_view: View = itemView.findViewById(R.id.photos_3)
    val photos_3_1_view: ImageView = itemView.findViewById(R.id.photos_3_1)
    val photos_3_2_view: ImageView = itemView.findViewById(R.id.photos_3_2)
    val photos_3_3_view: ImageView = itemView.findViewById(R.id.photos_3_3)
    val photos_4_view: View = itemView.findViewById(R.id.photos_4)
    val photos_4_1_view: ImageView = itemView.findViewById(R.id.photos_4_1)
    val photos_4_2_view: ImageView = itemView.findViewById(R.id.photos_4_2)
    val photos_4_3_view: ImageView = itemView.findViewById(R.id.photos_4_3)
    val photos_4_4_view: ImageView = itemView.findViewById(R.id.photos_4_4)

    /**
     * Unlike the numbered groups, this one exposes a `ViewGroup` instead of fixed image slots.
     */
    val photos_5_view: View = itemView.findViewById(R.id.photos_5)
    val photos_5_list_view: ViewGroup = itemView.findViewById(R.id.photos_5_list)

    /**
     * The story block combines a caption, a source label and one image under its own container.
     */
    val photos_story_view: View = itemView.findViewById(R.id.photos_story)
    val photos_story_text: TextView = itemView.findViewById(R.id.photos_story_text)
    val photos_story_source: TextView = itemView.findViewById(R.id.story_source)
    val photos_story_1_view: ImageView = itemView.findViewById(R.id.photos_story_1)

    val photo_margin: View = itemView.findViewById(R.id.photo_margin)

    /**
     * Members, like `photos_5`, has an outer view plus a `ViewGroup` for its entries.
     */
    val membersView: View = itemView.findViewById(R.id.members)
    val membersListView: ViewGroup = itemView.findViewById(R.id.members_list)

    val ctaView: View = itemView.findViewById(R.id.activity_cta)
    val ctaButton: Button = itemView.findViewById(R.id.activity_cta_button)

    val reactionsView: View = itemView.findViewById(R.id.activity_reactions)
    val reactionsLikeView: View =
        itemView.findViewById(R.id.activity_reactions_likes) // Entire area of "? likes" TextView AND ThumbUp Icon
    val reactionsLikeTextView: TextView =
        itemView.findViewById(R.id.activity_like_text) // Area of "? likes" TextView
    val reactionsLikeImageButtonView: ImageView =
        itemView.findViewById(R.id.activity_reactions_like) // ThumbUp Icon
    /**
     * The liked and not-liked states use two separate `ImageView`s, not one image that is swapped.
     */
    val reactionsIsLikedImageButtonView: ImageView =
        itemView.findViewById(R.id.activity_reactions_is_liked) // Liked ThumbUp Icon
    val reactionsCommentView: View =
        itemView.findViewById(R.id.activity_reactions_comments) // Entire area of "? comments" TextView AND Messages Icon
    val reactionsCommentTextView: TextView =
        itemView.findViewById(R.id.activity_comments_text) // Area of "? comments" TextView
    val reactionsCommentImageButtonView: ImageView =
        itemView.findViewById(R.id.activity_reactions_comment) // Messages Icon
    val reactionsShare: View = itemView.findViewById(R.id.activity_reactions_share)

    val commentsView: View = itemView.findViewById(R.id.activity_comments)
    val lastCommentTextView: TextView = itemView.findViewById(R.id.activity_comment_display_text)

    /**
     * This comment box has its own text and thumbnail, separate from `commentsView` above.
     */
    val postCommentsView: View = itemView.findViewById(R.id.post_comment_view)
    val postCommentsText: TextView = itemView.findViewById(R.id.post_comment_text)
    val postCommentsThumbnail: ImageView = itemView.findViewById(R.id.post_comment_thumbnail)

    /**
     * Unlike every other field, `createdAt` is a `var`, and nothing in this class assigns it after
     * the initial null.
     */
    var createdAt: ZonedDateTime? = null

    companion object {
        private const val INTERVAL: Long = 1000
    }
}
