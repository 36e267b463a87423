/*
 * Holds the boost button's state for one user video as Compose states that the composable reads
 * directly. configure copies a video's boost fields into those states. onCreate then listens on
 * the app event bus, so a successful boost purchase for the same video id sets isBoosted without
 * another configure call. The feature flag and the entitlement are read once, at construction.
 */
package com.rensavik.android.features.boost.boost_video.feed.button

import com.rensavik.android.features.rxjava.plusAssign
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.commons.base.AViewModel
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.boost.boost_video.feed.BoostVideoEntryInteractor
import com.rensavik.android.features.boost.boost_video.feed.BoostVideoEntryOnBoostClickedHandler
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.video.UserVideo
import com.rensavik.android.utils.subscribeBy
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import io.reactivex.rxjava3.kotlin.plusAssign
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

class BoostVideoEntryButtonViewModel @Inject constructor(app: Application) : AViewModel(app) {
    var userVideo: UserVideo? = null;
    val boostState = mutableStateOf<String?>(null)
    /**
     * Read once from the entitlement kernel at construction; it is null when the kernel is absent.
     */
    val entitlementState = mutableStateOf<Entitlement?>(SimpleDi.entitlementKernel?.getEntitlement(EntitlementType.VideoBoost))
    val acceptBoost = mutableStateOf<Boolean?>(false)
    val isFeatureEnabled = mutableStateOf<Boolean>(false)
    val isBoosted = mutableStateOf<Boolean?>(false)
    private final val interactor: BoostVideoEntryInteractor
    val boostClickedHandler: BoostVideoEntryOnBoostClickedHandler
    var userVideoId = 0L
    val expiresAtState = mutableStateOf<ZonedDateTime?>(null)

    init {
        // True only when the client exists and its feature list contains this key; a missing
        // client or list yields false.
        isFeatureEnabled.value = SimpleDi.client()?.features?.contains("video_boost") ?: false
        interactor = BoostVideoEntryInteractor()
        boostClickedHandler = BoostVideoEntryOnBoostClickedHandler()
    }

    fun configure(userVideo:UserVideo) {
        // Must run before any click, because the click handler dereferences userVideo.
        acceptBoost.value = userVideo.acceptsBoost
        userVideoId = userVideo.id
        this.userVideo = userVideo

        // Only the exact string "boosted" counts; any other value leaves isBoosted false.
        val isBoosted = userVideo.boostState == "boosted"
        this.isBoosted.value = isBoosted
        val expiresAt = userVideo.expiresAt
        debug("bv> setExpireAt="+expiresAt, this)
        // A null expiresAt keeps the previously stored expiry instead of clearing it.
        expiresAt?.let {
            expiresAtState.value = it
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The subscription is added to disposable, which AViewModel owns.
        disposable += RxEventBus.observable
                .subscribeBy {
                    // Only a successful purchase event whose userVideoId matches the configured id
                    // sets isBoosted. expiresAtState is left unchanged, so this path gives the
                    // countdown no new expiry.
                    if (it is RxEventBus.BoostVideoPurchaseEvent) {
                        if (it.result == RxEventBus.BoostVideoPurchaseEvent.Result.Success) {
                            if (it.userVideoId == userVideoId) {
                                isBoosted.value = true
                            }
                        }
                    }
                }
    }
}
