/*
 * Drives a RecyclerView feed that mixes activity posts, several carousel kinds, styled
 * call-to-action cards, native and MRec ads, an onboarding header, a user video header,
 * caller-defined custom items and a trailing loading/end row. The items list is the only data
 * source. Add and remove methods change it and notify the adapter, getItemViewType maps each entry
 * to a view type constant, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * fills it. Plain activity rows are filled by a chain of header, photo, member, CTA, reaction,
 * award and comment binders. Taps go to a TimelineFeedDelegate held only through a weak reference.
 * The End marker, when present, stays last, and startBatchInsert/endBatchInsert bracket a run of
 * additions so they reach the RecyclerView as one range insert.
 */
package com.rensavik.android.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.LayerDrawable
import android.text.Spannable
import android.text.format.DateUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.activity.comments.CommentsInteractor
import com.rensavik.android.adapter.feed.FeedCarousel
import com.rensavik.android.adapter.feed.FeedOnboardingCarousel
import com.rensavik.android.adapter.feed.FeedReplyCarousel
import com.rensavik.android.adapter.feed.FeedStoryCarousel
import com.rensavik.android.adapter.feed.VideoShareItem
import com.rensavik.android.ads.AdapterAd
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.NativeAd
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.AnalyticsCarouselHelper
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.FeedEventLogger
import com.rensavik.android.analytics.activityType
import com.rensavik.android.analytics.being
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.AdAdapterClickListener
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.features.awards.AwardItemBinder
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.CtaStyle
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.OnboardingObjectives
import com.rensavik.android.models.net.response.Photo
import com.rensavik.android.models.net.response.Reactions
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.services.ActivitiesDelegate
import com.rensavik.android.services.TimelineFeedState
import com.rensavik.android.user_video.UserVideoCarouselPresenter
import com.rensavik.android.user_video.UserVideoCarouselViewHolder
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.addSelectableItemForeground
import com.rensavik.android.utils.helpers.inflateLayout
import com.rensavik.android.utils.transformation.BlurTransformation
import com.rensavik.android.views.BezelImageView
import com.rensavik.android.views.analytics.CustomHorizontalScrollView
import com.rensavik.android.views.nativeads.NativeAdView_
import com.rensavik.android.widget.SquareImageView

import java.lang.ref.WeakReference
import java.net.URI
import java.util.Locale

import javax.support.v8.lang.LongCompat
import javax.support.v8.util.ObjectsCompat

/**
 * CustomItemType is the payload type of FeedItem.Custom entries, and subclasses decide which items
 * survive clearItems by overriding shouldClearItem. The delegate passed in is kept only through
 * feedDelegateWeakReference. baseActivity is optional and supplies the fragment manager for video
 * share rows, the award binder and the lifecycle for carousel analytics.
 */
open class TimelineFeedAdapter<CustomItemType>(
        val activitiesDelegate: ActivitiesDelegate,
        feedDelegate: TimelineFeedDelegate,
        val baseActivity: FragmentActivity? = null
) : RecyclerView.Adapter<BaseViewHolder>() {

    init { debugx(javaClass.name) }

    companion object {
        const val LAST_CONTENT_ITEM_VIEW_TYPE = 99
        const val ITEM_VIEW_TYPE_ACTIVITY = 0
        const val ITEM_VIEW_TYPE_LOADING_INDICATOR = 1
        /**
         * Every custom item maps to this value plus customItemViewType, which returns 0 here, so
         * all custom items currently share view type 2.
         */
        const val ITEM_VIEW_TYPE_CUSTOM = 2
        const val ITEM_VIEW_TYPE_AD = 100
        const val ITEM_VIEW_TYPE_CONTENT_AD = 101
        const val ITEM_VIEW_TYPE_INSTALL_AD = 102
        const val ITEM_VIEW_TYPE_MOPUB_AD = 103
        const val ITEM_VIEW_TYPE_LIKE_CAROUSEL = 201
        const val ITEM_VIEW_TYPE_CAROUSEL_ACTIVITY = 200
        const val ITEM_VIEW_TYPE_GUY_CAROUSEL = 202
        const val ITEM_VIEW_TYPE_STORY_CAROUSEL = 203
        /**
         * The CTA layouts are matched with an in-range check against START..END in both
         * onCreateViewHolder and onBindViewHolder, so any new CTA layout constant must lie
         * strictly inside 299..399 to get a TimelineFeedCTACustomItem holder.
         */
        const val ITEM_VIEW_TYPE_CTA_CUSTOM_START = 299
        const val ITEM_VIEW_TYPE_CTA_LEFT_LARGE = 300
        const val ITEM_VIEW_TYPE_CTA_LEFT_SMALL = 301
        const val ITEM_VIEW_TYPE_CTA_TOP = 302
        const val ITEM_VIEW_TYPE_CTA_BACKGROUND = 303
        const val ITEM_VIEW_TYPE_CTA_CUSTOM_END = 399
        const val ITEM_VIEW_TYPE_ONBOARDING = 401
        const val ITEM_VIEW_TYPE_YOUTUBE_SHARE = 501
        const val ITEM_VIEW_TYPE_MREC = 505
        const val ITEM_VIEW_TYPE_USER_VIDEO_CAROUSEL = 601

        /**
         * Builds a linkifier that finds markdown-style links in a TextView, shows each match in
         * bold with no link colour or underline, and sends taps to onRouterUrlClick with a Generic
         * kind and the given payload. The returned object is applied with into(textView).
         */
        fun markdownLinkifier(activityType: String?, context: Context, timelineFeedDelegate: TimelineFeedDelegate, payload: Any? = null): CustomLinkify =
                CustomLinkify.with(
                        CustomPatterns.MARKDOWN_URLS_PATTERN,
                        {
                            // The lambda captures the delegate directly rather than through the
                            // weak reference, so the spans it produces keep the delegate reachable
                            // for as long as the TextView holds them.
                            timelineFeedDelegate.onRouterUrlClick(it,
                                    RouterUrlClickKind.Generic(activityType),
                                    payload = payload)
                        },
                        matchTransformation = { matcher -> CustomLinkify.TransformedMatch(matcher.group(1) ?: "", matcher.group(2) ?: "") },
                        matchStyling = { _, start, end, text, _ -> text.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
                )
                        .useLinkColourForMatches(false)
                        .useUnderlineForMatches(false)

        /**
         * Same styling as markdownLinkifier, but it matches the hashtag pattern and reports the
         * matched text through onHashtagClicked instead of routing a URL.
         */
        fun hashtagLinkifier(context: Context, timelineFeedDelegate: TimelineFeedDelegate): CustomLinkify =
                CustomLinkify.with(
                        CustomPatterns.HASHTAG_PATTERN,
                        { timelineFeedDelegate.onHashtagClicked(it) },
                        matchStyling = { _, start, end, text, _ -> text.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
                )
                        .useLinkColourForMatches(false)
                        .useUnderlineForMatches(false)
    }

    /**
     * List order is display order, so an index here is the adapter position. Code that mutates
     * this list directly bypasses the notify calls made by the add and remove methods below and
     * must notify the adapter itself.
     */
    val items: MutableList<FeedItem<CustomItemType>> = ArrayList()

    /**
     * Click handlers mostly read this with ?. and ignore taps once the delegate is gone. The
     * linkifier calls and several onCreateViewHolder branches use !! instead, so the delegate must
     * still be alive whenever rows are created or activity text is bound.
     */
    val feedDelegateWeakReference: WeakReference<TimelineFeedDelegate> = WeakReference(feedDelegate)

    /**
     * Handed to each MRecViewHolder when it is created, so it must be set before MRec rows are
     * first created. Holders built earlier keep the value they received.
     */
    var mRecRemoveAdsCallBack: (() -> Unit)? = null
    var mRecPosition: Int? = null
    /**
     * Receives onAdShown at most once per NativeAd, guarded by its isShown flag, and onRemoveAds
     * when a row's remove-ads control is tapped.
     */
    internal var adAdapterClickListener : AdAdapterClickListener<NativeAd>? = null

    /**
     * Non-null only between startBatchInsert and endBatchInsert. While it is set,
     * internalNotifyItemAdded counts insertions here instead of notifying them one by one.
     */
    private var batchInsert: BatchChange? = null

    /**
     * startPosition is where the batch began, and itemCount grows by one for each item added
     * through internalNotifyItemAdded during the batch.
     */
    private data class BatchChange(val startPosition: Int, var itemCount: Int)
    /**
     * The ad branches of onBindViewHolder and the ad cleanup in clearItems cast items to this
     * interface, so every FeedItem placed under an ad view type must implement it.
     */
    interface FeedAdItem {
        val ad: NativeAd
    }

    /**
     * Tells the delegate which kind of element produced a route tap. CTA comes from the activity
     * CTA button, Thumbnail from a custom CTA card, Activity from comment and carousel-header
     * taps, and Generic from links, avatars and the like count.
     */
    sealed class RouterUrlClickKind(val activityType: String?) {
        class CTA(activityType: String?) : RouterUrlClickKind(activityType)
        class Thumbnail(activityType: String?) : RouterUrlClickKind(activityType)
        class Generic(activityType: String?) : RouterUrlClickKind(activityType)
        class Activity(activityType: String?) : RouterUrlClickKind(activityType)
    }

    /**
     * The holder's view type was produced by getItemViewType for the same item, and every
     * unchecked cast below relies on that pairing. Changing items without notifying can pair a
     * holder with the wrong item and throw ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder.itemViewType) {
            // bindReactions must run after bindPhotos because it may hide photo_margin again after
            // bindPhotos has set its visibility from the title.
            ITEM_VIEW_TYPE_ACTIVITY -> {
                val holder = holder as TimelineFeedActivityItem
                val activity = (items[position] as FeedItem.ActivityItem).activity
                bindHeader(holder, activity)
                bindPhotos(holder, activity)
                bindMembers(holder, activity)
                bindCta(holder, activity)
                bindReactions(holder, activity)
                bindAwards(activity, holder)
                bindComment(holder, activity)
            }
            // The footer row reads the feed state at bind time, which is why onReachedEndOfFeed
            // rebinds it with notifyItemChanged instead of replacing it.
            ITEM_VIEW_TYPE_LOADING_INDICATOR -> {
                val loadingItem = holder as TimelineFeedLoadingItem
                when (activitiesDelegate.getTimelineFeedState()) {
                    TimelineFeedState.IDLE,
                    TimelineFeedState.LOADING -> {
                        if (activitiesDelegate.shouldShowLoadingIndicator()) {
                            loadingItem.progressIndicatorView.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE keeps the spinner's space in the layout, so the footer
                            // height does not jump when the indicator is toggled off.
                            loadingItem.progressIndicatorView.visibility = View.INVISIBLE
                        }
                        loadingItem.lastItemView.visibility = View.GONE
                    }
                    // Once the end is reached, the spinner is removed from layout entirely and the
                    // end-of-feed view takes its place.
                    TimelineFeedState.REACHED_END -> {
                        loadingItem.progressIndicatorView.visibility = View.GONE
                        loadingItem.lastItemView.visibility = View.VISIBLE
                    }
                }
            }
            ITEM_VIEW_TYPE_LIKE_CAROUSEL -> {
                val holder = holder as FeedCarousel
                holder.bindView(
                        (items[position] as FeedItem.ActivityItem).activity
                )
            }
            ITEM_VIEW_TYPE_CAROUSEL_ACTIVITY -> {
                bindCarousel(
                        holder as TimelineFeedCarouselItem,
                        (items[position] as FeedItem.ActivityItem).activity
                )
            }
            ITEM_VIEW_TYPE_GUY_CAROUSEL -> {
                val holder = holder as FeedReplyCarousel
                holder.bindView(
                        (items[position] as FeedItem.ActivityItem).activity
                )
            }
            ITEM_VIEW_TYPE_STORY_CAROUSEL -> {
                val holder = holder as FeedStoryCarousel
                holder.bindView(
                        (items[position] as FeedItem.ActivityItem).activity
                )
            }
            ITEM_VIEW_TYPE_ONBOARDING -> {
                val onboardingHolder = holder as FeedOnboardingCarousel
                onboardingHolder.bindOnboarding(
                        (items[position] as FeedItem.OnboardingItem).objectives
                )
            }
            in ITEM_VIEW_TYPE_CTA_CUSTOM_START..ITEM_VIEW_TYPE_CTA_CUSTOM_END -> {
                val holder = holder as TimelineFeedCTACustomItem
                bindCTACustomItem(
                        holder,
                        (items[position] as FeedItem.ActivityItem).activity
                )
            }
            ITEM_VIEW_TYPE_YOUTUBE_SHARE -> {
                val holder = holder as VideoShareItem
                val item = items[position] as FeedItem.ActivityItem
                holder.bindView(item.activity)
            }
            // The container inflated in onCreateViewHolder is handed to the ad itself, so its root
            // view must be a LinearLayout or this cast throws.
            ITEM_VIEW_TYPE_MOPUB_AD -> {
                val nativeAd = (items[position] as FeedAdItem).ad

                nativeAd.attachToLayout(holder.itemView as LinearLayout)

                // isShown lives on the ad object, so the shown callback and the premium-view
                // analytics fire once per ad, not on every rebind after scrolling.
                if (!nativeAd.isShown) {
                    adAdapterClickListener?.onAdShown(nativeAd)
                    nativeAd.isShown = true
                    Analytics.logPremiumViewed("ad_tapremove")
                }

                // findViewById may return null, in which case no remove-ads listener is set for
                // this row.
                holder.itemView.findViewById<View>(R.id.remove_ads)?.setOnClickListener {
                    // The position is read when the tap happens rather than captured at bind time,
                    // because items may have shifted since. NO_POSITION means the holder is no
                    // longer attached to an item, so the tap is dropped.
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        val adItem = (items[currentPosition] as FeedAdItem)
                        adAdapterClickListener?.onRemoveAds(adItem.ad)
                    }
                }
            }
            // Same shown-once and remove-ads flow as the MOPUB branch, but the ad is bound through
            // AdViewHolder.bind instead of attaching itself to the row.
            ITEM_VIEW_TYPE_AD -> {
                val viewHolder = holder as AdViewHolder

                val nativeAd = (items[position] as FeedAdItem).ad

                viewHolder.bind(nativeAd)

                if (!nativeAd.isShown) {
                    adAdapterClickListener?.onAdShown(nativeAd)
                    nativeAd.isShown = true
                    Analytics.logPremiumViewed("ad_tapremove")
                }

                viewHolder.nestedAdView.removeAds.setOnClickListener {
                    val currentPosition = viewHolder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        val adItem = (items[currentPosition] as FeedAdItem)
                        adAdapterClickListener?.onRemoveAds(adItem.ad)
                    }
                }
            }
            // Content and install ads differ only in the inner layout inflated in
            // onCreateViewHolder, so they share this binding.
            ITEM_VIEW_TYPE_CONTENT_AD, ITEM_VIEW_TYPE_INSTALL_AD -> {
                val viewHolder = holder as AdViewHolder

                val nativeAd = (items[position] as FeedAdItem).ad

                viewHolder.bind(nativeAd)

                if (!nativeAd.isShown) {
                    adAdapterClickListener?.onAdShown(nativeAd)
                    nativeAd.isShown = true
                    Analytics.logPremiumViewed("ad_tapremove")
                }

                viewHolder.nestedAdView.removeAds.setOnClickListener {
                    val currentPosition = viewHolder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        val adItem = (items[currentPosition] as FeedAdItem)
                        adAdapterClickListener?.onRemoveAds(adItem.ad)
                    }
                }
            }
            // Both casts are nullable, so a mismatched item or holder leaves the row unbound
            // instead of throwing.
            ITEM_VIEW_TYPE_MREC -> {

                val mrecAd = (items[position] as? FeedItem.MRecAdItem)
                if (mrecAd != null) {
                    (holder as? MRecViewHolder)
                            ?.bind(mrecAd.mRec)
                }
            }

            // A UserVideoCarouselItem row only hands its presenter to the holder; that presenter
            // was supplied through addUserVideoHeaderView.
            ITEM_VIEW_TYPE_USER_VIDEO_CAROUSEL -> {
                (items[position] as? FeedItem.UserVideoCarouselItem)?.let {
                    (holder as? UserVideoCarouselViewHolder)?.bind(it.presenter)
                }
            }
        }
    }

    /**
     * Linkifies the title TextView inside titleView. The activity is passed as the click payload
     * only when it has a profile id, otherwise the payload is null.
     */
    private fun setTitleOnClickListener(activity: Activities.Activity, activityItem : TimelineFeedActivityItem) {
        markdownLinkifier(
                activity.activityType,
                activityItem.itemView.context,
                feedDelegateWeakReference.get()!!,
                if (activity.profile?.id != null) activity else null
        ).into(activityItem.titleView.findViewById(R.id.title))
    }

    /**
     * The local named context holds Resources, not a Context, and is used only for string lookup.
     */
    private fun bindHeader(activityItem: TimelineFeedActivityItem, activity: Activities.Activity) {
        val context = activityItem.itemView.resources
        if (activity.title != null) {
            activityItem.titleView.visibility = View.VISIBLE
            activityItem.titleView.findViewById<TextView>(R.id.title)
                    .text = activity.title
            setTitleOnClickListener(activity, activityItem)

            // The timestamp is stored on the holder as well as rendered as text here.
            activityItem.createdAt = activity.createdAt
            // Anything younger than 45,000 ms shows the just-now string. For example, a post 30 s
            // old shows it, while one 2 minutes old gets a relative phrase from DateUtils with a
            // minimum resolution of 0.
            val text = if (System.currentTimeMillis() - activity.createdAt.toInstant().toEpochMilli() < 45000L) {
                context.getString(R.string.comment_just_now)
            } else {
                DateUtils.getRelativeTimeSpanString(activity.createdAt.toInstant().toEpochMilli(), System.currentTimeMillis(), 0).toString()
            }
            activityItem.createdAtView.text = text
        } else {
            activityItem.titleView.visibility = View.GONE
        }

        // Both linkifiers are applied to the same TextView, markdown links first and then
        // hashtags, so a body can carry both kinds of tappable span.
        if (activity.body != null && activity.body.isNotEmpty()) {
            activityItem.bodyView.visibility = View.VISIBLE
            activityItem.bodyView.text = activity.body

            markdownLinkifier(
                    activity.activityType,
                    activityItem.itemView.context,
                    feedDelegateWeakReference.get()!!,
                    payload = null
            ).into(activityItem.bodyView)

            hashtagLinkifier(
                    activityItem.itemView.context,
                    feedDelegateWeakReference.get()!!
            ).into(activityItem.bodyView)
        } else {
            activityItem.bodyView.visibility = View.GONE
        }

        (activityItem.thumbnailView as? BezelImageView)?.apply {
            // The badge is off for one reserved username and otherwise on when verificationLevel
            // is above 0. A missing profile yields level 0, so the badge is off.
            this.isHornetBadgeVerified =
                    if ((activity.profile?.username ?: "") != "teamhornet") {
                        (activity.profile?.verificationLevel ?: 0) > 0
                    } else {
                        false
                    }
        }
        if (activity.thumbnail != null) {
            activityItem.thumbnailView.visibility = View.VISIBLE
            GlideApp.with(activityItem.itemView.context)
                    .load(activity.thumbnail!!.url)
                    .placeholder(R.drawable.placeholder_user)
                    .error(R.drawable.placeholder_user)
                    .into(activityItem.thumbnailView)
            // The old listener is cleared first because the holder is recycled, so a row without a
            // profile id must not keep the previous row's avatar tap.
            activityItem.thumbnailView.setOnClickListener(null)
            activity.profile?.id?.let { membersId ->
                val url = "/members/${LongCompat.toUnsignedString(membersId)}"
                activityItem.thumbnailView.setOnClickListener {
                    feedDelegateWeakReference.get()?.onRouterUrlClick(
                            url,
                            RouterUrlClickKind.Generic(activity.activityType),
                            activity
                    )
                }
            }
        } else {
            // Clearing the Glide request stops a recycled view from showing or later receiving the
            // previous row's thumbnail.
            GlideApp.with(activityItem.itemView.context).clear(activityItem.thumbnailView)
            activityItem.thumbnailView.visibility = View.GONE
        }
        activityItem.optionsButtonView.visibility = View.VISIBLE
        activityItem.optionsButtonView.setOnClickListener {
            // A missing profile sends member id 0L rather than skipping the call.
            feedDelegateWeakReference.get()?.onIgnoreActivityClicked(memberId = activity.profile?.id ?: 0L)
        }
    }

    /**
     * Picks one photo layout per activity. A bottomHeading gives the story layout with only the
     * first photo, no photos hide everything, 1 to 4 photos use a dedicated grid, and 5 or more
     * use a growing horizontal list. Every branch hides the layouts it does not use.
     */
    private fun bindPhotos(activityItem: TimelineFeedActivityItem, activity: Activities.Activity) {
        fun hidePhotoViews(vararg views : View) {
            views.forEach { it.visibility = View.GONE }
        }

        // Binds photo i into view i, so photos.size must not exceed the number of views passed.
        // The check below throws AssertionError before anything is bound when it does.
        fun bindPhotoViews(activity: Activities.Activity, container: View, member: MemberList.MemberSearchResult?, photos: List<Photo.Wrapper>, vararg photoViews: ImageView) {
            if (photos.count() > photoViews.count()) {
                throw AssertionError("There must be as many photo views as there are photos to bind")
            }

            container.visibility = View.VISIBLE

            photos.forEachIndexed { index, photoWrapper ->
                photoViews[index].bindPhotoView(photoWrapper.photo, activity, member)
            }
        }

        val photos = activity.photos
        // This visibility is provisional. The no-photo branch below and bindReactions can both
        // hide the margin again.
        if (activity.title != null) {
            activityItem.photo_margin.visibility = View.VISIBLE
        } else {
            activityItem.photo_margin.visibility = View.GONE
        }
        if (activity.bottomHeading != null) {
            if (photos != null && photos.count() >= 1) {
                bindPhotoViews(activity, activityItem.photos_story_view, activity.profile, photos.take(1), activityItem.photos_story_1_view)
            }
            activityItem.photos_story_text.text = activity.bottomHeading
            // Shows the host of the action URI. A null action, an unparsable URI or a URI without
            // a host makes runCatching yield null, and the base-URL string resource is shown
            // instead.
            activityItem.photos_story_source.text = runCatching { URI(activity.action).host }.getOrNull() ?: activityItem.itemView.context.getString(R.string.hornet_base_url)
            markdownStoryLinkifier(activity, activityItem.itemView.context).into(activityItem.photos_story_text)

            hidePhotoViews(
                    activityItem.photos_1_view, activityItem.photos_2_view,
                    activityItem.photos_3_view, activityItem.photos_4_view, activityItem.photos_5_view
            )
        } else if (photos == null || photos.count() < 1) {
            hidePhotoViews(
                    activityItem.photos_1_view, activityItem.photos_2_view,
                    activityItem.photos_3_view, activityItem.photos_4_view, activityItem.photos_5_view,
                    activityItem.photos_story_view, activityItem.photo_margin
            )
        } else if (photos.count() == 1) {
            // photos_1_view is passed both as the container and as the single image view, so that
            // view must itself be an ImageView.
            bindPhotoViews(activity, activityItem.photos_1_view, activity.profile, photos, activityItem.photos_1_view)

            hidePhotoViews(
                    activityItem.photos_2_view,
                    activityItem.photos_3_view, activityItem.photos_4_view, activityItem.photos_5_view,
                    activityItem.photos_story_view
            )
        } else if (photos.count() == 2) {
            bindPhotoViews(activity, activityItem.photos_2_view, activity.profile, photos, activityItem.photos_2_1_view, activityItem.photos_2_2_view)

            hidePhotoViews(
                    activityItem.photos_1_view,
                    activityItem.photos_3_view, activityItem.photos_4_view, activityItem.photos_5_view,
                    activityItem.photos_story_view
            )
        } else if (photos.count() == 3) {
            bindPhotoViews(activity, activityItem.photos_3_view, activity.profile, photos, activityItem.photos_3_1_view, activityItem.photos_3_2_view, activityItem.photos_3_3_view)

            hidePhotoViews(
                    activityItem.photos_1_view, activityItem.photos_2_view,
                    activityItem.photos_4_view, activityItem.photos_5_view,
                    activityItem.photos_story_view
            )
        } else if (photos.count() == 4) {
            bindPhotoViews(activity, activityItem.photos_4_view, activity.profile, photos, activityItem.photos_4_1_view, activityItem.photos_4_2_view, activityItem.photos_4_3_view, activityItem.photos_4_4_view)

            hidePhotoViews(
                    activityItem.photos_1_view, activityItem.photos_2_view,
                    activityItem.photos_3_view, activityItem.photos_5_view,
                    activityItem.photos_story_view
            )
        } else {
            hidePhotoViews(
                    activityItem.photos_1_view, activityItem.photos_2_view,
                    activityItem.photos_3_view, activityItem.photos_4_view,
                    activityItem.photos_story_view
            )
            // The five-or-more layout reuses children of photos_5_list_view across binds instead
            // of inflating a fixed grid.
            activityItem.photos_5_view.visibility = View.VISIBLE

            val total = photos.size
            with(activityItem.photos_5_list_view) {
                // Children are added until there are at least as many as photos and are never
                // removed. Surplus children from an earlier, larger activity are hidden by the
                // loop below instead.
                while (childCount < total) {
                    SquareImageView(activityItem.itemView.context).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        addView(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        val params = (layoutParams as LinearLayout.LayoutParams)
                        // Layout parameter margins are in pixels, so each new child gets a 1 px
                        // left gap, mirrored to the start margin on API levels that support it.
                        params.leftMargin = 1
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            params.marginStart = 1
                        }
                        layoutParams = params

                        addSelectableItemForeground()
                    }
                }
                // Starts at index 4 because this branch only runs with 5 or more photos, so
                // children 0 to 3 are always in use. For example, with 8 existing children and 6
                // photos, children 4 and 5 get margins and are shown, while 6 and 7 are cleared
                // and set to GONE.
                for (i in 4 until childCount) {
                    val photoView = getChildAt(i)
                    if (i < total) {
                        photoView.updateMarginForPhotoView(index = i, photosCount = total)
                    } else {
                        GlideApp.with(activityItem.itemView.context).clear(photoView)
                        photoView.visibility = View.GONE
                    }
                }
                // Binds every photo, including indices 0 to 3, which the margin loop skipped.
                for (i in 0 until total) {
                    val photoWrapper = photos[i]
                    (getChildAt(i) as ImageView).bindPhotoView(photoWrapper.photo, activity, activity.profile)
                }
            }
        }
    }

    /**
     * Gives every photo except the last a 1 px right/end gap and makes the view visible. For
     * example, with 6 photos, index 4 gets 1 and index 5 gets 0.
     */
    private fun View.updateMarginForPhotoView(index : Int, photosCount : Int) {
        val params = (layoutParams as ViewGroup.MarginLayoutParams)
        visibility = View.VISIBLE
        if (index < photosCount - 1) {
            params.rightMargin = 1
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.marginEnd = 1
            }
        } else {
            params.rightMargin = 0
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.marginEnd = 0
            }
        }
        layoutParams = params
    }

    /**
     * Loads the square variant with a colour placeholder and replaces any earlier click listener,
     * so a recycled view always opens the photo it currently shows.
     */
    private fun ImageView.bindPhotoView(photo: Photo, activity: Activities.Activity, member: MemberList.MemberSearchResult?) {
        GlideApp.with(context)
                .load(photo.squareUrl)
                .placeholder(R.color.hornet_placeholder)
                .error(R.drawable.placeholder_user)
                .into(this)
        setOnClickListener {
            feedDelegateWeakReference.get()?.onPhotoClick(
                    activity,
                    photo,
                    member = member
            )
        }
    }

    /**
     * Differs from the companion markdownLinkifier in two ways. It reads the delegate through the
     * weak reference at tap time, so a tap after the delegate is gone is ignored, and its payload
     * is always the activity.
     */
    protected fun markdownStoryLinkifier(activity: Activities.Activity, context: Context): CustomLinkify =
            CustomLinkify.with(
                    CustomPatterns.MARKDOWN_URLS_PATTERN,
                    {
                        feedDelegateWeakReference.get()?.onRouterUrlClick(it,
                                RouterUrlClickKind.Generic(activity.activityType),
                                payload = activity)
                    },
                    matchTransformation = { matcher -> CustomLinkify.TransformedMatch(matcher.group(1) ?: "", matcher.group(2) ?: "") },
                    matchStyling = { _, start, end, text, _ -> text.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            )
                    .useLinkColourForMatches(false)
                    .useUnderlineForMatches(false)

    /**
     * Shows one avatar per member in membersListView, growing the child list as needed and hiding
     * surplus children left by earlier binds.
     */
    private fun bindMembers(activityItem: TimelineFeedActivityItem, activity: Activities.Activity) {
        val members = activity.members
        if (members != null && members.count() >= 1) {
            activityItem.membersView.visibility = View.VISIBLE

            with(activityItem.membersListView) {
                while (childCount < members.count()) {
                    // Passing this as the root attaches each inflated view to the list. Every
                    // child must be an ImageView because the loop below casts it.
                    LayoutInflater.from(activityItem.itemView.context).inflate(R.layout.item_feed_activity_member_view, this)
                }
                for (i in 0 until childCount) {
                    val memberView = getChildAt(i)
                    val memberImage = (memberView as ImageView)
                    if (i < members.count()) {
                        memberImage.visibility = View.VISIBLE
                        val member = members[i]
                        memberImage.setOnClickListener {
                            val memberKeyword = member.member
                            // A member without an id fails on the !! below when tapped.
                            assert(memberKeyword.id != null)
                            feedDelegateWeakReference.get()?.let { delegate ->
                                val path =
                                        String.format(Locale.US, "/members/%s", LongCompat.toUnsignedString(memberKeyword.id!!))
                                delegate.onRouterUrlClick(path,
                                        RouterUrlClickKind.Generic(activity.activityType),
                                        payload = memberKeyword)
                            }
                        }
                        GlideApp.with(activityItem.itemView.context)
                                .load(member.member.thumbnailLarge)
                                .placeholder(R.drawable.placeholder_user)
                                .error(R.drawable.placeholder_user)
                                .into(
                                        getChildAt(i) as ImageView
                                )
                    } else {
                        // Extra children from a previous, longer member list are hidden and their
                        // Glide load is cleared so a stale image cannot appear later.
                        memberImage.visibility = View.GONE
                        GlideApp.with(activityItem.itemView.context).clear(memberImage)
                    }
                }

            }
        } else {
            activityItem.membersView.visibility = View.GONE
        }
    }

    /**
     * The button routes activity.action with a CTA kind, while the custom CTA cards use
     * onFeedCampaignClicked instead.
     */
    private fun bindCta(activityItem: TimelineFeedActivityItem, activity: Activities.Activity) {
        if (activity.cta != null) {
            activityItem.ctaView.visibility = View.VISIBLE
            activityItem.ctaButton.text = activity.cta!!.title
            activityItem.ctaButton.setOnClickListener {
                feedDelegateWeakReference.get()?.onRouterUrlClick(activity.action, RouterUrlClickKind.CTA(activity.activityType), activity)
            }
        } else {
            activityItem.ctaView.visibility = View.GONE
        }
    }

    /**
     * Inserts before the End marker when one exists, and goes through internalNotifyItemAdded so
     * the insert is counted when a batch is open.
     */
    fun addActivity(item: Activities.Activity) {
        val insertionPosition = insertionPosition()
        items.add(insertionPosition, FeedItem.ActivityItem(item))
        internalNotifyItemAdded(insertionPosition)
    }

    /**
     * Opens a batch at the current insertion position and returns that position. Calls must not
     * nest: a second call replaces the pending batch and its count.
     */
    fun startBatchInsert(): Int {
        val insertionPosition = insertionPosition()
        batchInsert = BatchChange(startPosition = insertionPosition, itemCount = 0)
        return batchInsert!!.startPosition
    }

    /**
     * Appends the End marker if missing, which counts toward the batch because batchInsert is
     * still set, then sends one range insert. For example, 10 items without End, 3 added
     * activities and the appended End give notifyItemRangeInserted(10, 4). Without an open batch
     * it does nothing.
     */
    fun endBatchInsert() {
        if (batchInsert != null) {
            if (!hasInsertedEnd()) {
                insertEnd()
            }
            notifyItemRangeInserted(batchInsert!!.startPosition, batchInsert!!.itemCount)
            batchInsert = null
        }
    }

    /**
     * Every row whose activity id matches is rebound, so duplicates of one activity all refresh.
     */
    fun notifyActivityChanged(changed: Activities.Activity) {
        items.forEachIndexed { index, timelineFeedItem ->
            if (timelineFeedItem is FeedItem.ActivityItem &&
                    timelineFeedItem.activity.id == changed.id) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Keeps at most one onboarding item, always at index 0. It neither notifies the adapter nor
     * counts toward a batch, so the caller must notify.
     */
    fun addOnboarding(item: OnboardingObjectives?) {
        val alreadyOnboarding = (items.find { it is FeedItem.OnboardingItem } != null)
        if (!alreadyOnboarding && item != null) {
            items.add(0, FeedItem.OnboardingItem(item))
        }
    }

    /**
     * Only notifies. The MRec item must already have been placed in items at pos, and the
     * notification is counted when a batch is open.
     */
    fun onMRecAdded(pos: Int) {
        internalNotifyItemAdded(pos)
    }

    /**
     * AdapterAd subtypes other than NativeAd and MRecAd are ignored.
     */
    fun addAd(theNativeAd: AdapterAd, adPosition: Int?) {
        when(theNativeAd) {
            is NativeAd -> addNativeAd(theNativeAd, adPosition)
            is MRecAd -> addMRecAd(theNativeAd, adPosition)
        }
    }

    private fun addMRecAd(theNativeMRec: MRecAd, adPosition: Int?) {
        val insertionPosition = insertionPosition()
        // A null adPosition falls back to the slot before End, and larger positions are clamped to
        // items.size.
        val position = minOf(items.size, adPosition ?: insertionPosition)
        // two mrec ad items are never placed in a row
        if (position == items.size || items[position] !is FeedItem.MRecAdItem) {
            items.add(position, FeedItem.MRecAdItem(theNativeMRec))
            notifyItemInserted(position)
        }
    }

    private fun addNativeAd(theNativeAd: NativeAd, adPosition: Int?) {
        val insertionPosition = insertionPosition()
        val position = minOf(items.size, adPosition ?: insertionPosition)
        // Ads from the two networks tested here are split by adType into InstallAd or ContentAd
        // rows, and every other network becomes a CommonAd whose view type is resolved later in
        // getItemViewType.
        if (ObjectsCompat.equals(theNativeAd.network, AdProvider.NativeAdNetwork.ADMOB) ||
                ObjectsCompat.equals(theNativeAd.network, AdProvider.NativeAdNetwork.DFP)) {
            if (ObjectsCompat.equals(theNativeAd.adType, AdProvider.NativeAdType.INSTALL_AD)) {
                items.add(position, FeedItem.InstallAd(theNativeAd))
            } else {
                items.add(position, FeedItem.ContentAd(theNativeAd))
            }
        } else {
            items.add(position, FeedItem.CommonAd(theNativeAd))
        }
        internalNotifyItemAdded(position)
    }

    /**
     * Keeps at most one video carousel at index 0 without notifying. Combined with addOnboarding,
     * whichever header is added last ends up first.
     */
    fun addUserVideoHeaderView(presenter: UserVideoCarouselPresenter) {
        val alreadyOnboarding = (items.find { it is FeedItem.UserVideoCarouselItem } != null)
        if (!alreadyOnboarding) {
            items.add(0, FeedItem.UserVideoCarouselItem(presenter))
        }
    }

    private fun hasInsertedEnd() = items.lastOrNull() is FeedItem.End

    private fun insertEnd() {
        items.add(FeedItem.End())
        internalNotifyItemAdded(items.size - 1)
    }

    /**
     * For example, 7 items ending with End give 6, and 7 items without End give 7.
     */
    private fun insertionPosition(): Int = if (hasInsertedEnd()) {
        items.size - 1
    } else {
        items.size
    }

    /**
     * Either counts the insert into the open batch or notifies it at once, never both.
     */
    private fun internalNotifyItemAdded(position: Int) {
        batchInsert?.let {
            it.itemCount += 1
        } ?: run {
            notifyItemInserted(position)
        }
    }

    /**
     * Inserts without any notification and ignores the End marker and batch. The subclass must
     * notify and choose a valid position.
     */
    protected fun addItemAt(position: Int, item: FeedItem<CustomItemType>) {
        items.add(position, item)
    }

    /**
     * Returns the raw FeedItem at an adapter position and throws IndexOutOfBoundsException outside
     * 0 until itemCount.
     */
    protected fun getItemAt(position: Int) = items[position]

    /**
     * New custom items go after the leading run of custom items, so repeated calls keep them in
     * insertion order at the top.
     */
    fun addCustomItemAtTop(item: CustomItemType) {
        val position = customItemsTopInsertionPosition()
        items.add(position, FeedItem.Custom(item))
        notifyItemInserted(position)
    }

    /**
     * Returns the index of the first non-custom item. For example, [Custom, Custom, Activity]
     * gives 2, and an empty list or an all-custom list gives items.size.
     */
    private fun customItemsTopInsertionPosition(): Int {
        items.forEachIndexed { index, timelineFeedItem ->
            if (timelineFeedItem !is FeedItem.Custom) {
                return index
            }
        }
        return items.size
    }

    /**
     * Records each removed row by its position before any removal, then notifies from the highest
     * index down so every reported index is still valid when its notification is processed. For
     * example, matches at 2 and 5 notify 5 and then 2.
     */
    fun removeActivityById(id: String) {
        val iterator = items.listIterator()
        val indexes = mutableListOf<Int>()
        var index = 0
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item is FeedItem.ActivityItem && item.activity.id == id) {
                iterator.remove()
                indexes += index
            }
            index++
        }
        indexes.asReversed()
                .forEach { notifyItemRemoved(it) }
    }

    /**
     * Subclass hook deciding which items clearItems removes. The default clears everything.
     */
    open fun shouldClearItem(item : FeedItem<CustomItemType>) = true

    /**
     * Ads are detached from their layouts before they leave the list, and the RecyclerView gets a
     * full dataset-changed notification instead of per-row removals.
     */
    fun clearItems() {
        // cleanup ads

        items.forEach {
            if (shouldClearItem(it) && it is FeedAdItem) {
                detachAdItem(it)
            }
        }

        val iterator = items.listIterator()
        var index = 0
        val indices = mutableListOf<Int>()
        while (iterator.hasNext()) {
            if (shouldClearItem(iterator.next())) {
                iterator.remove()
                indices += index
            }
            index++
        }
        indices.toList()

        notifyDataSetChanged()
    }

    /**
     * When End already exists, rebinding it makes the footer read the new feed state. Otherwise
     * End is appended, and counted into any open batch.
     */
    fun onReachedEndOfFeed() {
        if (hasInsertedEnd()) {
            notifyItemChanged(items.size - 1)
        } else {
            insertEnd()
        }
    }

    /**
     * Any exception from detaching is logged to Crashlytics and swallowed, so one failing ad does
     * not stop the rest of clearItems.
     */
    private fun detachAdItem(item : FeedAdItem) {
        try {
            item.ad.detachFromLayout()
        } catch (e : Exception) {
            Crashlytics.logException(e)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Carousels, CTA cards and video-share rows are ActivityItems too, so they are included in
     * this count.
     */
    fun getActivitiesCount(): Int = items.count { it is FeedItem.ActivityItem }

    /**
     * Maps an item to its view type. Known activityType strings win first, then isCarousel is
     * checked before isCustomView, and every other activity is a plain activity row.
     */
    override fun getItemViewType(position: Int): Int {
        fun customItemViewType(item: FeedItem.Custom<*>): Int = 0

        return when (val item = items[position]) {
            is FeedItem.ActivityItem -> {
                when (item.activity.activityType) {
                    "moment_like_carousel" -> ITEM_VIEW_TYPE_LIKE_CAROUSEL
                    "waiting_for_response_carousel", "viewed_me_carousel" -> ITEM_VIEW_TYPE_GUY_CAROUSEL
                    "story_carousel" -> ITEM_VIEW_TYPE_STORY_CAROUSEL
                    "youtube_content_share" -> ITEM_VIEW_TYPE_YOUTUBE_SHARE
                    else -> {
                        if (item.activity.isCarousel) {
                            ITEM_VIEW_TYPE_CAROUSEL_ACTIVITY
                        } else if (item.activity.isCustomView) {
                            // A custom-view activity must carry a cta with a style and a layout.
                            // The !! chain throws NullPointerException if any of them is missing.
                            when (item.activity.cta!!.style!!.layout!!) {
                                CtaStyle.CtaLayout.LEFT_LARGE -> ITEM_VIEW_TYPE_CTA_LEFT_LARGE
                                CtaStyle.CtaLayout.LEFT_SMALL -> ITEM_VIEW_TYPE_CTA_LEFT_SMALL
                                CtaStyle.CtaLayout.TOP -> ITEM_VIEW_TYPE_CTA_TOP
                                CtaStyle.CtaLayout.BACKGROUND -> ITEM_VIEW_TYPE_CTA_BACKGROUND
                            }
                        } else {
                            ITEM_VIEW_TYPE_ACTIVITY
                        }
                    }
                }
            }
            is FeedItem.End -> ITEM_VIEW_TYPE_LOADING_INDICATOR
            is FeedItem.CommonAd -> {
                if (ObjectsCompat.equals(item.ad.network, AdProvider.NativeAdNetwork.MOPUB)) {
                    ITEM_VIEW_TYPE_MOPUB_AD
                } else {
                    ITEM_VIEW_TYPE_AD
                }
            }
            is FeedItem.ContentAd -> ITEM_VIEW_TYPE_CONTENT_AD
            is FeedItem.InstallAd -> ITEM_VIEW_TYPE_INSTALL_AD
            is FeedItem.OnboardingItem -> ITEM_VIEW_TYPE_ONBOARDING
            is FeedItem.Custom -> {
                ITEM_VIEW_TYPE_CUSTOM + customItemViewType(item)
            }
            is FeedItem.MRecAdItem -> ITEM_VIEW_TYPE_MREC
            is FeedItem.UserVideoCarouselItem -> ITEM_VIEW_TYPE_USER_VIDEO_CAROUSEL
            else -> throw IllegalArgumentException("Unknown item type $item")
        }
    }

    /**
     * Builds the holder for a view type from getItemViewType. The carousel, onboarding and
     * video-share branches need a live delegate because they use !!, and unknown types throw
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        ITEM_VIEW_TYPE_ACTIVITY -> {
            TimelineFeedActivityItem(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_feed_activity, parent, false)
            )
        }
        ITEM_VIEW_TYPE_USER_VIDEO_CAROUSEL -> {
            UserVideoCarouselViewHolder.createViewHolder(parent, false)
        }
        ITEM_VIEW_TYPE_CAROUSEL_ACTIVITY -> {
            TimelineFeedCarouselItem(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_feed_carousel_activity, parent, false)
            )
        }
        // Without a baseActivity, the fragment manager passed here is null.
        ITEM_VIEW_TYPE_YOUTUBE_SHARE -> {
            VideoShareItem.createViewHolder(
                parent.context,
                baseActivity?.supportFragmentManager,
                parent,
                timelineFeedDelegate = feedDelegateWeakReference.get()!!
            )
        }
        ITEM_VIEW_TYPE_LOADING_INDICATOR -> {
            TimelineFeedLoadingItem(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_feed_activity_loading, parent, false)
            )
        }
        ITEM_VIEW_TYPE_LIKE_CAROUSEL -> {
            FeedCarousel.createViewHolder(
                    context = parent.context,
                    parent = parent,
                    timelineFeedDelegate = feedDelegateWeakReference.get()!!
            )
        }
        ITEM_VIEW_TYPE_GUY_CAROUSEL -> {
            FeedReplyCarousel.createViewHolder(
                    context = parent.context,
                    parent = parent,
                    timelineFeedDelegate = feedDelegateWeakReference.get()!!
            )
        }
        ITEM_VIEW_TYPE_STORY_CAROUSEL -> {
            FeedStoryCarousel.createViewHolder(
                    context = parent.context,
                    parent = parent,
                    timelineFeedDelegate = feedDelegateWeakReference.get()!!
            )
        }
        ITEM_VIEW_TYPE_ONBOARDING -> {
            FeedOnboardingCarousel.createViewHolder(
                    context = parent.context,
                    parent = parent,
                    timelineFeedDelegate = feedDelegateWeakReference.get()!!
            )
        }
        in ITEM_VIEW_TYPE_CTA_CUSTOM_START..ITEM_VIEW_TYPE_CTA_CUSTOM_END -> {
            val  inflater = LayoutInflater.from(parent.context)
            // LEFT_LARGE, TOP and LEFT_SMALL get their own layouts. BACKGROUND and any other value
            // inside the CTA range fall through to item_feed_custom_3.
            val layout = when(viewType) {
                ITEM_VIEW_TYPE_CTA_LEFT_LARGE -> R.layout.item_feed_custom_1
                ITEM_VIEW_TYPE_CTA_TOP -> R.layout.item_feed_custom_2
                ITEM_VIEW_TYPE_CTA_LEFT_SMALL -> R.layout.item_feed_custom_4
                else -> R.layout.item_feed_custom_3
            }
            val v = inflater.inflate(layout, parent, false)
            TimelineFeedCTACustomItem(v)
        }
        ITEM_VIEW_TYPE_AD -> {
            val viewGroup = parent.inflateLayout(R.layout.native_discover_card, false) as ViewGroup
            // Plain ads use a NativeAdView_ built in code as the inner view, while content and
            // install ads inflate a layout for it.
            val adView = NativeAdView_.build(parent.context)
            AdViewHolder(viewGroup, adView)
        }
        ITEM_VIEW_TYPE_MOPUB_AD -> {
            val view = parent.inflateLayout(R.layout.native_mopub_ad_container, false)
            // A bare BaseViewHolder is enough here because the ad attaches itself into this
            // container during binding.
            BaseViewHolder(view)
        }
        ITEM_VIEW_TYPE_CONTENT_AD -> {
            val viewGroup = parent.inflateLayout(R.layout.native_discover_card, false) as ViewGroup
            val adView = parent.inflateLayout(R.layout.native_grid_content_ad, false)
            AdViewHolder(viewGroup, adView)
        }
        ITEM_VIEW_TYPE_MREC -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.mrec_recyclerview_item, parent, false)
            MRecViewHolder(view, mRecRemoveAdsCallBack)
        }
        ITEM_VIEW_TYPE_INSTALL_AD -> {
            val viewGroup = parent.inflateLayout(R.layout.native_discover_card, false) as ViewGroup
            val adView = parent.inflateLayout(R.layout.native_grid_install_ad, false)
            AdViewHolder(viewGroup, adView)
        }
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    /**
     * Same effect as assigning adAdapterClickListener directly.
     */
    fun setOnNativeAdClickListener(listener : AdAdapterClickListener<NativeAd>) {
        adAdapterClickListener = listener;
    }

    /**
     * When the activity is neither reactable nor commentable, the whole reaction bar and
     * photo_margin are hidden. Otherwise share, like and comment controls are toggled
     * independently.
     */
    private fun bindReactions(activityItem: TimelineFeedActivityItem, activity: Activities.Activity) {
        if (!activity.isReactable && !activity.isCommentable) {
            activityItem.reactionsView.visibility = View.GONE
            activityItem.photo_margin.visibility = View.GONE
        } else {
            activityItem.reactionsView.visibility = View.VISIBLE

            if (activity.isShareable) {
                activityItem.reactionsShare.visibility = View.VISIBLE
                activityItem.reactionsShare.setOnClickListener {
                    FeedEventLogger.tapOnShare(activity)
                    feedDelegateWeakReference.get()?.onActivityShareClick(ShareObject.create(activity), {})
                }
            } else {
                activityItem.reactionsShare.visibility = View.GONE
            }

            if (activity.isReactable) {
                activityItem.reactionsLikeView.visibility = View.VISIBLE
                // A reactable activity must carry non-null reactions, or this cast throws.
                val reactions = activity.reactions as Reactions
                if (reactions.isLikedByUser) {
                    // When the user has liked the activity, the text shows totalLikes plus one.
                    // For example, totalLikes 4 shows 5, and the filled-like button replaces the
                    // empty one.
                    activityItem.reactionsLikeTextView.text = "${reactions.totalLikes + 1}"
                    activityItem.reactionsIsLikedImageButtonView.visibility = View.VISIBLE
                    activityItem.reactionsLikeImageButtonView.visibility = View.GONE
                } else {
                    activityItem.reactionsLikeTextView.text = "${reactions.totalLikes}"
                    activityItem.reactionsIsLikedImageButtonView.visibility = View.GONE
                    activityItem.reactionsLikeImageButtonView.visibility = View.VISIBLE
                }
                // The listener is cleared first and set again only when totalLikes is above 0. A
                // liked activity with totalLikes 0 shows 1 but its count is not tappable.
                activityItem.reactionsLikeTextView.setOnClickListener(null)
                if (reactions.totalLikes > 0) {
                    activityItem.reactionsLikeTextView.setOnClickListener {
                        feedDelegateWeakReference.get()?.onRouterUrlClick("/activities/${activity.id}/reactions",
                                RouterUrlClickKind.Generic(activity.activityType),
                                payload = activity)
                    }
                }
                markdownLinkifier(
                        activity.activityType,
                        activityItem.itemView.context,
                        feedDelegateWeakReference.get()!!,
                        payload = null
                ).into(activityItem.reactionsLikeTextView)

                // Both like buttons report the same onReactionClicked, and this adapter does not
                // change the reactions itself; the row changes only when it is rebound.
                activityItem.reactionsLikeImageButtonView.setOnClickListener {
                    feedDelegateWeakReference.get()?.onReactionClicked(activity)
                }
                activityItem.reactionsIsLikedImageButtonView.setOnClickListener {
                    feedDelegateWeakReference.get()?.onReactionClicked(activity)
                }
            } else {
                activityItem.reactionsLikeView.visibility = View.GONE
            }

            if (activity.isCommentable) {
                activityItem.reactionsCommentView.visibility = View.VISIBLE
                activityItem.reactionsCommentImageButtonView.visibility = View.VISIBLE
                // The count comes from getActivityCommentCount, which prefers the interactor's
                // count over totalComments.
                activityItem.reactionsCommentTextView.text = "${activity.getActivityCommentCount(activityItem.itemView.context)}"
                activityItem.reactionsCommentImageButtonView.setOnClickListener {
                    FeedEventLogger.tapOnComments(activity)
                    feedDelegateWeakReference.get()?.onRouterUrlClick("activities/${activity.id}", RouterUrlClickKind.Activity(activity.activityType), null)
                }
            } else {
                activityItem.reactionsCommentView.visibility = View.GONE
            }
        }
    }

    private fun bindAwards(activity: Activities.Activity, viewHolder: TimelineFeedActivityItem) {
        AwardItemBinder.bind(baseActivity, activity, viewHolder, true)
    }

    /**
     * Shows the latest comment when present and a footer that either invites the first comment or
     * shows a pluralised count. Tapping the footer routes to the activity like the comment button
     * does.
     */
    private fun bindComment(activityItem: TimelineFeedActivityItem, activity: Activities.Activity) {
        if (activity.isCommentable) {
            val context = activityItem.itemView.resources
            activityItem.commentsView.visibility = View.VISIBLE

            if (activity.lastComment != null) {
                activityItem.lastCommentTextView.visibility = View.VISIBLE
                val comment = activity.lastComment!!
                // Keeps at most 85 characters and appends an ellipsis only when text was cut. For
                // example, a 100-character body shows its first 85 plus the ellipsis, and an
                // 85-character body is unchanged.
                val commentBody = comment.body.substring(0, Math.min(comment.body.length, 85)) +
                             if(comment.body.length > 85) "…" else ""
                // The formatted text is then run through the markdown linkifier, so any markdown
                // link it contains becomes tappable and bold.
                activityItem.lastCommentTextView.text = context.getString(
                        R.string.comment_display_full_text,
                        comment.profile.name,
                        comment.profile.id,
                        commentBody
                )

                markdownLinkifier(
                        activity.activityType,
                        activityItem.itemView.context,
                        feedDelegateWeakReference.get()!!,
                        payload = null
                ).into(activityItem.lastCommentTextView)

            } else {
                activityItem.lastCommentTextView.visibility = View.GONE
            }
            // The empty state is chosen from totalComments, but the non-empty text uses the
            // interactor count. With zero comments, the current user's primary photo is shown next
            // to the prompt.
            if (activity.totalComments == 0) {
                activityItem.postCommentsText.text = context.getString(R.string.comment_post_text)
                activityItem.postCommentsThumbnail.visibility = View.VISIBLE
                GlideApp.with(activityItem.itemView.context)
                        .load(getUserPhoto(activityItem.itemView.context).thumbnailLarge)
                        .placeholder(R.drawable.placeholder_user)
                        .error(R.drawable.placeholder_user)
                        .into(activityItem.postCommentsThumbnail)
            } else {
                activityItem.postCommentsThumbnail.visibility = View.GONE
                val commentCount = activity.getActivityCommentCount(activityItem.itemView.context)
                activityItem.postCommentsText.text = context.getQuantityString(R.plurals.comment_view_text, commentCount, commentCount)
            }
            activityItem.commentsView.setOnClickListener {
                FeedEventLogger.tapOnComments(activity)
                feedDelegateWeakReference.get()?.onRouterUrlClick("activities/${activity.id}", RouterUrlClickKind.Activity(activity.activityType), null)
            }
        } else {
            activityItem.commentsView.visibility = View.GONE
        }
    }

    private fun bindCTACustomItem(customItem: TimelineFeedCTACustomItem, activity: Activities.Activity) {
        val context = customItem.itemView.context

        // The card and its button share this handler, which sends the action with a Thumbnail kind
        // and the CTA's campaign endpoint.
        val onClick = {
            feedDelegateWeakReference.get()?.onFeedCampaignClicked(activity.action,
                    RouterUrlClickKind.Thumbnail(activity.activityType),
                    activity.cta?.campaignEndpoint
            )
        }

        customItem.itemView.setOnClickListener {
            onClick()
        }

        if (activity.cta != null) {
            // A CTA without a style skips all colouring and button setup below, while the title,
            // image and card click are still bound.
            activity.cta?.style?.let { style ->

                customItem.background.setBackgroundColor(style.backgroundColour)
                // The size is reset to 15 on every bind because the NONE button style raises it to
                // 18, and recycled holders would otherwise keep the larger size.
                customItem.title.textSize = 15f
                customItem.title.setTextColor(style.titleColour)

                val ctaButton = customItem.button

                ctaButton.text = activity.cta?.title
                ctaButton.visibility = View.VISIBLE

                ctaButton.setTextColor(style.buttonTitleColour)

                // Colouring needs the button background to be a LayerDrawable with ctaFill and
                // ctaStroke layers. Otherwise the colours and the button's own click listener are
                // skipped, although the card click still works.
                val drawable = ctaButton.background as? LayerDrawable
                if (drawable != null) {
                    val ctaFill = drawable.findDrawableByLayerId(R.id.ctaFill)
                    // MULTIPLY tints the fill layer with the style's button colour.
                    ctaFill.setColorFilter(style.buttonColour, PorterDuff.Mode.MULTIPLY)
                    val ctaStroke = drawable.findDrawableByLayerId(R.id.ctaStroke)
                    when (style.buttonStyle) {
                        CtaStyle.CtaButtonStyle.SOLID -> ctaStroke.setColorFilter(Color.parseColor("#00000000"), PorterDuff.Mode.MULTIPLY)
                        CtaStyle.CtaButtonStyle.OUTLINE -> ctaStroke.setColorFilter(style.buttonTitleColour, PorterDuff.Mode.MULTIPLY)
                        // With no button, the button is hidden and the title is enlarged to 18 to
                        // fill the card.
                        CtaStyle.CtaButtonStyle.NONE -> {
                            customItem.title.textSize = 18f
                            ctaButton.visibility = View.GONE
                        }
                    }
                    ctaButton.setOnClickListener {
                        onClick()
                    }
                }
            }
        }

        // The thumbnail must not be null, or the !! here throws.
        customItem.title.text = activity.title
        GlideApp.with(context)
                .load(activity.thumbnail!!.url)
                .into(customItem.image)

        // true for every username except the reserved one, which then keeps the badge off even
        // when verificationLevel is above 0.
        val verified = (activity.profile?.username ?: "").let { it != "teamhornet" }

        (customItem.image as? BezelImageView)?.let {
            it.isHornetBadgeVerified = when(verified) {
                true -> (activity.profile?.verificationLevel ?: 0 ) > 0
                else -> false

            }
        }
    }

    /**
     * Fills the member carousel. It sorts members by display name, reuses inflated cards, hides
     * surplus ones, and blurs and locks cards past a remote-config threshold for users without an
     * active premium account.
     */
    private fun bindCarousel(carouselItem: TimelineFeedCarouselItem, activity: Activities.Activity) {
        carouselItem.titleView.text = activity.title
        // Shows the member count, or null text when the activity has no member list.
        carouselItem.countView.text = activity.members?.size?.toString()

        carouselItem.recentContainer.setOnClickListener {
            Analytics.log(EventIn.Feed.TapOnActivity(activityType.being("new_profile_carousel")))
            feedDelegateWeakReference.get()?.onRouterUrlClick("/recent", RouterUrlClickKind.Activity(activity.activityType), activity)
        }

        val members = activity.members
        if (members != null && members.count() >= 1) {

            if (members.count() > 1) {
                // sortBy sorts the activity's own list in place, so the order persists on the
                // activity after binding.
                members.sortBy { it.member.displayName }
            }

            val total = members.count()
            carouselItem.membersView.visibility = View.VISIBLE

            with(carouselItem.membersListView) {
                while (childCount < members.count()) {
                    LayoutInflater.from(carouselItem.itemView.context).inflate(R.layout.item_feed_activity_member_carousel_view, this)
                }

                val context = carouselItem.itemView.context
                // seeAllAfter is an index threshold from remote config. When it or its config is
                // null, no card is locked.
                val config = FirebaseRemoteConfigHelper.getSearchPaywallsConfig()
                val seeAllAfter = config?.newGuys?.after

                var analyticsHelper : AnalyticsCarouselHelper? = null

                for (i in 0 until childCount) {
                    val memberView = getChildAt(i)

                    val premiumItem = memberView.findViewById<TextView>(R.id.member_premium)
                    // The premium label is hidden first on every bind. The locked branch shows it
                    // again, and showsMemberPremium later reads that visibility back.
                    premiumItem.visibility = View.GONE

                    val memberImage = (memberView.findViewById<BezelImageView>(R.id.member_image))
                    if (i < total) {
                        val member = members[i]
                        if (member.member.statusIcon == StatusIcon.ONLINE) {
                            memberView.findViewById<ImageView>(R.id.online_indicator).visibility = View.VISIBLE
                            memberView.findViewById<ImageView>(R.id.online_indicator).rotation = 135f
                        } else {
                            memberView.findViewById<ImageView>(R.id.online_indicator).visibility = View.GONE
                        }

                        // A missing delegate or a null follow status both count as not following.
                        // The member id must not be null because of the !!.
                        val isFollowing = feedDelegateWeakReference.get()?.getMemberFollowStatus(member.member.id!!) ?: false
                        val isFollowingOrFavourite = isFollowing || member.member.isFavourite
                        if (isFollowingOrFavourite) {
                            memberView.findViewById<TextView>(R.id.action_main).visibility = View.GONE
                            memberView.findViewById<TextView>(R.id.action_secondary).visibility = View.VISIBLE
                        } else {
                            memberView.findViewById<TextView>(R.id.action_main).visibility = View.VISIBLE
                            memberView.findViewById<TextView>(R.id.action_secondary).visibility = View.GONE
                        }
                        memberView.findViewById<TextView>(R.id.action_main).setOnClickListener {
                            // The success callback swaps the follow buttons in place without
                            // rebinding the row.
                            feedDelegateWeakReference.get()?.onFollowMemberClicked(member.member.id!!, {
                                memberView.findViewById<TextView>(R.id.action_main).visibility = View.GONE
                                memberView.findViewById<TextView>(R.id.action_secondary).visibility = View.VISIBLE
                            }, {})
                        }
                        memberView.findViewById<TextView>(R.id.action_secondary).setOnClickListener {
                            feedDelegateWeakReference.get()?.onUnfollowMemberClicked(member.member.id!!, {
                                memberView.findViewById<TextView>(R.id.action_main).visibility = View.VISIBLE
                                memberView.findViewById<TextView>(R.id.action_secondary).visibility = View.GONE
                            }, {})
                        }

                        memberView.findViewById<TextView>(R.id.member_name).text = member.member.displayName

                        GlideApp.with(context)
                                .load(member.member.thumbnailLarge)
                                .placeholder(R.drawable.placeholder_user)
                                .error(R.drawable.placeholder_user)
                                .run {
                                    // A session must exist here or the !! throws. A card is locked
                                    // when the account is not premium and i is at or past
                                    // seeAllAfter. For example, with seeAllAfter 3, cards 0 to 2
                                    // are normal and cards from 3 on are locked.
                                    val session = HornetApiClientImpl.getInstance(context).sessionKernel.session!!
                                    if (!session.account.premium.isActive && seeAllAfter != null && i >= seeAllAfter) {
                                        memberView.setOnClickListener {  }
                                        memberImage.isClickable = false
                                        memberView.findViewById<TextView>(R.id.action_main).isClickable = false
                                        memberView.findViewById<TextView>(R.id.action_main).visibility = View.GONE
                                        memberView.findViewById<TextView>(R.id.action_secondary).visibility = View.GONE
                                        memberView.findViewById<TextView>(R.id.member_premium).visibility = View.VISIBLE
                                        memberView.findViewById<TextView>(R.id.member_name).text = "The Hornet Guy"

                                        // The image is blurred first and then cropped to a circle,
                                        // so the locked avatar keeps the same round shape as
                                        // unlocked ones.
                                        transforms(BlurTransformation(context, 25, 4), CircleCrop())
                                    } else {
                                        // Clickability is restored explicitly because this holder
                                        // may have shown a locked card before.
                                        memberImage.isClickable = true
                                        memberView.findViewById<TextView>(R.id.action_main).isClickable = true

                                        val memberKeyword = member
                                        memberImage.setOnClickListener {
                                            assert(memberKeyword.member.id != null)
                                            Analytics.log(FeedEventLogger.getTapOnGuy(activity, memberKeyword.member.id ?: 0L, "new_profile_carousel"))
                                            feedDelegateWeakReference.get()?.let { delegate ->
                                                val path =
                                                        String.format(Locale.US, "/members/%s", LongCompat.toUnsignedString(memberKeyword.member.id!!))
                                                delegate.onRouterUrlClick(path,
                                                        RouterUrlClickKind.Generic(activity.activityType),
                                                        payload = memberKeyword.member)
                                            }
                                        }

                                        // Unlocked cards only get the circle crop, without the
                                        // blur.
                                        this.circleCrop()

                                    }
                                }.into(memberImage)
                        memberView.findViewById<BezelImageView>(R.id.member_image).visibility = View.VISIBLE

                        // The helper is created once, at the first locked card of this bind. Its
                        // scroll listener is attached only when the views have the expected types,
                        // and its lifecycle registration only happens when baseActivity is
                        // present.
                        val showsMemberPremium = memberView.findViewById<TextView>(R.id.member_premium).visibility == View.VISIBLE
                        if (showsMemberPremium && analyticsHelper == null) {
                            analyticsHelper = AnalyticsCarouselHelper()
                            if (carouselItem.membersView is CustomHorizontalScrollView && carouselItem.membersListView is LinearLayout) {
                                analyticsHelper.setScrollListener(carouselItem.membersView as CustomHorizontalScrollView, carouselItem.membersListView as LinearLayout)
                            }
                            baseActivity?.lifecycle?.let { analyticsHelper.registerLifecycle(it) }
                        }
                        // Only cards from the first locked one onward are recorded. For example,
                        // with seeAllAfter 3, put runs for indices 3, 4 and so on, but never for 0
                        // to 2.
                        analyticsHelper?.put(i, showsMemberPremium)

                        (memberImage as? BezelImageView)?.apply {
                            this.isHornetBadgeVerified = member.member.verificationLevel > 0
                        }
                    } else {
                        // Surplus cards from an earlier, longer carousel are hidden and their
                        // image loads cleared. The visible cards are made visible again above.
                        memberImage.visibility = View.GONE
                        GlideApp.with(context).clear(memberImage)
                    }
                }

            }
        } else {
            carouselItem.membersView.visibility = View.GONE
        }
    }

    /**
     * Returns the current user's primary photo from the API client's session kernel, used as the
     * thumbnail in the empty comment prompt.
     */
    private fun getUserPhoto(context: Context): PhotoWrapper.Photo {
        return HornetApiClientImpl.getInstance(context)
                .sessionKernel
                .primaryPhoto
    }

    /**
     * Prefers the comment count cached by the interactor for this activity id and falls back to
     * totalComments when it has none.
     */
    private fun Activities.Activity.getActivityCommentCount(context: Context): Int {
        val commentsInteractor = CommentsInteractor.getInstance(context, id)
        return commentsInteractor.getActivityCommentsCount(id) ?: totalComments
    }

    /**
     * Callbacks the adapter uses for every user action. Most route taps through onRouterUrlClick
     * with a RouterUrlClickKind and a payload, which is the activity, a member or null depending
     * on the source.
     */
    interface TimelineFeedDelegate {
        fun onFollowMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit)
        fun onUnfollowMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit)
        fun onHashtagClicked(hashtag: String)
        fun onPhotoClick(activity: Activities.Activity, photo: Photo, member: MemberList.MemberSearchResult?)
        /**
         * The adapter calls this without the second argument, so updateActivity is always true for
         * calls made from here.
         */
        fun onReactionClicked(activity: Activities.Activity, updateActivity: Boolean = true)
        fun onDeleteOwnActivityClicked(activityId: String)
        fun onReportActivityClicked(activityId: String)
        fun onActivityShareClick(shareable: ShareObject, onFail: () -> Unit)
        fun onRouterUrlClick(routeUrl: String, clickKind: RouterUrlClickKind, payload: Any?)
        fun onIgnoreActivityClicked(memberId: Long)
        fun onRemoveMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit)
        fun onOnboardingClicked(objective: OnboardingObjectives.OnboardingObjective)
        fun onFeedCampaignClicked(routeUrl: String?, clickKind: RouterUrlClickKind, confirmEndpoint : String?)
        /**
         * A null result is treated as not following when choosing which follow button a carousel
         * card shows.
         */
        fun getMemberFollowStatus(memberId: Long) : Boolean?
    }
}
