/*
 * Binds one feed item: a header with title, relative time and options menu, an author thumbnail,
 * and a horizontal list of story entries nested in the same activity. bindView stores the
 * activity, then fills the header, the thumbnail and the carousel, in that order. The carousel
 * step builds a fresh CarouselActivityAdapter from the nested entries and binds each one in a
 * MomentCarouselItem. Both nested classes are inner classes, so they read the outer holder's
 * context, delegate, carouselView and current carouselActivity. Every tap, whether on a menu
 * choice, thumbnail, story, like or comment, is passed to TimelineFeedDelegate rather than handled
 * here.
 */
package com.rensavik.android.adapter.feed

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.adapter.TimelineFeedAdapter.Companion.markdownLinkifier
import com.rensavik.android.adapter.TimelineFeedAdapter.RouterUrlClickKind
import com.rensavik.android.analytics.FeedEventLogger
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.models.net.response.Activities.Activity
import com.rensavik.android.models.net.response.Reactions
import com.rensavik.android.views.BezelImageView
import java.util.Locale
import javax.support.v8.lang.LongCompat

class FeedStoryCarousel(
    itemView: View,
    val context: Context,
    val timelineFeedDelegate: TimelineFeedAdapter.TimelineFeedDelegate
) : BaseViewHolder(itemView) {
    /**
     * Set by bindView before any bind helper runs. The helpers and the carousel adapter all read
     * it, so using them before the first bindView throws an uninitialized-property error.
     */
    private lateinit var carouselActivity: Activity
    private val titleView: View = itemView.findViewById(R.id.activity_title)
    private val titleTextView: TextView = itemView.findViewById(R.id.title)
    private val thumbnailView: ImageView = itemView.findViewById(R.id.thumbnail)
    private val createdAtView: TextView = itemView.findViewById(R.id.created_at)
    private val body = itemView.findViewById<View>(R.id.body)
    private val optionsButtonView: ImageButton =
        itemView.findViewById(R.id.activity_options)
    private val carouselView: RecyclerView = itemView.findViewById(R.id.carousel_view)

    /**
     * The carousel is bound last because it builds an adapter that snapshots the activity's nested
     * entries at that moment.
     */
    fun bindView(activity: Activity) {
        carouselActivity = activity
        bindHeader()
        bindThumbnail()
        bindCarousel()
    }

    private fun bindHeader() {
        // With no title, the whole header is hidden and the early return leaves body, time text
        // and the options listener as a previous bind left them.
        if (carouselActivity.title == null) {
            titleView.visibility = View.GONE
            return
        }
        titleView.visibility = View.VISIBLE
        titleTextView.text = carouselActivity.title
        markdownLinkifier(carouselActivity.activityType, itemView.context, timelineFeedDelegate)
            .into(titleTextView)
        // The body is hidden only on the titled path; the carousel replaces it in this layout.
        body.visibility = View.GONE
        // Ages under 45000 ms show the "just now" string. For example, an item created 30 s ago
        // shows that string, while one created 10 minutes ago gets DateUtils relative text with a
        // minimum resolution of 0 ms.
        createdAtView.text = if (System.currentTimeMillis() - carouselActivity.createdAt.toInstant().toEpochMilli() < 45000) {
            context.resources.getString(R.string.comment_just_now)
        } else {
            DateUtils.getRelativeTimeSpanString(
                carouselActivity.createdAt.toInstant().toEpochMilli(),
                System.currentTimeMillis(),
                0
            ).toString()
        }
        // The listener reads carouselActivity when tapped, not when bound, so after a rebind it
        // acts on the newest activity.
        optionsButtonView.setOnClickListener {
            val menu = PopupMenu(context, it)
            menu.inflate(
                if (carouselActivity.isOwnedByMe)
                    R.menu.menu_own_activity
                else
                    R.menu.menu_others_activity
            )
            // The ignore entry's visibility is only adjusted on the others-activity menu. The safe
            // call tolerates a menu that has no such item.
            if (!carouselActivity.isOwnedByMe) {
                menu.menu.findItem(R.id.menu_ignore_activity)?.isVisible =
                    carouselActivity.isIgnorable
            }
            menu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_delete_own_activity -> {
                        timelineFeedDelegate.onDeleteOwnActivityClicked(carouselActivity.id)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.menu_ignore_activity -> {
                        // Ignoring requires both profile and profile id to be present; either
                        // being null throws here.
                        timelineFeedDelegate.onIgnoreActivityClicked(carouselActivity.profile!!.id!!)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.menu_report_activity -> {
                        timelineFeedDelegate.onReportActivityClicked(carouselActivity.id)
                        return@setOnMenuItemClickListener true
                    }
                }
                // Returning false for unmatched items lets PopupMenu treat them as unhandled.
                false
            }
            menu.show()
        }
    }

    private fun bindThumbnail() {
        if (carouselActivity.thumbnail != null) {
            thumbnailView.visibility = View.VISIBLE
            GlideApp.with(context)
                .load(carouselActivity.thumbnail!!.url)
                .placeholder(R.drawable.placeholder_user)
                .error(R.drawable.placeholder_user)
                .into(thumbnailView)
            // Holders are recycled, so the previous member's click listener is cleared first. A
            // profile without an id then leaves the thumbnail with no click action.
            thumbnailView.setOnClickListener(null)
            carouselActivity.profile?.id?.let { memberId ->
                thumbnailView.setOnClickListener {
                    timelineFeedDelegate.onRouterUrlClick(
                        String.format(
                            Locale.US,
                            "/members/%s",
                            LongCompat.toUnsignedString(memberId)
                        ),
                        RouterUrlClickKind.Thumbnail(carouselActivity.activityType),
                        carouselActivity
                    )
                }
            }
        } else {
            // Clearing the Glide request stops a pending load from a recycled bind from landing in
            // a hidden view.
            GlideApp.with(itemView.context).clear(thumbnailView)
            thumbnailView.visibility = View.GONE
        }
        (thumbnailView as? BezelImageView)?.apply {
            // Elvis binds tighter than ">", so this reads (level ?: 0) > 0. A missing profile or
            // level counts as 0 and shows no badge, while a level of 2 shows it.
            setHornetBadgeVerified(carouselActivity.profile?.verificationLevel ?: 0 > 0)
        }
    }

    private fun bindCarousel() {
        // Nulling the adapter when there are no entries releases the previous adapter and its
        // holders for a recycled row.
        if (carouselActivity.activities.isNullOrEmpty()) {
            carouselView.adapter = null
            carouselView.visibility = View.GONE
            return
        }
        carouselView.visibility = View.VISIBLE
        // A new horizontal layout manager and a new adapter are created on every bind instead of
        // being reused.
        carouselView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        carouselView.adapter = CarouselActivityAdapter()
    }

    /**
     * The string is compared with each nested activity's activityType to choose the STORY_MOMENT
     * view type.
     */
    enum class CarouselActivityType(val type: String) {
        STORY("story");
    }

    inner class CarouselActivityAdapter() :
        RecyclerView.Adapter<BaseViewHolder>() {

        /**
         * View type id for story entries; the setter is private, so it stays 0 from outside the
         * class.
         */
        var STORY_MOMENT = 0
            private set

        /**
         * Mapped once when the adapter is built. The !! relies on bindCarousel creating the
         * adapter only after checking that the list is neither null nor empty.
         */
        val activities = carouselActivity.activities!!.map { it.activity }

        override fun getItemViewType(position: Int): Int {
            val activity = activities[position]
            // Entries whose type is not "story" get RecyclerView.INVALID_TYPE.
            return if (activity?.activityType == CarouselActivityType.STORY.type)
                STORY_MOMENT
            else
                RecyclerView.INVALID_TYPE;
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Both branches inflate the same story layout, so every view type ends up as a
            // MomentCarouselItem.
            return when (viewType) {
                STORY_MOMENT -> MomentCarouselItem(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_feed_carousel_story,
                        parent,
                        false
                    )
                )
                else -> MomentCarouselItem(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_feed_carousel_story,
                        parent,
                        false
                    )
                )
            }
        }

        /**
         * Counts the outer activity's entry list. map keeps the size, so this matches activities
         * as long as carouselActivity has not been rebound since the adapter was built.
         */
        override fun getItemCount() = carouselActivity.activities?.size ?: 0

        /**
         * Only MomentCarouselItem holders are bound, and each receives its adapter position for
         * later refreshes. Any other holder type is left as is.
         */
        override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
            return when (viewHolder) {
                is MomentCarouselItem -> viewHolder.bindView(activities[position], position)
                else -> {
                }
            }
        }
    }

    /**
     * An inner holder for one story entry. It uses the outer context, delegate and carouselView,
     * and it refreshes itself through the outer adapter.
     */
    inner class MomentCarouselItem(itemView: View) : BaseViewHolder(itemView) {
        private val titleView: View = itemView.findViewById(R.id.activity_title)
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val thumbnailView: ImageView = itemView.findViewById(R.id.thumbnail)
        private val createdAtView: TextView = itemView.findViewById(R.id.created_at)
        private val options: View = itemView.findViewById(R.id.activity_options)
        private val body: TextView = itemView.findViewById(R.id.body)
        private val storyContent: View = itemView.findViewById(R.id.story_content)
        private val storyImage: ImageView = itemView.findViewById(R.id.story_image)
        private val storyTitle: TextView = itemView.findViewById(R.id.story_title)
        private val reactionsView: View = itemView.findViewById(R.id.activity_reactions)
        private val reactionsLikeView: View = itemView.findViewById(R.id.activity_reactions_likes)
        private val reactionsLikeTextView: TextView = itemView.findViewById(R.id.activity_like_text)
        private val reactionsLikeImageButtonView: ImageView = itemView.findViewById(R.id.activity_reactions_like)
        private val reactionsIsLikedImageButtonView: ImageView =
            itemView.findViewById(R.id.activity_reactions_is_liked)
        private val reactionsCommentView: View = itemView.findViewById(R.id.activity_reactions_comments)
        private val reactionsCommentTextView: TextView = itemView.findViewById(R.id.activity_comments_text)
        private val reactionsCommentImageButtonView: ImageView = itemView.findViewById(R.id.activity_reactions_comment)

        /**
         * Replaced on every bindView; the click listeners read it when tapped.
         */
        lateinit var activity: Activity

        fun bindView(activity: Activity, position: Int) {
            this.activity = activity
            bindHeader()
            bindThumbnail()
            bindContent()
            bindReactions(position)
        }

        /**
         * A null title hides the header and returns before body, options and time are updated.
         */
        private fun bindHeader() {
            if (activity.title == null) {
                titleView.visibility = View.GONE
                return
            }
            titleView.visibility = View.VISIBLE
            titleTextView.text = activity.title
            options.visibility = View.GONE
            // Setting min and max to 2 makes the body always take exactly two lines, so carousel
            // cards keep the same height.
            body.minLines = 2
            body.maxLines = 2
            body.text = activity.body
            markdownLinkifier(activity.activityType, itemView.context, timelineFeedDelegate)
                .into(titleTextView)
            createdAtView.text = if (System.currentTimeMillis() - activity.createdAt.toInstant()
                    .toEpochMilli() < 45000
            ) {
                context.resources.getString(R.string.comment_just_now)
            } else {
                DateUtils.getRelativeTimeSpanString(
                    activity.createdAt.toInstant().toEpochMilli(),
                    System.currentTimeMillis(),
                    0
                ).toString()
            }
        }

        private fun bindThumbnail() {
            if (activity.thumbnail != null) {
                thumbnailView.visibility = View.VISIBLE
                // Glide is called with the outer holder's context here, while the clear in the
                // else branch uses this item's view context.
                GlideApp.with(context)
                    .load(activity.thumbnail!!.url)
                    .placeholder(R.drawable.placeholder_user)
                    .error(R.drawable.placeholder_user)
                    .into(thumbnailView)
                thumbnailView.setOnClickListener(null)
                activity.profile?.id?.let { memberId ->
                    thumbnailView.setOnClickListener {
                        // The member route is sent together with the outer carousel activity, not
                        // this entry.
                        timelineFeedDelegate.onRouterUrlClick(
                            String.format(Locale.US, "/members/%s", LongCompat.toUnsignedString(memberId)),
                            RouterUrlClickKind.Thumbnail(activity.activityType),
                            carouselActivity
                        )
                    }
                }
            } else {
                GlideApp.with(itemView.context).clear(thumbnailView)
                thumbnailView.visibility = View.GONE
            }
        }

        private fun bindContent() {
            storyImage.visibility = View.VISIBLE
            storyTitle.visibility = View.VISIBLE

            // Requires photos to be non-null with at least one entry; the first photo's squareUrl
            // is loaded, and a null list throws at the !!.
            GlideApp.with(context)
                .load(activity.photos!![0].photo.squareUrl)
                .placeholder(R.drawable.placeholder_user)
                .error(R.drawable.placeholder_user)
                .into(storyImage)

            storyTitle.text = activity.bottomHeading
            markdownLinkifier(
                activity.activityType,
                context,
                timelineFeedDelegate
            ).into(storyTitle)

            // A tap on the story routes to the entry's own action URL and passes the entry as the
            // activity.
            storyContent.setOnClickListener {
                timelineFeedDelegate.onRouterUrlClick(
                    activity.action,
                    RouterUrlClickKind.Activity(activity.activityType),
                    activity
                )
            }
        }

        private fun bindReactions(position: Int) {
            // The reactions row is shown when either flag is set; each half is then toggled on its
            // own.
            if (!activity.isReactable && !activity.isCommentable) {
                reactionsView.visibility = View.GONE
                return
            }
            reactionsView.visibility = View.VISIBLE

            if (activity.isReactable) {
                reactionsLikeView.visibility = View.VISIBLE
                // The cast requires reactions to be a non-null Reactions whenever isReactable is
                // true.
                val reactions = activity.reactions as Reactions
                if (reactions.isLikedByUser) {
                    // When the user has liked the entry, the shown count is totalLikes plus one
                    // and the filled icon replaces the plain one. For example, totalLikes 4 shows
                    // "5".
                    reactionsLikeTextView.text = (reactions.totalLikes + 1).toString()
                    reactionsIsLikedImageButtonView.visibility = View.VISIBLE
                    reactionsLikeImageButtonView.visibility = View.GONE
                } else {
                    reactionsLikeTextView.text = reactions.totalLikes.toString()
                    reactionsIsLikedImageButtonView.visibility = View.GONE
                    reactionsLikeImageButtonView.visibility = View.VISIBLE
                }
                // Cleared before the check so a recycled holder does not keep a link to the
                // reaction list of an entry that has no likes.
                reactionsLikeTextView.setOnClickListener(null)
                // The reactions list opens only when totalLikes is above zero, at the path
                // "/activities/<id>/reactions".
                if (reactions.totalLikes > 0) {
                    reactionsLikeTextView.setOnClickListener {
                        timelineFeedDelegate.onRouterUrlClick(
                            "/activities/${activity.id}/reactions",
                            RouterUrlClickKind.Generic(activity.activityType),
                            activity
                        )
                    }
                }
                markdownLinkifier(
                    activity.activityType,
                    itemView.context,
                    timelineFeedDelegate
                ).into(reactionsLikeTextView)

                // Both like icons call the same delegate method. After it returns, the adapter
                // rebinds this position so bindReactions runs again with whatever state the
                // activity then holds.
                reactionsLikeImageButtonView.setOnClickListener {
                    timelineFeedDelegate.onReactionClicked(activity)
                    // The position is the one captured at bind time, not looked up again when
                    // tapped.
                    carouselView.adapter?.notifyItemChanged(position);
                }
                reactionsIsLikedImageButtonView.setOnClickListener {
                    timelineFeedDelegate.onReactionClicked(activity)
                    carouselView.adapter?.notifyItemChanged(position);
                }
            } else {
                reactionsLikeView.visibility = View.GONE
            }

            if (activity.isCommentable) {
                reactionsCommentView.visibility = View.VISIBLE
                reactionsCommentImageButtonView.visibility = View.VISIBLE
                reactionsCommentTextView.text = activity.totalComments.toString()
                // The tap is logged through FeedEventLogger before routing to "activities/<id>".
                // Null is passed as the activity argument here, unlike the other routes.
                reactionsCommentImageButtonView.setOnClickListener {
                    FeedEventLogger.tapOnComments(activity)
                    timelineFeedDelegate.onRouterUrlClick(
                        "activities/${activity.id}",
                        RouterUrlClickKind.Activity(activity.activityType),
                        null
                    )
                }
            } else {
                reactionsCommentView.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Inflates item_feed_carousel with the parent's context, without attaching it to the
         * parent, as RecyclerView requires. The context argument is handed to the holder for its
         * resource and Glide calls.
         */
        fun createViewHolder(
            context: Context,
            parent: ViewGroup,
            attachToParent: Boolean = false,
            timelineFeedDelegate: TimelineFeedAdapter.TimelineFeedDelegate
        ): FeedStoryCarousel {
            return FeedStoryCarousel(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_feed_carousel, parent, false), context, timelineFeedDelegate
            )
        }
    }
}
