/*
 * Shows the Discover feed: getData fetches cards from client.discover, keeps only five card types,
 * and puts them in a RecyclerView through DiscoverAdapter. When ads are enabled and the session is
 * not premium, it may also insert one native ad. Taps on feed items come back through the
 * DiscoverItem listener and either open profile previews, splash dialogs or web pages, or go to
 * UriRouterService, logging analytics along the way. The router exists only between onAttach and
 * onDetach, so every use of it is a safe call. adConfig is loaded after injection and read each
 * time data arrives to decide whether to insert the ad.
 */
package com.rensavik.android.fragments.discover

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.android.gms.ads.formats.NativeAppInstallAdView
import com.google.android.gms.ads.formats.NativeContentAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.activity.MainActivity
import com.rensavik.android.activity.SearchActivity_
import com.rensavik.android.activity.profiles.ProfilePreviewsActivity_
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.core.AdAdapter
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.core.KotlinHornetFragment
import com.rensavik.android.dialogs.DiscoverPlaceSplashDialog_
import com.rensavik.android.fragments.ExploreMapFragment_
import com.rensavik.android.fragments.grids.MembersGridFragment
import com.rensavik.android.models.net.response.DiscoverResponse
import com.rensavik.android.models.net.response.Events
import com.rensavik.android.models.net.response.Places
import com.rensavik.android.models.net.response.Stories
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.AdScreen
import com.rensavik.android.utils.AdScreens
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.openWebUrl
import com.rensavik.android.utils.snack
import com.rensavik.android.utils.useHornetChromeDetector
import com.rensavik.android.utils.helpers.debug
import com.rensavik.android.utils.helpers.error
import com.rensavik.android.utils.helpers.inflateLayout
import com.rensavik.android.views.DiscoverItem
import com.rensavik.android.views.DiscoverItem_
import com.rensavik.android.views.nativeads.NativeAdView
import com.rensavik.android.views.nativeads.NativeAdView_
import com.intentsoftware.addapptr.AATKit

import javax.support.v8.lang.LongCompat

import org.androidannotations.annotations.AfterInject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.OptionsItem
import org.androidannotations.annotations.OptionsMenu
import org.androidannotations.annotations.ViewById

import rx.android.app.AppObservable
import rx.lang.kotlin.plusAssign

@EFragment(R.layout.fragment_discover)
@OptionsMenu(R.menu.menu_discover)
open class DiscoverFragment : KotlinHornetFragment(), UriRouterService.Delegate, AdScreen {

    override fun getScreenName() = AdScreens.DISCOVER

    @ViewById
    lateinit var list: RecyclerView

    @ViewById(R.id.swipe_refresh_layout)
    lateinit var swipeToRefresh: SwipeRefreshLayout

    /**
     * Created in onAttach and cleared in onDetach. While it is null, every handleUri call below is
     * skipped.
     */
    var uriRouterService: UriRouterService? = null

    @Bean
    protected lateinit var adPresenter: AATPresenter

    /**
     * Stays null until afterInject runs. getData treats null as ads disabled.
     */
    var adConfig: FirebaseRemoteConfigHelper.AdConfig? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        uriRouterService = UriRouterService(this)
    }

    override fun onDetach() {
        super.onDetach()
        uriRouterService = null
    }

    /**
     * Answers the router's delegate query with true for every id.
     */
    override fun shouldOpenProfile(id: Long) = true

    /**
     * Built once with the fragment instance, not with the view. Its items can therefore outlive a
     * recreated view, which is why afterViews only fetches when the adapter is empty.
     */
    val adapter = DiscoverAdapter(object : DiscoverItem.OnDiscoverClickListener {

        override fun onMemberClick(id: Long?, needPremium: Boolean) {
            // A null id goes to the premium screen even when needPremium is false. For example,
            // id=42 with needPremium=false opens the preview, while id=null always shows the
            // premium screen.
            if (!needPremium && id != null) {
                ProfilePreviewsActivity_.intent(context).id(id).mode(689).start()
            } else {
                PremiumMembershipUtils.showPremiumMembershipScreen(activity,  prefs)
            }
        }

        override fun onHeaderActionClick(action: String?, title: String?) {
            // The boolean result is ignored here; when detached, the tap does nothing.
            uriRouterService?.handleUri(action, analyticsManager, title)
        }

        override fun onHeroClick(action: String) {
            // The comparison with true also covers a null router. When detached, the action falls
            // through and is opened as a web URL.
            if (uriRouterService?.handleUri(action, analyticsManager) == true) {
                return
            }

            val uri = Uri.parse(action)
            context.openWebUrl(uri, uri.useHornetChromeDetector())
        }


        override fun onPlaceClick(place: Places.Place) {
            // Each tile tap is logged to both Firebase Analytics and Answers before the dialog
            // opens.
            FirebaseAnalytics.getInstance(context).logEvent("Discover_tapOnPlaceTile", null)
            Answers.getInstance().logCustom(CustomEvent("Discover: Tap On Place Tile").putCustomAttribute("Place Title", place.title))

            // Places and events share the same splash dialog class and differ only in the element
            // passed in and the fragment tag.
            val placeDialog = DiscoverPlaceSplashDialog_.builder().build()
            placeDialog.setVespaElement(place)
            placeDialog.show(fragmentManager, "place_splash")
        }

        override fun onEventClick(event: Events.Event) {
            FirebaseAnalytics.getInstance(context).logEvent("Discover_tapOnEventTile", null)
            Answers.getInstance().logCustom(CustomEvent("Discover: Tap On Event Tile").putCustomAttribute("Event Title", event.title))

            val eventDialog = DiscoverPlaceSplashDialog_.builder().build()
            eventDialog.setVespaElement(event)
            eventDialog.show(fragmentManager, "event_splash")
        }

        override fun onStoryClick(story: Stories.Story) {
            // The capacity of 2 matches the two parameters put below.
            val params = Bundle(2)
            params.putString("Screen", "Discover")
            // Formats the id as unsigned, so an id stored as a negative Long still logs as a
            // positive number. For example, -1 becomes "18446744073709551615".
            params.putString("StoryId", LongCompat.toUnsignedString(story.id))
            FirebaseAnalytics.getInstance(context).logEvent("Discover_tapOnStory", params)
            Answers.getInstance().logCustom(CustomEvent("Discover: Tap on Story")
                    .putCustomAttribute("Screen", "Discover")
                    .putCustomAttribute("StoryId", LongCompat.toUnsignedString(story.id)))
            context.openWebUrl(Uri.parse(story.url))
        }
    }, object: AdAdapter.AdAdapterClickListener<Any> {
        // Generic ad taps are not handled here; house-ad taps arrive through onClickHouseAds.
        override fun onClick(item: Any?) {

        }

        override fun onRemoveAds(item: Any?) {
            // The item is cast to NativeAd, so any other item type throws ClassCastException.
            analyticsManager.removeAds(screenName, (item as MembersGridFragment.NativeAd).houseAd)
            PremiumMembershipUtils.showPremiumMembershipScreen(activity, prefs)
        }

        override fun onClickHouseAds(item: MembersGridFragment.NativeAd) {
            analyticsManager.adClicked(FirebaseRemoteConfigHelper.NATIVE_DISCOVER)
            uriRouterService?.handleUri(item.action, analyticsManager)
        }

        override fun onAdShown(house: Boolean) {
            analyticsManager.adShown(FirebaseRemoteConfigHelper.NATIVE_DISCOVER, house)
        }
    })

    @AfterInject
    internal fun afterInject() {
        // Read once per injection; later remote-config changes are not seen until the fragment is
        // recreated.
        adConfig = FirebaseRemoteConfigHelper.getAdConfig(FirebaseRemoteConfigHelper.NATIVE_DISCOVER)

        debug(adConfig.toString())
    }

    @AfterViews
    internal fun afterViews() {
        (activity as MainActivity).hideFab()

        baseActivity.supportActionBar?.let {
            it.title = getString(R.string.global_discover)
        }

        swipeToRefresh.setColorSchemeColors(ContextCompat.getColor(context, R.color.hornet_gui_orange))

        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter

        swipeToRefresh.setOnRefreshListener { getData() }

        // Fetches and shows the spinner only on the first view creation. A recreated view reuses
        // the cards already in the adapter.
        if (adapter.getItems().isEmpty()) {
            getData()
            swipeToRefresh.isRefreshing = true
        }
    }

    fun getData() {
        // keep only the card types this screen can display
        subscription += AppObservable.bindSupportFragment(this, client.discover
                .map { it.body().cards.filter {
                    // Any other card type, including unknown ones, is dropped. For example, cards
                    // typed "stories", "news", "members" leave only "stories" and "members".
                    when (it.card.type) {
                        "stories", "events", "places", "hero", "members" -> true
                        else -> false
                    }
                } })
                .subscribe({
                    // Clearing before adding replaces the list on each refresh instead of
                    // appending duplicates.
                    adapter.clear()
                    adapter.addAll(it)

                    // The infix `and` does not short-circuit, so the session check runs even when
                    // adConfig is disabled or null.
                    if ((adConfig?.enabled ?: false) and adPresenter.sessionExistsAndPremiumIsNotActive(client.sessionKernel.session)) {
                        (activity.application as HornetApplication).getBannerPlacementId(FirebaseRemoteConfigHelper.NATIVE_DISCOVER).let {
                            // The placement is reported as an ad space before an ad is requested
                            // from the presenter.
                            AATKit.reportAdSpaceForNativePlacement(it)
                        }

                        // A null ad means nothing is inserted. The fixed position may also be null
                        // and is passed to add as is.
                        adPresenter.getAd(FirebaseRemoteConfigHelper.NATIVE_DISCOVER, context)?.let {
                            adapter.add(it, adConfig?.fixedPosition)
                        }
                    }

                    swipeToRefresh.isRefreshing = false
                    // The feed has no paging, so both the success and error paths mark the end as
                    // reached.
                    adapter.setReachedEnd(true)
                }, {
                    // On failure the adapter is not cleared, so cards from an earlier load stay
                    // visible under the snackbar.
                    error("Error while loading discover", it)
                    adapter.setReachedEnd(true)
                    swipeToRefresh.isRefreshing = false
                    swipeToRefresh.snack(R.string.discover_not_available)
                })
    }

    @OptionsItem(R.id.action_search)
    internal fun search() {
        FirebaseAnalytics.getInstance(context).logEvent("Discover_tapSearch", null)
        Answers.getInstance().logCustom(CustomEvent("Discover: Tap Search"))
        SearchActivity_.intent(this).start()
    }

    @OptionsItem(R.id.action_explore)
    internal fun explore() {
        (activity as MainActivity).fragmentStacksController.push(ExploreMapFragment_.builder().build())
    }

    /**
     * Holds a card container with the ad view added as its child. nestedAdView is the view that
     * receives the NativeAdView bind calls.
     */
    class DiscoverAdViewHolder(itemView: ViewGroup, val adView: View) : BaseViewHolder(itemView) {
        var nestedAdView: NativeAdView

        init {
            itemView.addView(adView)

            if (adView !is NativeAdView) {
                // For inflated Google ad layouts, the NativeAdView must be a descendant with id
                // ad_view; if it is missing, the cast throws.
                nestedAdView = adView.findViewById<View>(R.id.ad_view) as NativeAdView
            } else {
                nestedAdView = adView
            }
        }

        fun bind(nativeAd: MembersGridFragment.NativeAd) {
            // A NativeAdView binds itself. The Google wrapper types pass themselves to the nested
            // view's two-argument bind. Any other view type is left unbound.
            if (adView is NativeAdView) {
                adView.bind(nativeAd)
            } else if (adView is NativeAppInstallAdView) {
                nestedAdView.bind(nativeAd, adView)
            } else if (adView is NativeContentAdView) {
                nestedAdView.bind(nativeAd, adView)
            }
        }
    }

    /**
     * Maps CardWrapper items to CONTENT_ITEM and leaves every other item type to AdAdapter's
     * view-type logic.
     */
    class DiscoverAdapter(val discoverListener: DiscoverItem.OnDiscoverClickListener, listener: AdAdapter.AdAdapterClickListener<Any>) : AdAdapter<Any>(listener) {

        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            return if (item is DiscoverResponse.CardWrapper) CONTENT_ITEM else super.getItemViewType(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder: BaseViewHolder

            // The three ad view types all wrap their ad view in the same native_discover_card
            // container and differ only in the ad view they build.
            if (viewType == CONTENT_ITEM) {
                holder = BaseViewHolder(DiscoverItem_.build(parent.context))
            } else if (viewType == AD) {
                val cardView = parent.inflateLayout(R.layout.native_discover_card) as ViewGroup
                val adView = NativeAdView_.build(parent.context)

                holder = DiscoverAdViewHolder(cardView, adView)
            } else if (viewType == CONTENT_AD) {
                val cardView = parent.inflateLayout(R.layout.native_discover_card) as ViewGroup
                val adView = parent.inflateLayout(R.layout.native_grid_content_ad)

                holder = DiscoverAdViewHolder(cardView, adView)
            } else if (viewType == INSTALL_AD) {
                val cardView = parent.inflateLayout(R.layout.native_discover_card) as ViewGroup
                val adView = parent.inflateLayout(R.layout.native_grid_install_ad)

                holder = DiscoverAdViewHolder(cardView, adView)
            } else {
                holder = super.onCreateViewHolder(parent, viewType)
            }

            return holder
        }

        /**
         * Chooses the binding by the holder's root view: a CardView root is treated as an ad
         * holder, a DiscoverItem root as a feed card, and anything else goes to AdAdapter.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, pos: Int, payloads: MutableList<Any>?) {
            (holder.itemView as? CardView)?.let {
                val nativeAd = getItem(pos) as MembersGridFragment.NativeAd
                (holder as DiscoverAdViewHolder).bind(nativeAd)

                // The shown flag lives on the ad object, so an impression is reported once per ad
                // even when scrolling rebinds it.
                if (!nativeAd.shown) {
                    listener.onAdShown(nativeAd.houseAd)
                    nativeAd.shown = true
                }

                // The listeners are reassigned on every bind so that a recycled holder acts on the
                // ad it currently shows.
                holder.nestedAdView.listener = { listener.onClickHouseAds(nativeAd) }
                holder.nestedAdView.removeAds.setOnClickListener {
                    // The position is read at click time. NO_POSITION, for an item being removed
                    // or not yet laid out, skips the callback.
                    if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onRemoveAds(getItem(holder.adapterPosition))
                    }
                }
            } ?: let {
                (holder.itemView as? DiscoverItem)?.let {
                    it.setListener(discoverListener)
                    it.bind(getItem(pos) as DiscoverResponse.CardWrapper)
                } ?: let {
                    // Falls back to the two-argument bind, so payloads are not passed on for
                    // AdAdapter's own view types.
                    super.onBindViewHolder(holder, pos)
                }
            }
        }
    }
}
