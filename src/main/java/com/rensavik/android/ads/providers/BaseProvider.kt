/*
 * Abstract base for ad providers that reads production ad unit ids from the remote advertising
 * display config, keyed by placement tag and provider. MREC loading reuses banner loading, and
 * native loading reports false. Age, gender, setup and video hooks do nothing, so subclasses
 * override only what they support.
 */
package com.rensavik.android.ads.providers

import android.app.Application
import android.content.Context
import com.rensavik.android.utils.FirebaseRemoteConfigHelper

abstract class BaseProvider : AdProvider() {

    val autoLoadingMap: HashMap<String, Boolean> = hashMapOf()


    /**
     * Returns null while the remote advertising display config is not available, because of the
     * safe call.
     */
    override fun getProductionAdUnitId(placementTag: String): String? {
        return FirebaseRemoteConfigHelper.advertisingDisplayConfig?.getPlacementIdForProvider(
            placementTag,
            provider
        )
    }


    override fun setup(application: Application) {

    }

    /**
     * A provider that can load banners gets MREC loading with no extra code, unless it overrides
     * this.
     */
    override suspend fun loadMRecAd(placementTag: String): Any? {
        return loadBannerAd(placementTag)
    }

    override suspend fun loadNativeAd(placementTag: String): Boolean {
        return false
    }

    /**
     * Final, so no subclass can give video placement creation any behavior.
     */
    final override fun createVideoPlacement(context: Context, placementReference: String) {
    }


    override fun setAge(age: Int) {

    }

    override fun setGender(gender: String) {

    }

    override fun loadVideoAd(placementTag: String) {

    }


    companion object {
        @JvmStatic
        fun updateBannerPlacementLoadedAt(placementTag: String) {
            // "hpb" and "htb" are the phone and tablet banner placements
            if (placementTag == "hpb" || placementTag == "htb") {
                System.currentTimeMillis()
            }
        }


    }

}
