/*
 * Binds one feed entry that shows a header (title, relative time, options menu), an author
 * thumbnail and a horizontal RecyclerView of child activities. bindView stores the entry in a
 * lateinit field and then calls bindHeader, bindThumbnail and bindCarousel, so every helper reads
 * the same entry. CarouselActivityAdapter snapshots that entry's child list when it is built, and
 * MomentCarouselItem renders each child as a photo or caption with like, comment and share
 * controls. Taps are routed to the shared TimelineFeedDelegate, and like taps ask the carousel's
 * current adapter to redraw the tapped position.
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
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.analytics.FeedEventLogger
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.features.awards.AwardItemBinder
import com.rensavik.android.features.awards.AwardItemViewHolder
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.Reactions
import com.rensavik.android.views.BezelImageView

import java.util.Locale

import javax.support.v8.lang.LongCompat

/**
 * View holder for the carousel entry; context is used for resources, Glide and popup menus, while
 * timelineFeedDelegate receives every click.
 */
class FeedCarousel(
    itemView: View,
    val context: Context,
    val timelineFeedDelegate: TimelineFeedAdapter.TimelineFeedDelegate
) : BaseViewHolder(itemView) {

    private val titleView: View = itemView.findViewById(R.id.activity_title)
    private val titleTextView: TextView = itemView.findViewById(R.id.title)

    private val thumbnailView: ImageView = itemView.findViewById(R.id.thumbnail)
    private val createdAtView: TextView = itemView.findViewById(R.id.created_at)
    private val body: View = itemView.findViewById(R.id.body)
    private val optionsButtonView: ImageButton = itemView.findViewById(R.id.activity_options)
    /**
     * Set by bindView before any helper runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var carouselActivity: Activities.Activity

    /**
     * Public so the inner item holders can reach the carousel's current adapter when a like is
     * tapped.
     */
    val carouselView: RecyclerView = itemView.findViewById(R.id.carousel_view)

    /**
     * The order matters only for the field assignment: bindCarousel builds an adapter that reads
     * carouselActivity in its initializer, so the field must be set first.
     */
    fun bindView(carouselActivity: Activities.Activity) {
        this.carouselActivity = carouselActivity
        bindHeader()
        bindThumbnail()
        bindCarousel()
    }

    /**
     * With a title, the header replaces the body and wires the options menu; without one, only the
     * title row is hidden and the body and options listener keep their earlier state.
     */
    private fun bindHeader() {
        if (carouselActivity.title != null) {
            val resources = context.resources
            titleView.visibility = View.VISIBLE
            titleTextView.text = carouselActivity.title
            // The linkifier receives the activity type, delegate and entry, so links in the title
            // route back through the delegate.
            TimelineFeedAdapter.markdownLinkifier(
                carouselActivity.activityType,
                itemView.context,
                timelineFeedDelegate,
                carouselActivity
            ).into(titleTextView)
            body.visibility = View.GONE
            // Milliseconds since the entry was created. For example, 30,000 ms shows the "just
            // now" string, while 120,000 ms falls through to DateUtils and yields a relative span.
            val currentTimeMillis = System.currentTimeMillis() - carouselActivity.createdAt.toInstant().toEpochMilli()
            createdAtView.text = if (currentTimeMillis < 45000) {
                resources.getString(R.string.comment_just_now)
            } else {
                // Passing 0 as the minimum resolution lets DateUtils choose the unit from the size
                // of the span.
                DateUtils.getRelativeTimeSpanString(
                    carouselActivity.createdAt.toInstant().toEpochMilli(),
                    System.currentTimeMillis(),
                    0L
                ).toString()
            }
            // A fresh PopupMenu is built on each tap, so the menu reflects the entry bound at tap
            // time.
            optionsButtonView.setOnClickListener { view ->
                val popup = PopupMenu(context, view)
                // Owners get the own-activity menu; everyone else gets the others menu, where the
                // ignore item is shown only when the entry is ignorable.
                popup.inflate(if (carouselActivity.isOwnedByMe) R.menu.menu_own_activity else R.menu.menu_others_activity)
                if (!carouselActivity.isOwnedByMe) {
                    popup.menu.findItem(R.id.menu_ignore_activity)?.isVisible = carouselActivity.isIgnorable
                }
                popup.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.menu_ignore_activity -> {
                            // Ignoring passes the author's profile id, not the activity id.
                            timelineFeedDelegate.onIgnoreActivityClicked(
                                carouselActivity.profile!!.id!!)
                        }
                        R.id.menu_delete_own_activity -> {
                            timelineFeedDelegate.onDeleteOwnActivityClicked(carouselActivity.id)
                        }
                        R.id.menu_report_activity -> {
                            timelineFeedDelegate.onReportActivityClicked(carouselActivity.id)
                        }
                        else -> {
                            // Unknown items return false so the menu reports them as unhandled;
                            // the three known items fall through to true.
                            return@setOnMenuItemClickListener false
                        }
                    }
                    true
                }
                popup.show()
            }
        } else {
            titleView.visibility = View.GONE
        }
    }

    /**
     * Shows the author thumbnail with a placeholder for both loading and error, and links it to
     * the author's member page when a profile id exists.
     */
    private fun bindThumbnail() {
        if (carouselActivity.thumbnail != null) {
            thumbnailView.visibility = View.VISIBLE
            GlideApp.with(context)
                .load(carouselActivity.thumbnail!!.url)
                .placeholder(R.drawable.placeholder_user)
                .error(R.drawable.placeholder_user)
                .into(thumbnailView)
            // Clears any listener left by a previous binding of this recycled holder, so an entry
            // without a profile id cannot open an earlier member's page.
            thumbnailView.setOnClickListener(null)
            carouselActivity.profile?.id?.let { memberId ->
                thumbnailView.setOnClickListener {
                    // The member path is built from the id via LongCompat.toUnsignedString.
                    timelineFeedDelegate.onRouterUrlClick("/members/${LongCompat.toUnsignedString(memberId)}",
                        TimelineFeedAdapter.RouterUrlClickKind.Thumbnail(carouselActivity.activityType),
                        carouselActivity)
                }
            }
        } else {
            // Clearing the Glide request stops a pending load from a previous binding from filling
            // the now hidden view.
            GlideApp.with(itemView.context).clear(thumbnailView)
            thumbnailView.visibility = View.GONE
        }
        (thumbnailView as? BezelImageView)?.let {
            // A missing profile or verification level counts as 0. Level 2 shows the badge; 0 or
            // null hides it.
            it.setHornetBadgeVerified((carouselActivity.profile?.verificationLevel ?: 0) > 0)
        }
    }

    /**
     * Each bind installs a new layout manager and adapter, so the child list is always re-read
     * from the current entry.
     */
    private fun bindCarousel() {
        if(!carouselActivity.activities.isNullOrEmpty()) {
            carouselView.visibility = View.VISIBLE
            carouselView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            carouselView.adapter = CarouselActivityAdapter()
        } else {
            // Detaching the adapter drops any child views left from an earlier entry before the
            // carousel is hidden.
            carouselView.adapter = null
            carouselView.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Inflates with the parent so layout params are resolved, but without attaching, because
         * RecyclerView adds the view itself.
         */
        fun createViewHolder(
            context: Context,
            parent: ViewGroup,
            attachToParent: Boolean = false,
            timelineFeedDelegate: TimelineFeedAdapter.TimelineFeedDelegate
        ): FeedCarousel {
            return FeedCarousel(
                LayoutInflater.from(parent.context).inflate(R.layout.item_feed_carousel, parent, false),
                context,
                timelineFeedDelegate
            )
        }
    }

    /**
     * Inner adapter that reads the outer carouselActivity, so it must be created after bindView
     * sets that field.
     */
    inner class CarouselActivityAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        /**
         * View-type codes returned by getItemViewType; both currently map to the same layout.
         */
        val IMAGE_MOMENT_LIKE = 0
        val CAPTION_MOMENT_LIKE = 1;
        /**
         * Snapshot of each wrapper's inner activity, taken once when the adapter is built.
         */
        val activities = carouselActivity.activities!!.map { it.activity }

        override fun getItemViewType(position: Int): Int {
            // Matches the child's type string against CarouselActivityType; any other or null type
            // yields -1.
            return when (activities.get(position)?.activityType) {
                CarouselActivityType.IMAGE_MOMENT_LIKE.type -> IMAGE_MOMENT_LIKE
                CarouselActivityType.CAPTION_MOMENT_LIKE.type -> CAPTION_MOMENT_LIKE
                else -> -1
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                IMAGE_MOMENT_LIKE, CAPTION_MOMENT_LIKE -> {
                    MomentCarouselItem(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_feed_carousel_moment, parent, false)
                    )
                }
                else -> {
                    // Unknown view types, including -1, still get the moment layout, so every
                    // position can be bound.
                    MomentCarouselItem(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_feed_carousel_moment, parent, false)
                    )
                }
            }
        }

        override fun getItemCount(): Int {
            // The count is taken from the outer entry's list, with 0 when that list is null.
            return carouselActivity.activities?.size ?: 0
        }

        override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
            // Only MomentCarouselItem holders are bound; any other holder type is left untouched.
            when (viewHolder) {
                is MomentCarouselItem -> { viewHolder.bindView(activities[position], position) }
            }
        }
    }

    /**
     * Holder for one child activity; as an inner class it shares the outer context, delegate and
     * carousel view.
     */
    private inner class MomentCarouselItem(itemView: View) : BaseViewHolder(itemView), AwardItemViewHolder {
        private val titleView: View = itemView.findViewById(R.id.activity_title)
        private val titleTextView: TextView = itemView.findViewById(R.id.title)

        private val thumbnailView: ImageView = itemView.findViewById(R.id.thumbnail)
        private val createdAtView: TextView = itemView.findViewById(R.id.created_at)
        private val options: View = itemView.findViewById(R.id.activity_options)
        private val body = itemView.findViewById<View>(R.id.body)
        private val momentImage: ImageView = itemView.findViewById(R.id.moment_image)
        private val momentCaption: TextView = itemView.findViewById(R.id.moment_caption)

        private val reactionsView: View = itemView.findViewById(R.id.activity_reactions)
        private val reactionsLikeView: View = itemView.findViewById(R.id.activity_reactions_likes)
        private val reactionsLikeTextView: TextView = itemView.findViewById(R.id.activity_like_text)
        private val reactionsLikeImageButtonView: ImageView =
            itemView.findViewById(R.id.activity_reactions_like)
        private val reactionsIsLikedImageButtonView: ImageView =
            itemView.findViewById(R.id.activity_reactions_is_liked)
        private val reactionsCommentView: View =
            itemView.findViewById(R.id.activity_reactions_comments)
        private val reactionsCommentTextView: TextView =
            itemView.findViewById(R.id.activity_comments_text)
        private val reactionsCommentImageButtonView: ImageView =
            itemView.findViewById(R.id.activity_reactions_comment)
        private val reactionsShare: View = itemView.findViewById(R.id.activity_reactions_share)

        /**
         * Set at the start of bindView; the helpers and click listeners read it from this field.
         */
        lateinit var activity: Activities.Activity

        // region Award

        override val awardCountTextView: TextView? get() = itemView.findViewById(R.id.awardCountTextView)
        /**
         * These award views are looked up on every access rather than cached.
         */
        override val giveAwardLayout: View? get() = itemView.findViewById(R.id.giveAwardLayout)
        override val awardImageView: View? get() = itemView.findViewById(R.id.awardImageView)

        // endregion

        fun bindView(activity: Activities.Activity, position: Int) {
            this.activity = activity
            bindHeader()
            bindThumbnail()
            bindContent()
            bindReactions(position)
            // Tapping anywhere on the card opens the child's activity route with its type and the
            // child itself.
            itemView.setOnClickListener {
                timelineFeedDelegate.onRouterUrlClick(
                    "activities/" + activity.id,
                    TimelineFeedAdapter.RouterUrlClickKind.Activity(activity.activityType),
                    activity
                )
            }

            //Setting Awards
            val activitiesActivity = carouselActivity
            // This local shadows the activity field for the rest of the method; the cast yields
            // null when the context is not a FragmentActivity.
            val activity = context as? FragmentActivity
            // The award binder receives the outer carousel entry together with this holder.
            AwardItemBinder.bind(activity, activitiesActivity, this, false)
        }

        /**
         * Unlike the outer header, a present title also hides the options button here, and no
         * popup menu is wired.
         */
        private fun bindHeader() {
            if (activity.title != null) {
                val resources = context.resources
                titleView.visibility = View.VISIBLE
                body.visibility = View.GONE
                options.visibility = View.GONE
                titleTextView.text = activity.title
                TimelineFeedAdapter.markdownLinkifier(
                    activity.activityType,
                    itemView.context,
                    timelineFeedDelegate,
                    activity
                ).into(titleTextView)
                // Same 45,000 ms cutoff as the outer header: anything younger shows "just now",
                // anything older a DateUtils relative span.
                val currentTimeMillis = System.currentTimeMillis() - activity.createdAt.toInstant().toEpochMilli()
                createdAtView.text = if (currentTimeMillis < 45000) {
                    resources.getString(R.string.comment_just_now)
                } else {
                    DateUtils.getRelativeTimeSpanString(
                        activity.createdAt.toInstant().toEpochMilli(),
                        System.currentTimeMillis(),
                        0L
                    ).toString()
                }
            } else {
                titleView.visibility = View.GONE
            }
        }

        /**
         * Same logic as the outer thumbnail, except that the member path is built with
         * String.format in Locale.US, which keeps the text independent of the device locale.
         */
        private fun bindThumbnail() {
            if (activity.thumbnail != null) {
                thumbnailView.visibility = View.VISIBLE
                GlideApp.with(context)
                    .load(activity.thumbnail!!.url)
                    .placeholder(R.drawable.placeholder_user)
                    .error(R.drawable.placeholder_user)
                    .into(thumbnailView)
                // Resets the listener from a previous child bound to this recycled holder before
                // it is conditionally set again.
                thumbnailView.setOnClickListener(null)
                activity.profile?.id?.let { memberId ->
                    thumbnailView.setOnClickListener {
                        timelineFeedDelegate.onRouterUrlClick(
                            String.format(Locale.US, "/members/%s", LongCompat.toUnsignedString(memberId)),
                            TimelineFeedAdapter.RouterUrlClickKind.Thumbnail(activity.activityType),
                            activity
                        )
                    }
                }
            } else {
                GlideApp.with(itemView.context).clear(thumbnailView)
                thumbnailView.visibility = View.GONE
            }
            (thumbnailView as? BezelImageView)?.let {
                it.setHornetBadgeVerified((activity.profile?.verificationLevel ?: 0) > 0)
            }
        }

        /**
         * A child with photos shows only its first photo's square image; otherwise its body text
         * is shown as a caption.
         */
        private fun bindContent() {

            if (!activity.photos.isNullOrEmpty()) {
                momentImage.visibility = View.VISIBLE
                momentCaption.visibility = View.GONE
                GlideApp.with(context)
                    .load(activity.photos!![0].photo.squareUrl)
                    .placeholder(R.drawable.placeholder_user)
                    .error(R.drawable.placeholder_user)
                    .into(momentImage)

            } else {
                momentImage.visibility = View.GONE
                momentCaption.visibility = View.VISIBLE
                momentCaption.text = activity.body

                // Markdown links are applied first, then hashtags, both on the same caption view;
                // this call passes no activity to the linkifier.
                TimelineFeedAdapter.markdownLinkifier(
                    activity.activityType,
                    itemView.context,
                    timelineFeedDelegate
                ).into(momentCaption)
                TimelineFeedAdapter.hashtagLinkifier(itemView.context, timelineFeedDelegate)
                    .into(momentCaption)
            }
        }

        /**
         * position is the adapter position at bind time, captured by the like listeners for the
         * later redraw.
         */
        private fun bindReactions(position: Int) {
            if (activity.isReactable || activity.isCommentable) {
                reactionsView.visibility = View.VISIBLE
                if (activity.isReactable) {
                    reactionsLikeView.visibility = View.VISIBLE
                    // A direct cast, so reactions must be a non-null Reactions object whenever the
                    // activity is reactable.
                    val reactions = activity.reactions as Reactions
                    if (reactions.isLikedByUser) {
                        // When the user has liked the activity, the shown count is totalLikes plus
                        // one. For example, a count of 4 with isLikedByUser true shows "5".
                        reactionsLikeTextView.text = (reactions.totalLikes + 1).toString()
                        reactionsIsLikedImageButtonView.visibility =
                            View.VISIBLE
                        reactionsLikeImageButtonView.visibility = View.GONE
                    } else {
                        reactionsLikeTextView.text = reactions.totalLikes.toString()
                        reactionsIsLikedImageButtonView.visibility = View.GONE
                        reactionsLikeImageButtonView.visibility = View.VISIBLE
                    }
                    reactionsLikeTextView.setOnClickListener(null)
                    // The count links to the reactions list only when totalLikes is above 0; the
                    // listener was cleared first, so a zero count stays inert after recycling.
                    if (reactions.totalLikes > 0) {
                        reactionsLikeTextView.setOnClickListener {
                            timelineFeedDelegate.onRouterUrlClick(
                                "/activities/" + activity.id + "/reactions",
                                TimelineFeedAdapter.RouterUrlClickKind.Generic(activity.activityType),
                                activity
                            )
                        }
                    }
                    TimelineFeedAdapter.markdownLinkifier(
                        activity.activityType,
                        itemView.context,
                        timelineFeedDelegate
                    ).into(reactionsLikeTextView)

                    // Both like buttons call onReactionClicked and then request a redraw of this
                    // position, so the liked and unliked icons swap once the delegate updates the
                    // model.
                    reactionsLikeImageButtonView.setOnClickListener {
                        timelineFeedDelegate.onReactionClicked(activity)
                        carouselView.adapter?.notifyItemChanged(position)
                    }
                    reactionsIsLikedImageButtonView.setOnClickListener {
                        timelineFeedDelegate.onReactionClicked(activity)
                        carouselView.adapter?.notifyItemChanged(position)
                    }
                } else {
                    reactionsLikeView.visibility = View.GONE
                }
                if (activity.isCommentable) {
                    reactionsCommentView.visibility = View.VISIBLE
                    reactionsCommentImageButtonView.visibility = View.VISIBLE
                    reactionsCommentTextView.text = activity.totalComments.toString()

                    reactionsCommentImageButtonView.setOnClickListener {
                        // The comment tap is logged before navigating, and the route is opened
                        // with a null activity.
                        FeedEventLogger.tapOnComments(activity)
                        timelineFeedDelegate.onRouterUrlClick(
                            "activities/" + activity.id,
                            TimelineFeedAdapter.RouterUrlClickKind.Activity(activity.activityType),
                            null
                        )
                    }
                } else {
                    reactionsCommentView.visibility = View.GONE
                }
                // Share visibility is decided only inside the reactable-or-commentable branch;
                // when neither holds, the whole reactions row is hidden.
                if (activity.isShareable) {
                    reactionsShare.visibility = View.VISIBLE
                    reactionsShare.setOnClickListener {
                        // The trailing lambda passed to onActivityShareClick is empty, so nothing
                        // runs after sharing.
                        timelineFeedDelegate.onActivityShareClick(
                            ShareObject.create(activity)
                        ) {}
                    }
                } else {
                    reactionsShare.visibility = View.GONE
                }
            } else {
                reactionsView.visibility = View.GONE
            }
        }
    }

    /**
     * Each constant holds the activityType string that getItemViewType compares against a child's
     * type.
     */
    enum class CarouselActivityType(val type: String) {
        IMAGE_MOMENT_LIKE("feed_photo_upload"),
        CAPTION_MOMENT_LIKE("feed_post_upload")
    }
}
