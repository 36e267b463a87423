/*
 * Maps the current paywall name, or failing that the product id, to a product type, and uses that
 * type to decide what the purchase button and the post-purchase step do. Before buying, a tap
 * spends boosts the user already owns, activates travel mode or enables a buzz message when
 * resources exist; otherwise it calls the inherited purchaseProduct. After a successful store
 * purchase, onPostPurchaseCompletedOnSuccess runs the follow-up for the same type: posting a
 * boost, activating travel mode or posting a bus event. Results reach the UI through the base
 * class's setViewState and through the Compose state holders declared here.
 */
package com.rensavik.android.features.premium_unbundling.v2

import android.app.Application

import androidx.compose.runtime.mutableStateOf

import com.rensavik.android.R
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.BoostMomentPostPurchaseCompletedEvent
import com.rensavik.android.bus.events.BoostVidePostPurchaseCompletedEvent
import com.rensavik.android.bus.events.EnableBuzzMessageEvent
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.boost.boost_moment.BoostMomentInteractor
import com.rensavik.android.features.boost.boost_moment.BoostSharedPref
import com.rensavik.android.features.boost.boost_video.feed.BoostVideoEntryInteractor
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetEventLogger
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetLiveData
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetProduct
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetProduct.ProductType
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetViewModel
import com.rensavik.android.features.premium_unbundling.purchase.availableTravelMode
import com.rensavik.android.features.profile.boost.ProfileBoostInteractor
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.commons.feature.purchases.Paywall
import com.rensavik.feature.discover.data.travel.TravelRepository
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The application is only passed on to PurchaseSheetViewModel. Paywall, productId, isPurchase,
 * setViewState, purchaseProduct, hideProgress and supervisorScope are all declared outside this
 * class.
 */
class PremiumUnbundlingSheetViewModel @Inject constructor(
    app: Application,
) : PurchaseSheetViewModel(app) {

    /**
     * In this class only setValues writes to it, filling purchaseSheetProduct; the other fields
     * keep their defaults.
     */
    val uiState: MutableStateFlow<UiState> = MutableStateFlow(
        UiState()
    )

    /**
     * Set to true when a profile boost is tried without an avatar or with an invisible client;
     * nothing in this class resets it.
     */
    val showProfileRequiredState = mutableStateOf(false)
    val icon = mutableStateOf<Int?>(null)
    /**
     * Becomes non-null once a boost finishes, carrying the title, subtitle and button string
     * resources for the completion view.
     */
    val purchaseCompletedState = mutableStateOf<PurchaseCompletedData?>(null)
    val showProgressState = mutableStateOf(false)

    data class UiState(
        val title: String = "My Counter",
        val count: Int = 0,
        val icon: Int? = null,
        val onDismissClicked: () -> Unit = {},
        val purchaseSheetProduct: PurchaseSheetProduct? = null
    )

    /**
     * The getter builds a new logger on every read and copies the current paygayteId into it, so
     * each logger carries the latest value given to setValues.
     */
    override val purchaseSheetEventLogger: PurchaseSheetEventLogger
        get() = PurchaseSheetEventLogger().apply {
            paygayteId = this@PremiumUnbundlingSheetViewModel.paygayteId
        }

    /**
     * An exact paywall name match wins. Only an unknown name falls back to substring checks on
     * productId, taken in order. For example, name "other" with an id containing
     * "feature.boost.moment" yields BOOST_MOMENT. The same id under paywall "grid_boost" yields
     * BOOST_PROFILE.
     */
    fun getPurchaseSheetProduct(): PurchaseSheetProduct? {
        val productType = when (paywall.name) {
            "grid_top_banner",
            "guys_top_banner",
            "grid_member_cell",
            "unlock_grid",
            "guys"
            -> PurchaseSheetProduct.ProductType.UNLOCK_GRID

            "who_checked_you_out",
            "inbox_who_checked_you_out",
            "swcyo",
            "search_who_checked_you_out"
            -> PurchaseSheetProduct.ProductType.PROFILE_VIEWS

            "moment_boost",
            "post_moment_boost",
            "feed_moment_boost",
            -> PurchaseSheetProduct.ProductType.BOOST_MOMENT

            "chat_video_chat_top_up",
            -> PurchaseSheetProduct.ProductType.DIRECT_VIDEO_CALL

            "chat_read_receipts_footer",
            "read_receipts"
            -> PurchaseSheetProduct.ProductType.READ_RECEIPTS

            "travel_mode" -> ProductType.TRAVEL_MODE
            "message_delete" -> ProductType.DELETE_MESSAGE

            "remove_ads" -> ProductType.REMOVE_ADS
            "grid_boost",
            "ad_hoc_campaign",
            "profile_unlock_grid_boost",
            "guys_unlock_grid_boost",
            "swcyo_unlock_grid_boost"
            -> PurchaseSheetProduct.ProductType.BOOST_PROFILE

            else -> {
                when {
                    // The longer boost keys must come before "feature.boost", which would also
                    // match them and return BOOST_PROFILE.
                    productId.contains("feature.boost.video") -> {
                        PurchaseSheetProduct.ProductType.BOOST_VIDEO
                    }

                    productId.contains("feature.boost.moment") -> {
                        PurchaseSheetProduct.ProductType.BOOST_MOMENT
                    }

                    productId.contains("feature.boost") -> {
                        PurchaseSheetProduct.ProductType.BOOST_PROFILE
                    }

                    productId.contains("feature.grid") -> {
                        PurchaseSheetProduct.ProductType.UNLOCK_GRID
                    }

                    productId.contains("feature.read") -> {
                        PurchaseSheetProduct.ProductType.READ_RECEIPTS
                    }

                    productId.contains("feature.ads") -> {
                        PurchaseSheetProduct.ProductType.REMOVE_ADS
                    }

                    productId.contains("feature.swcyo") -> {
                        PurchaseSheetProduct.ProductType.PROFILE_VIEWS
                    }

                    // Both spellings of the video chat key are accepted; the buzz message check
                    // below works the same way.
                    productId.contains("feature.videochat") ||
                            productId.contains("feature.video.chat") -> {
                        PurchaseSheetProduct.ProductType.DIRECT_VIDEO_CALL
                    }

                    productId.contains("feature.travel") -> PurchaseSheetProduct.ProductType.TRAVEL_MODE
                    productId.contains("feature.buzz_message") ||
                            productId.contains("feature.buzz.message") -> PurchaseSheetProduct.ProductType.BUZZ_MESSAGE

                    else -> {
                        // Callers run this lookup several times per action, so an unmatched
                        // product can raise this toast more than once.
                        SimpleDi.toastShort("Product type error")
                        PurchaseSheetProduct.ProductType.NA
                    }
                }
            }
        }
        // Returns null when the products map has no entry for the type, and every caller then
        // treats the product as unmatched.
        return PurchaseSheetProduct.products[productType]
    }

    fun isBoostProfile(): Boolean {
        return getPurchaseSheetProduct()?.type == PurchaseSheetProduct.ProductType.BOOST_PROFILE
    }

    /**
     * Owned boosts are spent before any purchase: moment boost first, then profile boost (only
     * after its profile checks), then video boost. After those come travel mode, buzz message and
     * finally a real purchase.
     */
    fun onPurchaseClicked() {
        // Cleared on each click; the grid boost in onPostPurchaseCompletedOnSuccess runs only if
        // isPurchase is true at that point.
        isPurchase = false
        if (getPurchaseSheetProduct()?.type == ProductType.BOOST_MOMENT) {
            val momentBoost = SimpleDi.entitlementKernel?.getEntitlement(EntitlementType.MomentBoost)
            // A missing entitlement counts as zero boosts, so the flow goes on to the later
            // checks.
            if ((momentBoost?.boosts ?: 0) > 0) {
                postBoostMoment(BoostSharedPref().sharedPref?.getString("activityId", ""))
                return
            }
        }
        if (isBoostProfile()) {
            // Boosting needs a profile photo and a visible profile
            if (SimpleDi.profileAvatar == null) {
                showProfileRequiredState.value = true
                return
            }
            val client = SimpleDi.client()
            // A null client does not block the boost; only a known client that is not visible
            // does.
            if (client != null && !client.isVisible) {
                showProfileRequiredState.value = true
                return
            }
        }
        // Reached only after the profile checks above pass, so owned grid boosts are never spent
        // for a profile that fails them.
        if (isBoostProfile()) {
            val gridBoost = SimpleDi.entitlementKernel?.getEntitlement(EntitlementType.GridBoost)
            if ((gridBoost?.boosts ?: 0) > 0) {
                boostProfile()
                return
            }
        }
        if (getPurchaseSheetProduct()?.type == ProductType.BOOST_VIDEO) {
            val videoBoost = SimpleDi.entitlementKernel?.getEntitlement(EntitlementType.VideoBoost)
            if ((videoBoost?.boosts ?: 0) > 0) {
                // A missing preferences store gives video id 0, which is still posted.
                postBoostVideo(BoostSharedPref().sharedPref?.getLong("videoId", 0L) ?: 0L)
                return
            }
        }
        // Needs both the product type and availableTravelMode above zero. If the paywall is not a
        // TravelMode, the click does nothing. With zero available the flow drops to the final
        // purchaseProduct.
        if (getPurchaseSheetProduct()?.type == ProductType.TRAVEL_MODE && availableTravelMode > 0) {
            (paywall as? Paywall.TravelMode)?.let { activateTravelModeAfterPurchase(it) }
        } else if (getPurchaseSheetProduct()?.type == ProductType.BUZZ_MESSAGE) {
            // Owned buzz messages are used without buying: the bus event enables the feature and
            // the sheet closes.
            if ((getPurchaseSheetProduct()?.availableResources ?: 0) > 0) {
                RxEventBus.post(EnableBuzzMessageEvent)
                setViewState(PurchaseSheetLiveData.Dismiss)
            } else {
                purchaseProduct()
            }
        } else {
            purchaseProduct()
        }
    }

    /**
     * Offers the top plan in place of video minutes, through the paywall configured for it.
     */
    fun onGoMaxClicked() {
        SimpleDi.router()?.openDynamicPayWall("video_minutes_purchase_go_max")
    }

    /**
     * Opens the power boost entitlement configured for the boost choice, from this sheet's paywall.
     */
    fun onPowerBoostClicked() {
        // With no sourcePaywall, the current paywall name is sent as the source.
        SimpleDi.router()?.purchaseEntitlement("grid_boost_choice_power", sourcePaywall ?: paywall.name)
    }

    fun onLearnMoreClicked() {
        // The Turkish locale uses a different support host
        val subdomain = if (Locale.getDefault().language == "tr") "" else "app"
        // Each boost, video chat, travel and buzz type has its own article; any other type or a
        // null product gets the general single-purchase article.
        val articlePath = when (getPurchaseSheetProduct()?.type) {
            ProductType.BOOST_PROFILE -> "/contributors/support/article/profile-boost"
            ProductType.BOOST_MOMENT -> "/contributors/support/article/moment-boost"
            ProductType.DIRECT_VIDEO_CALL -> "/contributors/support/article/video-chat"
            ProductType.BOOST_VIDEO -> "/contributors/support/article/video-story-boost"
            ProductType.TRAVEL_MODE -> "/contributors/support/article/travel-boost"
            ProductType.BUZZ_MESSAGE -> "/contributors/support/article/buzz-message"
            else -> "/contributors/support/article/single-feature-purchases"
        }
        // The subdomain is joined straight onto "support", so outside Turkish the host starts
        // "supportapp"; the article path follows the host.
        SimpleDi.router()?.openUri("https://support$subdomain.example$articlePath", null)
    }

    /**
     * Only product types are checked, in this order: video boost, moment boost, travel paywall,
     * buzz message, and then every other type.
     */
    override fun onPostPurchaseCompletedOnSuccess(playstoreTransactionData: PlaystoreTransactionData) {
        if (getPurchaseSheetProduct()?.type == ProductType.BOOST_VIDEO) {
            // On the post_video_boost paywall no video is boosted here; the sheet shows the
            // completion state and posts the event instead. Any other paywall boosts the stored
            // video id.
            if (paywall.name == "post_video_boost") {
                onBoostPurchaseCompleted()
                val event = BoostVidePostPurchaseCompletedEvent()
                RxEventBus.post(event)
            } else {
                val videoId = BoostSharedPref().sharedPref?.getLong("videoId", 0L) ?: 0L
                postBoostVideo(videoId)
            }
        } else if (getPurchaseSheetProduct()?.type == ProductType.BOOST_MOMENT) {
            if (paywall.name == "post_moment_boost") {
                onBoostPurchaseCompleted()
                val event = BoostMomentPostPurchaseCompletedEvent()
                RxEventBus.post(event)
            } else {
                val activityId = BoostSharedPref().sharedPref?.getString("activityId", "")
                postBoostMoment(activityId)
            }
        } else if (paywall is Paywall.TravelMode) {
            val travelMode = paywall as Paywall.TravelMode
            activateTravelModeAfterPurchase(travelMode)
        } else if (getPurchaseSheetProduct()?.type == ProductType.BUZZ_MESSAGE) {
            RxEventBus.post(EnableBuzzMessageEvent)
            setViewState(PurchaseSheetLiveData.Dismiss)
        } else {
            setViewState(PurchaseSheetLiveData.PostPurchaseSuccess)
            // After the success state, a purchase made for a profile boost spends a grid boost at
            // once, but only when the entitlement already reports at least one.
            if (isPurchase && isBoostProfile()) {
                val gridBoost =
                    SimpleDi.entitlementKernel?.getEntitlement(EntitlementType.GridBoost)
                val boostCount = gridBoost?.boosts ?: 0
                if (boostCount > 0) {
                    boostProfile()
                }
            }
        }
    }

    /**
     * The call runs in supervisorScope. Dismiss is set after the activation call returns, and also
     * when there is no client, in which case nothing is activated.
     */
    private fun activateTravelModeAfterPurchase(travelMode: Paywall.TravelMode) {
        supervisorScope.launch {
            SimpleDi.client()?.let { client ->
                val repository = TravelRepository(client.service)
                repository.activateTravelMode(
                    travelMode.lat,
                    travelMode.lng,
                    travelMode.location,
                    travelMode.travellingWhen
                )
            }
            setViewState(PurchaseSheetLiveData.Dismiss)
        }
    }

    override fun setValues(
        paywall: Paywall,
        paygayteId: String?,
        productId: String,
        quantity: Int?
    ) {
        super.setValues(paywall, paygayteId, productId, quantity)
        // update applies the copy to the current state, so only purchaseSheetProduct changes. The
        // product is looked up again after the base class has stored the new values.
        uiState.update { old ->
            old.copy(purchaseSheetProduct = getPurchaseSheetProduct())
        }
    }

    /**
     * Progress is shown before the call. The first callback closes the sheet, shows the boosted
     * toast and hides progress. The other two both hide progress, and the third also shows the
     * error it gets.
     */
    fun boostProfile() {
        setViewState(PurchaseSheetLiveData.Progress(true))
        ProfileBoostInteractor().boostProfile({
            setViewState(PurchaseSheetLiveData.Dismiss)
            SimpleDi.toastShort(R.string.profile_boosted)
            hideProgress()
        }, {
            hideProgress()
        }, {
            hideProgress()
            SimpleDi.showError(it)
        })
    }

    /**
     * Purchase errors need no extra handling in this sheet.
     */
    override fun onPostPurchaseCompletedOnError(throwable: Throwable) {}

    override fun onEntitlementReceivedEvent(entitlement: Entitlement) {}


    /**
     * A null activity id does nothing, not even the progress state.
     */
    fun postBoostMoment(activityId: String?) {
        activityId?.let { id ->
            setViewState(PurchaseSheetLiveData.Progress(true))
            // On success progress is not hidden; onBoostPurchaseCompleted sets
            // purchaseCompletedState instead.
            BoostMomentInteractor().boostMoment(id, {
                onBoostPurchaseCompleted()
            }, {
                hideProgress()
                SimpleDi.showError(it)
            }, {
                hideProgress()
            })
        }
    }


    /**
     * Unlike postBoostMoment there is no guard, so any id, including the 0 fallback, is sent to
     * the interactor.
     */
    fun postBoostVideo(videoId: Long) {
        setViewState(PurchaseSheetLiveData.Progress(true))
        BoostVideoEntryInteractor().boostVideo(videoId, {
            onBoostPurchaseCompleted()
        }, {
            hideProgress()
            SimpleDi.showError(it)
        }, {
            hideProgress()
        })
    }

    /**
     * Video boosts get their own subtitle, and every other type gets the generic boost-start text.
     * If the product lookup returns null, the state is left unchanged.
     */
    fun onBoostPurchaseCompleted() {
        getPurchaseSheetProduct()?.let {
            val purchaseCompletedData = when (it.type) {
                ProductType.BOOST_VIDEO -> {
                    PurchaseCompletedData(
                        R.string.ready_to_go,
                        R.string.ready_to_go_boost_your_video_subtitle,
                        R.string.awesome
                    )
                }

                else -> {
                    PurchaseCompletedData(
                        R.string.ready_to_go,
                        R.string.your_boost_will_start,
                        R.string.awesome
                    )
                }
            }
            purchaseCompletedState.value = purchaseCompletedData
        }
    }
}
