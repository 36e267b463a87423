package io.wondrous.sns.feed2

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import com.meetme.util.android.Networks
import com.meetme.util.time.SnsClock
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.util.SingleEventLiveData
import io.wondrous.sns.util.SnsCameras
import io.wondrous.sns.util.SnsNetworks
import javax.inject.Inject

/**
 * Handles the start-broadcasting tap. The checks run in a fixed order, and the first one that
 * fails fires its own event and stops, so each tap sends exactly one event.
 */
open class LiveFeedNavigationViewModel @Inject constructor(
    @JvmField val mAppSpecifics: SnsAppSpecifics,
    @JvmField val mCameraUtils: SnsCameras,
    @JvmField val mNetworkUtils: SnsNetworks,
    @JvmField val mConnectionAlertPreference: ConnectionAlertNagPreference,
    @JvmField val mConfigRepository: ConfigRepository,
    profileRepository: SnsProfileRepository,
    @JvmField val mSearchRepository: SearchRepository,
    metadataRepository: MetadataRepository,
    clock: SnsClock
) : LiveFeedNavigationViewModelKt(
    mConfigRepository,
    profileRepository,
    metadataRepository,
    clock
) {

    @JvmField
    val mStartBroadcastingEvent = SingleEventLiveData<Void>()
    @JvmField
    val mDeviceHasNoCameraEvent = SingleEventLiveData<Void>()
    @JvmField
    val mBroadcasterConnectionAlertEvent = SingleEventLiveData<Void>()
    @JvmField
    val mShouldRequirePhotoToStreamEvent = SingleEventLiveData<Void>()
    @JvmField
    val mShowProfileRoadblockEvent = SingleEventLiveData<Void>()
    @JvmField
    val mOpenAppStoreEvent = SingleEventLiveData<Void>()
    @JvmField
    val mLiveUnavailableEvent = SingleEventLiveData<Void>()
    @JvmField
    val mSwitchToTabEvent = SingleEventLiveData<LiveFeedTab>()
    @JvmField
    val mShowAdvancedFilters = SingleEventLiveData<SnsSearchFilters>()
    @JvmField
    val mOpenToolsEvent = SingleEventLiveData<ToolsMenuVisibility>()
    @JvmField
    val mTopStreamerLearnMoreUrl = MutableLiveData<String>()

    @JvmField
    val mOpenFavoritesSubject = PublishSubject.create<Any>()

    fun triggerStartBroadcasting() {
        if (!mCameraUtils.hasCamera()) {
            // These events carry no payload (Void), so setting null only fires the event.
            mDeviceHasNoCameraEvent.value = null
            return
        }

        // If the user has been nagged in the last 24 hours, don't bother them.
        val mobileNag = mConnectionAlertPreference.get()
        // 86400000 ms is 24 hours. If the user was nagged at time T, they can be alerted again
        // from T + 86400000.
        if (mobileNag + 86400000L <= System.currentTimeMillis()) {
            val context: Context = mNetworkUtils.context
            // Without the wifi state permission the connection type can't be checked, so no alert is shown
            val notOnWifi =
                if (context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") != PackageManager.PERMISSION_GRANTED) {
                    false
                } else {
                    !Networks.isConnectedToWifi(context)
                }
            // On a non-wifi connection the alert replaces starting the broadcast. The photo and
            // roadblock checks are not reached on this tap.
            if (notOnWifi) {
                mBroadcasterConnectionAlertEvent.value = null
                return
            }
        }

        // The photo requirement is checked before the profile roadblock, so at most one of them is
        // shown.
        if (shouldRequirePhotoToStream) {
            mShouldRequirePhotoToStreamEvent.value = null
            return
        }

        if (roadblockRequired) {
            mShowProfileRoadblockEvent.value = null
            return
        }

        mStartBroadcastingEvent.value = null
    }

}
