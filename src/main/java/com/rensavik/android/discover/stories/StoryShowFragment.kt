/*
 * Shows one story as a scrolling page: a details tray (header image, headline, author and date,
 * web content, hashtags, followers, a native ad) sits as the header of a RecyclerView whose
 * adapter also draws the story's feed. StoryShowPresenter loads the story and calls the setters
 * here, while StoryFeedPresenter fills the list; both are created lazily with this fragment's
 * router. onViewCreated must build the adapter and tray first, because every tray setter reaches
 * its views through storyDetailsTrayView and does nothing while it is null. Most setters check
 * isValid() first and drop the update when it is false. A swipe-to-refresh reloads both
 * presenters, and onStoryLoadFinished or onStoryLoadFailure stops its spinner.
 */
package com.rensavik.android.discover.stories

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.ads.formats.NativeAppInstallAdView
import com.google.android.gms.ads.formats.NativeContentAdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.adapter.ShowPageDetailsTrayAdapter
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.ads.AdScreen
import com.rensavik.android.ads.NativeAd
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.analytics.AdReferrer
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.provider as providerParameter
import com.rensavik.android.analytics.being
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.fragments.activity.TimelineFeedView
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.OnboardingObjectives
import com.rensavik.android.models.net.response.Photo
import com.rensavik.android.models.net.response.Story
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.helpers.fragmentLongArg
import com.rensavik.android.utils.helpers.fragmentStringArg
import com.rensavik.android.utils.helpers.inflateLayout
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.views.BezelImageView
import com.rensavik.android.views.nativeads.NativeAdView
import com.rensavik.android.views.nativeads.NativeAdView_

import java.text.NumberFormat

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Acts as the view for both presenters, the feed adapter's delegate, the router source and an ad
 * screen; many of the delegate callbacks further down have empty bodies.
 */
class StoryShowFragment : PresenterBaseFragment<StoryShowPresenter>(R.layout.activity_discover_stories_story_show),
    StoryShowView,
    RouterProvider,
    TimelineFeedView, TimelineFeedAdapter.TimelineFeedDelegate, AdScreen {

    companion object {
        /**
         * Stores the id under "storyId", the key that storyId reads back, so storySlug stays null.
         * The listener is kept only on this instance, not in the arguments bundle.
         */
        fun buildWith(storyId: Long, listener: OnStoryLoadedListener?): StoryShowFragment {
            val fragment = StoryShowFragment()
            fragment.onStoryLoadedListener = listener
            Bundle().let { bundle ->
                bundle.putLong("storyId", storyId)
                fragment.arguments = bundle
            }
            return fragment
        }

        /**
         * Stores the slug under "storySlug", so storyId reads as its default of 0 on a fragment
         * built this way.
         */
        fun buildWith(storySlug: String, listener: OnStoryLoadedListener?): StoryShowFragment {
            val fragment = StoryShowFragment()
            fragment.onStoryLoadedListener = listener
            Bundle().let { bundle ->
                bundle.putString("storySlug", storySlug)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Set only by the buildWith factories.
     */
    override var onStoryLoadedListener: OnStoryLoadedListener? = null

    /**
     * Defaults to 0 when the fragment was built with a slug. In the same way, storySlug is null
     * when it was built with an id. The story presenter receives both and loads by the slug when
     * storyId is 0.
     */
    val storyId by fragmentLongArg(0L)
    val storySlug: String? by fragmentStringArg()

    /**
     * Read lazily on first access, so resources must be available by then.
     */
    override val followersPreviewCount by mainThreadLazy { resources.getInteger(R.integer.followers_preview_count) }

    /**
     * storySlug.orEmpty() turns a missing slug into an empty string. The first access also creates
     * feedPresenter, and context!! throws if this runs before the fragment is attached.
     */
    override val presenter: StoryShowPresenter by mainThreadLazy { StoryShowPresenter(this, router, storyId, storySlug.orEmpty(), feedPresenter, context!!) }
    /**
     * The feed id is built from storyId alone, which is 0 when the fragment was built with a slug.
     */
    val feedPresenter: StoryFeedPresenter by mainThreadLazy { StoryFeedPresenter(this, router, FeedId.Story(storyId), context!!) }

    /**
     * An anonymous BaseRouter with no overrides, bound to the current context.
     */
    override val router: Router by mainThreadLazy {
        object : BaseRouter(context!!) { }
    }

    /**
     * Inflated once in ensureAdapterAndDetailsTrayView and handed to the adapter as its header, so
     * the setters look up their views inside it rather than in the fragment's root view.
     */
    internal var storyDetailsTrayView: View? = null
    private var adapter: ShowPageDetailsTrayAdapter? = null

    /**
     * The page size comes from an integer resource and is read on first access.
     */
    override val perPage: Int by mainThreadLazy { resources.getInteger(R.integer.paging_items_per_page_in_feed) }

    /**
     * Computed once per fragment, so a later change in remote config or premium status does not
     * affect this instance. The infix and does not short-circuit, so all four operands are always
     * evaluated, including the adPresenter call, which needs onViewCreated to have assigned
     * adPresenter.
     */
    private val nativeAdEnabled: Boolean by mainThreadLazy {
        FirebaseRemoteConfigHelper.configFetched and adConfig.enabled and adConfig.screens.contains(getScreenName()) and adPresenter.sessionExistsAndPremiumIsNotActive()
    }

    /**
     * TAG is declared below this line but is read only when the lazy block first runs, and by then
     * the constructor has already set it.
     */
    private val adConfig by mainThreadLazy { FirebaseRemoteConfigHelper.getAdConfig(TAG) }
    /**
     * Used as the key for requesting and fetching the native ad, for the ad config lookup, as the
     * analytics unitId and in the remove-ads referrer.
     */
    private val TAG = "hnt"
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var adPresenter: AATPresenter
    private val prefs: PrefsDecorator by mainThreadLazy { PrefsDecorator(context!!) }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Returns 0 until the adapter exists.
     */
    override fun getDisplayedActivitiesCount(): Int {
        return adapter?.getActivitiesCount() ?: 0
    }

    /**
     * This screen tracks no member follow status, so it always answers null.
     */
    override fun getMemberFollowStatus(memberId: Long): Boolean? {
        return null
    }

    /**
     * super.onViewCreated runs after the setup, so the adapter and tray already exist by the time
     * the base class continues.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isValid()) {
            // Must happen before any call to setStoryNativeAd, because nativeAdEnabled reads
            // adPresenter.
            adPresenter = AATPresenter
            ensureAdapterAndDetailsTrayView()

            view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .setOnRefreshListener {
                    // A pull reloads both the story details and the feed;
                    // setRefreshingIndicator(false) in the load callbacks later stops the spinner.
                    presenter.refreshStoryData()
                    feedPresenter.refreshFeedData()
                }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // request the native ad again while the ad container is still empty
        storyDetailsTrayView?.let {
            // The container stays empty until the ad callback adds a view, so each resume retries
            // until one ad has been placed; the request itself still goes through the
            // nativeAdEnabled gate.
            if (it.findViewById<FrameLayout>(R.id.adContainer).childCount == 0) {
                setStoryNativeAd()
            }
        }
    }

    override fun setHeaderImage(headerImageUrl: String) {
        if (isValid()) {
            storyDetailsTrayView?.findViewById<ImageView>(R.id.storyHeaderImageView)
                ?.let {
                    // The image fades in over whatever was shown before.
                    GlideApp.with(this)
                        .load(headerImageUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(it)
                }
        }
    }

    override fun setHeadline(headline: String) {
        if (isValid()) {
            storyDetailsTrayView?.findViewById<TextView>(R.id.headlineTextView)?.text = headline
        }
    }

    /**
     * Only authorName and postedOn are shown. The date is formatted with the localized MEDIUM date
     * style of the default locale.
     */
    override fun setAuthorAndDateInfo(authorName: String, authorThumbnailUrl: String?, authorHandle: String?, authorRole: String?, postedOn: ZonedDateTime) {
        if (isValid()) {
            storyDetailsTrayView?.findViewById<TextView>(R.id.authorNameAndDateTextView)?.text = getString(R.string.discover_story_show_author_and_date,
                authorName, postedOn.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)))
        }
    }

    /**
     * JavaScript is enabled and navigation is routed through the presenter before the page loads.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun setStoryUrl(storyUrl: String) {
        if (isValid()) {
            storyDetailsTrayView?.findViewById<WebView>(R.id.storyWebView)
                ?.let {
                    with(it) {
                        settings.javaScriptEnabled = true

                        webViewClient = object : WebViewClient() {
                            // The String overload is the one called on platform versions below N;
                            // the presenter's return value decides whether the WebView skips the
                            // load itself.
                            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                                return presenter.shouldOverrideUrlLoading(view, url)
                            }

                            @TargetApi(Build.VERSION_CODES.N)
                            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                                return presenter.shouldOverrideUrlLoading(view, request)
                            }

                            override fun onPageFinished(view: WebView, url: String) {
                                super.onPageFinished(view, url)
                                // The tray is non-null here because this WebView came from it.
                                storyDetailsTrayView!!.findViewById<ProgressBar>(R.id.storyWebViewProgressIndicator)?.visibility = View.GONE
                            }
                        }

                        loadUrl(storyUrl)
                    }
                }
        }
    }

    /**
     * Rebuilds the hashtag chips; the container wraps them onto new rows as needed.
     */
    override fun setHashtags(hashtags: List<Story.HashtagData>) {
        if (isValid()) {
            storyDetailsTrayView?.findViewById<FlexboxLayout>(R.id.storyHashtagsContainer)
                ?.let { container ->
                    with(container) {
                        flexDirection = FlexDirection.ROW
                        flexWrap = FlexWrap.WRAP
                        // Removing old children first keeps repeated calls from piling up
                        // duplicate chips.
                        removeAllViews()
                    }

                    for (hashtagData in hashtags) {
                        // Each chip is inflated without being attached and then added by hand; if
                        // the layout root is not a TextView, the chip is still added and clickable
                        // but shows no text.
                        container.inflateLayout(R.layout.item_story_hashtag, false).let { tv ->
                            (tv as? TextView)?.text = hashtagData.displayName
                            // The click passes the hashtag's url, not its display name, to the
                            // presenter.
                            tv.setOnClickListener { presenter.onHashtagClick(hashtagData.url) }
                            container.addView(tv)
                        }
                    }
                }
        }
    }

    /**
     * Shows the follow button and sets it from the current state: a filled heart tinted like_red
     * when following, an outlined heart tinted grey when not.
     */
    override fun setFollowState(followingNow: Boolean) {
        if (isValid()) {
            requireView()
                .findViewById<FloatingActionButton>(R.id.followFab)
                ?.let {
                    it.show()

                    it.setImageDrawable(
                        if (followingNow) ContextCompat.getDrawable(it.context, R.drawable.ic_favorite_white_24dp) else ContextCompat.getDrawable(
                            it.context,
                            R.drawable.ic_favorite_border_white_24dp
                        ))
                    if (followingNow) it.setColorFilter(ContextCompat.getColor(it.context, R.color.like_red), PorterDuff.Mode.SRC_ATOP)
                    else it.setColorFilter(ContextCompat.getColor(it.context, R.color.inactive_icon_grey), PorterDuff.Mode.SRC_ATOP)
                    // The listener captures followingNow, so each call replaces it. A tap then
                    // sends the opposite request: unfollow when following, follow when not.
                    it.setOnClickListener { if (followingNow) presenter.onUnfollowClick() else presenter.onFollowClick() }
                }
        }
    }

    /**
     * A null or zero count hides the whole followers frame. For example, 1234 appears as "1,234"
     * in an English locale, and the label uses the plural form the resources give for that count.
     */
    override fun setFollowersCount(followersCount: Int?) {
        if (followersCount != null && followersCount >= 1) {
            // setting followers count value.
            storyDetailsTrayView?.findViewById<TextView>(R.id.followersCountTextView)?.text =
                    NumberFormat.getIntegerInstance().format(followersCount)

            // setting followers count accompanying "Like(s)" label
            storyDetailsTrayView?.findViewById<TextView>(R.id.followersCountLabelTextView)?.text =
                    resources.getQuantityText(R.plurals.story_likes_count, followersCount.coerceAtMost(Integer.MAX_VALUE))

            // showing bottom frame
            storyDetailsTrayView?.findViewById<HorizontalScrollView>(R.id.followersContainerFrame)?.visibility = View.VISIBLE

            // making followers count clickable
            storyDetailsTrayView?.findViewById<LinearLayout>(R.id.followersCountContainerFrame)?.run {
                // Tapping the count opens the full follower list through the presenter.
                setOnClickListener { presenter.onFollowersCountClick() }
            }

        } else {
            // hiding bottom frame
            storyDetailsTrayView?.findViewById<HorizontalScrollView>(R.id.followersContainerFrame)?.visibility = View.GONE
        }
    }

    /**
     * Fills six fixed thumbnail slots in order. lastIndex is -1 for an empty list, so all six are
     * hidden. With three followers it is 2, so slots 0 to 2 show and slots 3 to 5 are hidden.
     * Followers beyond the sixth are not shown.
     */
    override fun setFollowersList(followers: List<MemberList.MemberSearchResult>) {
        if (isValid()) {
            // The followers spinner is hidden as soon as any list arrives, even an empty one.
            storyDetailsTrayView!!.findViewById<ProgressBar>(R.id.followersProgressIndicator).visibility = View.GONE
            val maxFollowers = followers.lastIndex

            // Maps a slot number to its view. Any index outside 0 to 5 throws, but the loop below
            // never goes outside that range.
            val imageViewForIndex = { index: Int ->
                when (index) {
                    0 -> storyDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail1)
                    1 -> storyDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail2)
                    2 -> storyDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail3)
                    3 -> storyDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail4)
                    4 -> storyDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail5)
                    5 -> storyDetailsTrayView!!.findViewById<BezelImageView>(R.id.followersThumbnail6)
                    else -> throw IllegalArgumentException("Unsupported index $index")
                }
            }

            for (i in 0..5) {
                val imageView = imageViewForIndex(i)
                if (i <= maxFollowers) {
                    followers[i].let { followerInfo ->
                        imageView.setOnClickListener { presenter.onFollowerClick(followerInfo) }
                        imageView.visibility = View.VISIBLE
                        GlideApp.with(this)
                            .load(followerInfo.thumbnailLarge)
                            .placeholder(R.drawable.placeholder_user)
                            .into(imageViewForIndex(i))
                    }
                } else {
                    imageView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Requests a native ad under TAG and, in the callback, builds a view for the ad and puts it
     * into the tray's ad container. The callback checks isValid() again because it can run after
     * the view is gone, and a null result from getNativeAd adds nothing.
     */
    override fun setStoryNativeAd() {
        if (isValid() && nativeAdEnabled) {
            adPresenter.requestNativeAd(TAG, { _: String ->
                if (isValid()) {
                    adPresenter.getNativeAd(TAG)?.let { nativeAd ->
                        var adView: View
                        when (nativeAd.network) {
                            // Ads from these two networks get an install-ad or content-ad layout,
                            // chosen by the ad type.
                            AdProvider.NativeAdNetwork.ADMOB, AdProvider.NativeAdNetwork.DFP -> {
                                if (nativeAd.adType == AdProvider.NativeAdType.INSTALL_AD)
                                    adView = layoutInflater.inflate(R.layout.native_grid_install_ad, null)
                                else
                                    adView = layoutInflater.inflate(R.layout.native_grid_content_ad, null)
                            }
                            AdProvider.NativeAdNetwork.MOPUB -> {
                                // This network's ad is attached to its container layout right
                                // away; this cast assumes the inflated root is a LinearLayout.
                                adView = layoutInflater.inflate(R.layout.native_mopub_ad_container, null)
                                nativeAd.attachToLayout(adView as LinearLayout)
                            }
                            else -> {
                                // Any other network gets a NativeAdView_ built in code.
                                adView = NativeAdView_.build(context!!)
                            }
                        }

                        // Adding the view here is what stops onResume from requesting another ad.
                        storyDetailsTrayView!!.findViewById<FrameLayout>(R.id.adContainer).addView(adView)
                        when (nativeAd.network) {
                            AdProvider.NativeAdNetwork.MOPUB -> {
                                // This network's layout has its own remove_ads view, which opens
                                // the premium screen.
                                adView.findViewById<View>(R.id.remove_ads).setOnClickListener({ onRemoveAds(nativeAd) })
                            }
                            else -> {
                                val isEditorialAd = adView is NativeAdView
                                // The NativeAdView is either the ad view itself, when it was built
                                // in code, or a child with id ad_view inside the inflated layout.
                                var removeAdView: NativeAdView? = if (isEditorialAd) adView as NativeAdView else adView.findViewById<NativeAdView_>(R.id.ad_view)
                                removeAdView = removeAdView ?: adView.findViewById<NativeAdView_>(R.id.ad_view)
                                // Install and content layouts are bound together with their own
                                // platform ad view, while a view built in code is bound with the
                                // ad alone.
                                if (adView is NativeAppInstallAdView) {
                                    removeAdView!!.bind(nativeAd, (adView as NativeAppInstallAdView))
                                } else if (adView is NativeContentAdView) {
                                    removeAdView!!.bind(nativeAd, (adView as NativeContentAdView))
                                } else if (isEditorialAd) {
                                    removeAdView!!.bind(nativeAd)
                                }
                                removeAdView!!.removeAds.setOnClickListener({ onRemoveAds(nativeAd) })
                            }
                        }
                        // The isShown flag on the ad object keeps the shown event from being
                        // logged twice for the same ad.
                        if (!nativeAd.isShown) {
                            onAdShown(nativeAd.provider)
                            nativeAd.isShown = true
                        }
                    }
                }
            })
        }
    }

    private fun onRemoveAds(item: NativeAd) {
        // Opens the premium membership screen with a referrer that names the remove-ads tap and
        // TAG, showing the remove-ads feature.
        PremiumMembershipUtils.showPremiumMembershipScreen(context!!, prefs, AdReferrer("Ad tapRemove", TAG), R.string.settings_premium_feature_remove_ads)
    }

    private fun onAdShown(provider: String?) {
        // Logs an ad-shown event with the ad's provider and TAG as the unit id.
        Analytics.log(EventIn.Ad.Shown(
                providerParameter.being(provider), "unitId".being(TAG)
        ))
    }

    /**
     * ContentLoadingProgressBar decides for itself when the bar actually appears or hides after
     * these calls.
     */
    override fun showProgressIndicator() {
        if (isValid()) {
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressIndicatorView)?.show()
        }
    }

    override fun hideProgressIndicator() {
        if (isValid()) {
            requireView().findViewById<ContentLoadingProgressBar>(R.id.progressIndicatorView)?.hide()
        }
    }

    /**
     * Sharing callbacks from the feed adapter have empty bodies on this screen.
     */
    override fun onActivityShare(shareable: ShareObject, onFail: () -> Unit) {
    }

    override fun onActivityShareClick(shareable: ShareObject, onFail: () -> Unit) {
    }

    /**
     * Updates the button and then shows a snackbar whose action reverses the change.
     */
    override fun onFollowStateChanged(followingNow: Boolean) {
        setFollowState(followingNow)
        notifyUiFollowStateChanged(followingNow)
    }

    override fun onStoryLoadFinished() {
        if (isValid()) {
            setRefreshingIndicator(false)
            // Asks the header tray to lay out again once the story contents are in place.
            storyDetailsTrayView?.requestLayout()
        }
    }

    /**
     * Shows a retry dialog. Back, a tap outside, or Cancel all run cancelCallback, and Retry runs
     * retryCallback. When isValid() is false there is no dialog, and cancelCallback runs at once
     * so the caller still gets an answer.
     */
    override fun onStoryLoadFailure(error: Throwable, retryCallback: Runnable, cancelCallback: Runnable) {
        if (isValid()) {
            setRefreshingIndicator(false)

            AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.discover_story_failed_to_load)
                .setCancelable(true)
                .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback.run() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback.run() }
                .setOnCancelListener { cancelCallback.run() }
                .show()
        } else {
            cancelCallback.run()
        }
    }

    private fun notifyUiFollowStateChanged(followingNow: Boolean) {
        // Picks the message, the action label and the action that reverses the change. For
        // example, after a follow the message confirms it and the action unfollows.
        val (stringId, actionText, actionListener) = if (followingNow) {
            Triple(R.string.discover_followed_story, R.string.discover_story_unlike, { view: View -> presenter.onUnfollowClick() })
        } else {
            Triple(R.string.discover_unfollowed_story, R.string.discover_story_like, { view: View -> presenter.onFollowClick() })
        }

        Snackbar.make(requireView().findViewById(R.id.rootView), getString(stringId), Snackbar.LENGTH_LONG)
            .setAction(actionText, actionListener)
            .setActionTextColor(ContextCompat.getColor(context!!, if (followingNow) R.color.md_red_500 else R.color.hornet_gui_cyan))
            .show()
    }

    /**
     * The screen name is checked against the ad config's screens list in nativeAdEnabled.
     */
    override fun getScreenName(): String = "story"

    /**
     * Makes sure the story content list has an adapter showing the story details tray.
     */
    private fun ensureAdapterAndDetailsTrayView() {
        // Only the first call does anything, and any tray inflated earlier is reused. It uses
        // requireView(), so it must run from onViewCreated or later.
        if (adapter == null) {
            if (storyDetailsTrayView == null) {
                // The RecyclerView is passed as the parent only for layout parameters; with false,
                // the adapter rather than the inflater places the tray.
                storyDetailsTrayView = layoutInflater.inflate(R.layout.item_discover_stories_story_details_tray,
                        requireView().findViewById(R.id.storyContent), false)
            }

            adapter = ShowPageDetailsTrayAdapter(feedPresenter, this as TimelineFeedAdapter.TimelineFeedDelegate, storyDetailsTrayView!!,
                    false)
                    .also { adapter ->
                        requireView().findViewById<RecyclerView>(R.id.storyContent).let { recycler ->
                            recycler.adapter = adapter
                        }
                    }
        }
    }

    /**
     * Writes isRefreshing only when it differs from the current state. A missing
     * SwipeRefreshLayout gives null here, and the safe call then writes nothing.
     */
    override fun setRefreshingIndicator(refreshing: Boolean) {
        if (isValid()) {
            val swipeRefreshIndicatorVisible = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing
            if (swipeRefreshIndicatorVisible == null || swipeRefreshIndicatorVisible != refreshing) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = refreshing
            }
        }
    }

    /**
     * The feed delegate callbacks from here to the end have empty bodies, so these feed events
     * have no effect on this screen.
     */
    override fun onActivityDeletionSuccess() {
    }

    override fun onActivityDeletionStart() {
    }

    override fun onActivityDeletionFailure(activityId: String, e: Throwable) {
    }

    override fun onIgnoreActivityClicked(memberId: Long) {
    }

    override fun onIgnoreMemberSuccess() {
    }

    override fun onActivityReactionSuccess(like: Boolean) {
    }

    override fun onReportActivityClicked(activityId: String) {
    }

    override fun onDeleteOwnActivityClicked(activityId: String) {
    }

    override fun onFeedCampaignClicked(routeUrl: String?, clickKind: TimelineFeedAdapter.RouterUrlClickKind, confirmEndpoint: String?) {
    }

    override fun onOnboardingClicked(objective: OnboardingObjectives.OnboardingObjective) {
    }

    override fun showRetryReactionDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
    }

    override fun showRetryIgnoreDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
    }

    override fun onReactionClicked(activity: Activities.Activity, updateActivity: Boolean) {
    }

    override fun onFollowMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) {
    }

    override fun onUnfollowMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) {
    }

    override fun onRemoveMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) {
    }

    override fun onRouterUrlClick(routeUrl: String, clickKind: TimelineFeedAdapter.RouterUrlClickKind, payload: Any?) {
    }

    override fun addActivities(activities: List<Activities.Activity>) {
    }

    override fun openPhotoView(photo: Photo, member: MemberList.MemberSearchResult?) {
    }

    override fun onPhotoClick(activity: Activities.Activity, photo: Photo, member: MemberList.MemberSearchResult?) {
    }

    override fun onReachedEndOfFeed() {
    }

    override fun postMoment() {
    }

    override fun clearActivities() {
    }

    override fun removeActivity(activityId: String) {
    }

    override fun notifyActivityChanged(activity: Activities.Activity) {
    }

    override fun onHashtagClicked(hashtag: String) {
    }

    override fun showRetryFeedLoadDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
    }

    override fun cancelAndFinish() {
    }

}
