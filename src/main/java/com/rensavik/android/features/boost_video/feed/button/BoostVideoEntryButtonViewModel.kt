/*
 * Holds the Compose state for a feed video's boost button and keeps it current from two sources.
 * configure copies a UserVideo's boost fields into the state, and onCreate subscribes to the
 * global event bus so that later entitlement and boost responses overwrite the same state. On
 * boost responses the cached userVideo is also changed in place, so its boostState follows the
 * latest response.
 */
package com.rensavik.android.features.boost_video.feed.button

import com.rensavik.android.features.rxjava.plusAssign
import android.app.Application

import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.EntitlementReceivedEvent
import com.rensavik.android.commons.base.AViewModel
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.boost_video.feed.BoostVideoEntryEvent
import com.rensavik.android.features.boost_video.feed.BoostVideoEntryInteractor
import com.rensavik.android.features.boost_video.feed.BoostVideoEntryOnBoostClickedHandler
import com.rensavik.android.models.net.video.UserVideo
import com.rensavik.android.utils.subscribeBy

import io.reactivex.rxjava3.kotlin.plusAssign

import org.threeten.bp.ZonedDateTime

class BoostVideoEntryButtonViewModel(app: Application) : AViewModel(app) {

    private val interactor = BoostVideoEntryInteractor()
    val boostClickedHandler = BoostVideoEntryOnBoostClickedHandler()

    val boostState = mutableStateOf<String?>(null)

    /**
     * Seeded from SimpleDi when the view model is built, and later changed only by
     * EntitlementReceivedEvent.
     */
    val entitlementState = mutableStateOf(SimpleDi.boostVideoEntitlement)
    /**
     * True only when the client's feature list contains "video_boost". A null client or a null
     * feature list gives false. It is read once, at construction.
     */
    val isFeatureEnabled = mutableStateOf((SimpleDi.client()?.features?.contains("video_boost") == true))
    val acceptBoost = mutableStateOf<Boolean?>(false)

    val isBoosted = mutableStateOf<Boolean?>(false)
    var userVideo: UserVideo? = null
    var userVideoId: Long = 0
    val expiresAtState = mutableStateOf<ZonedDateTime?>(null)

    fun configure(userVideo: UserVideo) {
        acceptBoost.value = userVideo.acceptsBoost
        userVideoId = userVideo.id
        this.userVideo = userVideo
        isBoosted.value = userVideo.boostState == "boosted"
        val at = userVideo.expiresAt
        debug("bv> setExpireAt=" + at, this)
        // A null expiresAt keeps the earlier expiry rather than clearing it.
        if (at != null) {
            expiresAtState.value = at
        }
    }

    /**
     * A boosted or pending video shows its boost sheet; any other state starts the purchase of a
     * video boost for this video (OnBoostClickedAction).
     */
    fun onBoostClicked(fragmentManager: FragmentManager?) {
        boostClickedHandler.onBoostClicked(userVideo?.boostState, fragmentManager, OnBoostClickedAction(this))
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        disposable += RxEventBus.observable.subscribeBy {
            // Event types other than these two fall through without effect.
            when (it) {
                is EntitlementReceivedEvent -> {
                    entitlementState.value = it.entitlement
                }
                is BoostVideoEntryEvent -> {
                    // A null response sets isBoosted to false and boostState to null. Any state
                    // other than "boosted", such as "pending", also gives false.
                    isBoosted.value = it.response?.boostState == "boosted"
                    boostState.value = it.response?.boostState
                    userVideo?.boostState = it.response?.boostState

                    val at = it.response?.expiresAt
                    debug("bv> setExpireAt=" + at, this)
                    if (at != null) {
                        expiresAtState.value = at
                    }
                }
            }
        }
    }
}
