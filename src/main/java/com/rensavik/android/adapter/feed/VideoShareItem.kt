/*
 * Shows one feed activity that shares a video, as a recycled list row: a header, like and comment
 * counts, a preview of the last comment, and a story image that is replaced by an embedded YouTube
 * player when tapped. bindView is the entry point; it fills the header, reactions and comment rows
 * from the activity, then resets the video area. A tap on the image runs attachVideo, which swaps
 * in a fresh player fragment under a per-bind container id, then initVideo cues the video id taken
 * from the activity's action. bindView must run before attachVideo, because the player callbacks
 * read the stored activity and container id.
 */
package com.rensavik.android.adapter.feed

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.activity.comments.CommentsInteractor
import com.rensavik.android.adapter.PausableItem
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.adapter.TimelineFeedAdapter.Companion.hashtagLinkifier
import com.rensavik.android.adapter.TimelineFeedAdapter.Companion.markdownLinkifier
import com.rensavik.android.analytics.FeedEventLogger
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.Reactions
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns
import com.rensavik.android.utils.generateViewId
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.views.BezelImageView
import java.util.Locale
import javax.support.v8.lang.LongCompat
import org.threeten.bp.ZonedDateTime

open class VideoShareItem(itemView: View, val context: Context, val fragmentManager: FragmentManager? = null,
                          val timelineFeedDelegate: TimelineFeedAdapter.TimelineFeedDelegate) :
        BaseViewHolder(itemView), PausableItem {

    val titleView = itemView.findViewById<View>(R.id.activity_title)
    val bodyView = itemView.findViewById<TextView>(R.id.body)
    val thumbnailView = itemView.findViewById<ImageView>(R.id.thumbnail)
    val createdAtView = itemView.findViewById<TextView>(R.id.created_at)
    val optionsButtonView = itemView.findViewById<ImageButton>(R.id.activity_options)
    val reactionsView = itemView.findViewById<View>(R.id.activity_reactions)
    val reactionsLikeView = itemView.findViewById<View>(R.id.activity_reactions_likes)
    val reactionsLikeTextView = itemView.findViewById<TextView>(R.id.activity_like_text)
    val reactionsLikeImageButtonView = itemView.findViewById<ImageView>(R.id.activity_reactions_like)
    val reactionsIsLikedImageButtonView = itemView.findViewById<ImageView>(R.id.activity_reactions_is_liked)
    val reactionsCommentView = itemView.findViewById<View>(R.id.activity_reactions_comments)
    val reactionsCommentTextView = itemView.findViewById<TextView>(R.id.activity_comments_text)
    val reactionsCommentImageButtonView = itemView.findViewById<ImageView>(R.id.activity_reactions_comment)
    val reactionsShare = itemView.findViewById<View>(R.id.activity_reactions_share)

    val videoPlayButton = itemView.findViewById<View>(R.id.video_play)
    val videoLoader = itemView.findViewById<View>(R.id.video_loader)
    val videoContainer = itemView.findViewById<ViewGroup>(R.id.video_container)
    val storyTitleText = itemView.findViewById<TextView>(R.id.photos_story_text)
    val storyPhotoView = itemView.findViewById<ImageView>(R.id.photos_story_1)

    val commentsView = itemView.findViewById<View>(R.id.activity_comments)
    val lastCommentTextView = itemView.findViewById<TextView>(R.id.activity_comment_display_text)
    val postCommentsView = itemView.findViewById<View>(R.id.post_comment_view)
    val postCommentsText = itemView.findViewById<TextView>(R.id.post_comment_text)
    val postCommentsThumbnail = itemView.findViewById<ImageView>(R.id.post_comment_thumbnail)
    var createdAt: ZonedDateTime? = null

    /**
     * Id given to videoContainer on each bind and used as the container for the player fragment
     * transaction; 0 until bindVideo has run.
     */
    var localContainerId: Int = 0
    /**
     * Set only by bindView and read later by the player callbacks in initVideo, so a tap before
     * any bind would throw.
     */
    private lateinit var videoShareActivity:Activities.Activity
    private var youtubeVideoView: YouTubePlayerSupportFragment? = null
    /**
     * Kept after a successful initialization so that pauseItem can pause playback when the row is
     * paused.
     */
    var youtubePlayer: YouTubePlayer? = null
    /**
     * Linkifier for the story title: matches markdown links, sends every click to the delegate as
     * a Generic route, accepts every match, and builds each link from the pattern's first two
     * groups. The span uses body_text_1 colour with no link colour or underline, so the links look
     * like plain title text.
     */
    protected fun markdownStoryLinkifier(activity: Activities.Activity, context:Context): CustomLinkify {
        return CustomLinkify.with(
                CustomPatterns.MARKDOWN_URLS_PATTERN,
                {
                    timelineFeedDelegate.onRouterUrlClick(it,
                            TimelineFeedAdapter.RouterUrlClickKind.Generic(activity.activityType), activity)
                },
                { _: String -> true },
                {
                    CustomLinkify.TransformedMatch(it.group(1), it.group(2))
                },
                { _, start, end, spannable, _ ->

                    spannable.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.body_text_1)),
                            start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }).useLinkColourForMatches(false).useUnderlineForMatches(false)
    }

    /**
     * Binds in a fixed order: header, reactions, comment rows, then the video area. It stores the
     * activity first because bindVideo and the later player callbacks read it from the field.
     */
    fun bindView(carouselActivity: Activities.Activity) {
        this.videoShareActivity = carouselActivity
        bindHeader(videoShareActivity)
        bindReactions(videoShareActivity)
        bindComment(videoShareActivity)
        bindVideo()
    }


    /**
     * Finds the last player fragment in the manager, which may belong to another row that shares
     * the manager, and removes it. It then creates a new, unattached fragment for this row.
     */
    private fun makeVideoAvailable() {
        (fragmentManager?.fragments?.findLast { it ->
            it is YouTubePlayerSupportFragment
        } as? Fragment)?.let {
            fragmentManager?.beginTransaction()?.apply {
                remove(it)
                commitAllowingStateLoss()
            }
        }
        youtubeVideoView = YouTubePlayerSupportFragment()
    }

    /**
     * trim picks how the video id is cut from the action string (see initVideo). If
     * fragmentManager is null, the add is skipped but the new fragment is still initialized.
     */
    internal fun attachVideo(trim: Int = 0) {
        makeVideoAvailable()
        val attachTransaction = fragmentManager?.beginTransaction()
        // Safe to force here because makeVideoAvailable has just assigned a new fragment;
        // localContainerId must match videoContainer's id, which bindVideo sets.
        attachTransaction?.add(localContainerId, youtubeVideoView!!)
        attachTransaction?.commitAllowingStateLoss()
        initVideo(trim)
    }

    /**
     * Initializes the player fragment asynchronously. On success the loader gives way to the play
     * button and the video is cued. On failure an error dialog is shown when the context is a live
     * Activity.
     */
    private fun initVideo(trimTryCount: Int) {
        youtubeVideoView?.initialize("YOUR_YOUTUBE_API_KEY", object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?,
                                                 wasRestored: Boolean) {
                videoLoader.visibility = View.GONE
                videoPlayButton.visibility = View.VISIBLE
                youtubePlayer = player
                var id = videoShareActivity.action
                // Each retry cuts the id more loosely. For an action of "watch?v=abc&t=5": try 0
                // takes the text after the first "=", giving "abc&t=5", and there is no "?" to cut
                // at, so it stays "abc&t=5". Try 1 cuts at "&", giving "abc". Try 2 keeps
                // everything after "=".
                id = when (trimTryCount) {
                    0 -> id.substringAfter("=").substringBefore("?")
                    1 -> id.substringAfter("=").substringBefore("&")
                    else -> id.substringAfter("=")
                }
                debugx(id)
                youtubePlayer?.let {
                    it.cueVideo(id)
                    it.setShowFullscreenButton(false)
                }

                // If the logger runs the supplied lambda, the fragment is rebuilt with the next
                // trim count. The check stops this after try 2, so at most three ids are tried.
                VideoShareItemEventLogger.configureTapOnVideoPlay(
                        videoShareActivity, youtubePlayer) {
                    if (trimTryCount < 2) {
                        attachVideo(trimTryCount + 1)
                    }
                }
                // The container was left INVISIBLE by bindVideo and becomes visible only once a
                // video is cued.
                videoContainer.visibility = View.VISIBLE
            }

            // Only runs the dialog when the context is an Activity and isValid passes. A null
            // error falls back to the generic error dialog. The loader is hidden in every case, so
            // the spinner does not stay on screen.
            override fun onInitializationFailure(provider: YouTubePlayer.Provider?,
                                                 error: YouTubeInitializationResult?) {
                (context as? Activity)?.also { activity ->
                    if (activity.isValid()) {
                        error?.let {
                            // Two results have their own messages; every other result uses the
                            // generic message. The result name is put above the message in the
                            // dialog body.
                            val message = when (it) {
                                YouTubeInitializationResult.SERVICE_VERSION_UPDATE_REQUIRED -> context.getString(
                                    R.string.youtube_app_update_error)
                                YouTubeInitializationResult.SERVICE_MISSING -> context.getString(
                                    R.string.youtube_app_missing_error)
                                else -> context.getString(R.string.global_error_generic)
                            }
                            DialogHelper.showDialog(activity,
                                    context.getString(R.string.global_error),
                                    "${it.name}:\n\n$message",
                                    null, null,
                                    context.getString(R.string.ok),
                                    null, false)
                        } ?: DialogHelper.showGenericErrorDialog(activity)
                    }
                }
                videoLoader.visibility = View.GONE
            }
        })
    }

    /**
     * Detaches this row's own fragment, if any, and clears the reference, so a recycled row starts
     * with no player.
     */
    private fun removeVideo() {
        youtubeVideoView?.also {
            fragmentManager?.beginTransaction()?.apply {
                remove(it)
                commitAllowingStateLoss()
            }
        }
        youtubeVideoView = null
    }

    /**
     * Resets the video area on every bind because rows are recycled: the old player is removed,
     * the play button is shown, and the loader and container are hidden.
     */
    private fun bindVideo() {
        removeVideo()
        videoPlayButton.visibility = View.VISIBLE
        videoLoader.visibility = View.GONE
        videoContainer.visibility = View.INVISIBLE
        // A fresh view id on each bind keeps player fragment transactions from hitting another
        // row's container that reuses the same layout id.
        localContainerId = generateViewId()
        videoContainer.id = localContainerId
        storyPhotoView.visibility = View.VISIBLE
        storyTitleText.setText(videoShareActivity.bottomHeading)
        markdownStoryLinkifier(videoShareActivity, itemView.context).into(storyTitleText)
        // Needs photos to be non-null and to hold at least one entry; otherwise this throws before
        // the click listener is set.
        GlideApp.with(storyPhotoView.context).load(videoShareActivity.photos!![0].photo.squareUrl)
            .placeholder(R.color.hornet_placeholder).error(R.drawable.placeholder_user).into(storyPhotoView)
        // The tap swaps the play button for the loader right away; initVideo hides the loader
        // again when initialization succeeds or fails.
        storyPhotoView.setOnClickListener {
            videoPlayButton.visibility = View.GONE
            videoLoader.visibility = View.VISIBLE
            attachVideo()
        }
    }


    /**
     * Fills the title, relative time, body, author thumbnail and options menu. Each part is hidden
     * when its data is missing.
     */
    private fun bindHeader(activity: Activities.Activity) {
        val resources = itemView.resources

        if (activity.title != null) {
            titleView.visibility = View.VISIBLE
            titleView.findViewById<TextView>(R.id.title).text = activity.title
            markdownLinkifier(activity.activityType, itemView.context, timelineFeedDelegate)
                .into(titleView.findViewById<TextView>(R.id.title))
            // createdAt is only updated when a title exists, so a row without a title keeps the
            // value from a previous bind.
            createdAt = activity.createdAt
            val time = System.currentTimeMillis() - activity.createdAt.toInstant().toEpochMilli()
            // Anything under 0.75 minutes (45,000 ms) shows "just now". For example, 30 s ago
            // shows that text, while 2 minutes ago uses DateUtils' relative span with no minimum
            // resolution.
            val createdText = if (time < DateUtils.MINUTE_IN_MILLIS * 0.75)
                resources.getString(R.string.comment_just_now)
            else
                DateUtils.getRelativeTimeSpanString(activity.createdAt.toInstant().toEpochMilli(),
                    System.currentTimeMillis(),
                    0L)
                    .toString()
            createdAtView.text = createdText
        } else {
            titleView.visibility = View.GONE
        }

        // A null or empty body hides the view. The markdown linkifier runs first, then the hashtag
        // linkifier, on the same text.
        if (activity.body != null && activity.body!!.isNotEmpty()) {
            bodyView.visibility = View.VISIBLE
            bodyView.text = activity.body
            markdownLinkifier(activity.activityType, itemView.context, timelineFeedDelegate).into(bodyView)
            hashtagLinkifier(itemView.context, timelineFeedDelegate).into(bodyView)
        } else {
            bodyView.visibility = View.GONE
        }

        (thumbnailView as? BezelImageView)?.apply {
            // A null profile gives an empty username and level 0, so no badge. The username
            // "teamhornet" never gets the badge, whatever its level.
            setHornetBadgeVerified(
                    if (activity.profile?.username ?: "" != "teamhornet") {
                        (activity.profile?.verificationLevel ?: 0) > 0
                    } else {
                        false
                    }
            )
        }

        if (activity.thumbnail != null) {
            thumbnailView.visibility = View.VISIBLE
            GlideApp.with(itemView.context).load(activity.thumbnail!!.url).placeholder(R.drawable.placeholder_user).error(R.drawable.placeholder_user).into(thumbnailView)

            // The old listener is cleared first, so a recycled row does not keep a previous
            // author's link when this profile has no id.
            thumbnailView.setOnClickListener(null)
            activity.profile?.id?.also { id ->
                thumbnailView.setOnClickListener {
                    // The profile id is written as an unsigned decimal inside a members route and
                    // handled as a Thumbnail click.
                    val url = "/members/%s".format(Locale.US, LongCompat.toUnsignedString(id))
                    timelineFeedDelegate.onRouterUrlClick(url, TimelineFeedAdapter.RouterUrlClickKind.Thumbnail(activity.activityType), activity)
                }
            }
        } else {
            GlideApp.with(itemView.context).clear(thumbnailView)
            thumbnailView.visibility = View.GONE
        }

        optionsButtonView.visibility = View.VISIBLE
        optionsButtonView.setOnClickListener {
            val itemView = itemView
            val context = itemView.context

            val menu = PopupMenu(context, it)
            // The menu depends on ownership: owners get the own-activity menu, others get the
            // other menu with its ignore item shown only when isIgnorable.
            menu.inflate(if (activity.isOwnedByMe) R.menu.menu_own_activity else R.menu.menu_others_activity)

            if (!activity.isOwnedByMe) {
                menu.menu.findItem(R.id.menu_ignore_activity)?.apply {
                    isVisible = activity.isIgnorable
                }
            }

            // Returns true for the three handled item ids and false for anything else, so
            // unhandled items fall through to the default handling.
            menu.setOnMenuItemClickListener menuListener@
                    { item ->

                        when (item.itemId) {
                            R.id.menu_delete_own_activity ->
                                timelineFeedDelegate.onDeleteOwnActivityClicked(activity.id)
                            // Ignoring needs a profile with an id; the double force would throw on
                            // an activity without one.
                            R.id.menu_ignore_activity ->
                                timelineFeedDelegate.onIgnoreActivityClicked(activity.profile!!.id!!)
                            R.id.menu_report_activity ->
                                timelineFeedDelegate.onReportActivityClicked(activity.id)
                            else ->
                                return@menuListener false
                        }

                        return@menuListener true
                    }

            menu.show()
        }
    }

    /**
     * Hides the whole reactions bar when the activity can be neither reacted to nor commented on;
     * otherwise each half is shown or hidden on its own flag.
     */
    private fun bindReactions(activity: Activities.Activity) {

        if (!activity.isReactable && !activity.isCommentable) {
            reactionsView.visibility = View.GONE
            return
        }
        reactionsView.visibility = View.VISIBLE

        if (activity.isReactable) {
            reactionsLikeView.visibility = View.VISIBLE
            (activity.reactions as Reactions).let {

                if (it.isLikedByUser) {
                    // When the user has liked it, the shown count is totalLikes plus one: 4 likes
                    // shows "5". Only one of the two like images is visible at a time.
                    reactionsLikeTextView.text = (it.totalLikes + 1).toString()
                    reactionsIsLikedImageButtonView.visibility = View.VISIBLE
                    reactionsLikeImageButtonView.visibility = View.GONE
                } else {
                    reactionsLikeTextView.text = it.totalLikes.toString()
                    reactionsIsLikedImageButtonView.visibility = View.GONE
                    reactionsLikeImageButtonView.visibility = View.VISIBLE
                }

                reactionsLikeTextView.setOnClickListener(null)
                // The count opens the reactions route only when totalLikes is above 0; otherwise
                // the listener cleared above stays cleared.
                if (it.totalLikes > 0) {
                    reactionsLikeTextView.setOnClickListener {
                        timelineFeedDelegate.onRouterUrlClick(
                                "/activities/${activity.id}/reactions",
                                TimelineFeedAdapter.RouterUrlClickKind.Generic(activity.activityType), activity)
                    }
                }
                markdownLinkifier(activity.activityType, itemView.context, timelineFeedDelegate)
                    .into(reactionsLikeTextView)

                // Tapping flips isLikedByUser locally and rebinds at once, so the count and icon
                // change before any server reply.
                reactionsLikeImageButtonView.setOnClickListener {
                    timelineFeedDelegate.onReactionClicked(activity, false)
                    activity.reactions!!.isLikedByUser = true
                    bindReactions(activity)
                }

                reactionsIsLikedImageButtonView.setOnClickListener {
                    timelineFeedDelegate.onReactionClicked(activity, false)
                    activity.reactions!!.isLikedByUser = false
                    bindReactions(activity)
                }
            }
        } else {
            reactionsLikeView.visibility = View.GONE
        }

        if (activity.isCommentable) {
            reactionsCommentView.visibility = View.VISIBLE
            reactionsCommentImageButtonView.visibility = View.VISIBLE
            // Uses the interactor's count when it has one, so counts stay in step with comments
            // posted elsewhere.
            reactionsCommentTextView.text = getActivityCommentCount(activity, itemView.context).toString()
            reactionsCommentImageButtonView.setOnClickListener {
                FeedEventLogger.tapOnComments(activity)
                timelineFeedDelegate.onRouterUrlClick("activities/${activity.id}",
                        TimelineFeedAdapter.RouterUrlClickKind.Activity(activity.activityType), null)
            }
        } else {
            reactionsCommentView.visibility = View.GONE
        }
    }

    /**
     * Fills the comment preview, the post-comment prompt and the share button, all only for
     * commentable activities.
     */
    private fun bindComment(activity: Activities.Activity) {
        if (activity.isCommentable) {

            val resources = itemView.resources

            commentsView.visibility = View.VISIBLE

            if (activity.lastComment != null) {
                lastCommentTextView.visibility = View.VISIBLE
                val c = activity.lastComment!!
                // Preview of the last comment, cut to 85 characters
                val text = c.body.substring(0, Math.min(c.body.length, 85)) + if (c.body.length > 85) "\u2026" else ""
                lastCommentTextView.text = resources.getString(R.string.comment_display_full_text, c.profile.name, c.profile.id, text)
                markdownLinkifier(activity.activityType, itemView.context, timelineFeedDelegate).into(lastCommentTextView)
            } else {
                lastCommentTextView.visibility = View.GONE
            }

            // The branch uses the activity's own totalComments field. With zero comments the
            // prompt shows the signed-in user's photo; otherwise it shows a plural text using the
            // interactor count.
            if (activity.totalComments == 0) {
                postCommentsText.text = resources.getString(R.string.comment_post_text)
                postCommentsThumbnail.visibility = View.VISIBLE
                GlideApp.with(itemView.context).load(getUserPhoto(itemView.context).thumbnailLarge)
                        .placeholder(R.drawable.placeholder_user)
                        .error(R.drawable.placeholder_user)
                        .into(postCommentsThumbnail)
            } else {
                postCommentsThumbnail.visibility = View.GONE
                val totalComments = getActivityCommentCount(activity, itemView.context)
                postCommentsText.text = resources.getQuantityString(R.plurals.comment_view_text, totalComments, totalComments)
            }

            if (activity.isShareable) {
                reactionsShare.visibility = View.VISIBLE
                reactionsShare.setOnClickListener {
                    FeedEventLogger.tapOnShare(activity)
                    timelineFeedDelegate.onActivityShareClick(ShareObject.create(activity)) {

                    }
                }
            } else {
                reactionsShare.visibility = View.GONE
            }
            // Tapping anywhere on the comments block logs the tap and opens the activity route,
            // the same as the comment icon in the reactions bar.
            commentsView.setOnClickListener {
                FeedEventLogger.tapOnComments(activity)
                timelineFeedDelegate.onRouterUrlClick("activities/${activity.id}",
                        TimelineFeedAdapter.RouterUrlClickKind.Activity(activity.activityType), null)
            }
        } else {
            commentsView.visibility = View.GONE
        }
    }

    /**
     * Reads the session's primary photo from the API client singleton, used as the avatar next to
     * the post-comment prompt.
     */
    private fun getUserPhoto(context: Context): PhotoWrapper.Photo {
        return HornetApiClientImpl.getInstance(context).sessionKernel.primaryPhoto
    }

    /**
     * Prefers the comments interactor's count for this activity id and falls back to the
     * activity's totalComments when that count is null.
     */
    private fun getActivityCommentCount(activity: Activities.Activity, context: Context): Int {
        val commentsInteractor = CommentsInteractor.getInstance(context, activity.id)
        return commentsInteractor.getActivityCommentsCount(activity.id) ?: activity.totalComments
    }

    /**
     * Only an IllegalStateException from pause is caught and ignored, so pausing a row whose
     * player is no longer usable does not crash the feed.
     */
    override fun pauseItem() {
        try {
            youtubePlayer?.pause()
        } catch (e: IllegalStateException) {

        }
    }
    override fun resumeItem() {
    }

    companion object {
        /**
         * Inflates the row with the parent's context and layout params but never attaches it to
         * the parent; the context argument is what the holder uses for the player dialogs and
         * lookups.
         */
        fun createViewHolder(context: Context, fragmentManager: FragmentManager?, parent: ViewGroup, attachToParent:Boolean = false,
                             timelineFeedDelegate: TimelineFeedAdapter.TimelineFeedDelegate): VideoShareItem {

            return VideoShareItem(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_video_story, parent, false), context, fragmentManager, timelineFeedDelegate)
        }

    }

}
