/*
 * Provides the factory and update callbacks for a grid ad cell built on HybridAdView. The created
 * view's dismiss listener calls the owner's onRemoveAds through GuysGridActionLambda branch 0. The
 * update step fills the view once from AdControllerImpl and prefers a native ad over an MRec.
 */
package com.rensavik.android.discover.guys.grid

import android.content.Context
import com.rensavik.android.ads.AdControllerImpl
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.native_.HybridAdView

// classId 0 creates the ad view, any other value binds an ad to it once
internal class GuysGridAdViewLambda(
    private val classId: Int,
    private val owner: GridItemComposable,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (classId) {
            0 ->
                run {
                    HybridAdView(p1 as Context).apply {
                        onDismissAdListener = GuysGridActionLambda(0, owner)
                    }
                }
            else ->
                run {
                    (p1 as HybridAdView).apply {
                        // Because of adSet, every update call on the same view after the first
                        // bind does nothing.
                        if (!adSet) {
                            val adWrapper = AdControllerImpl.getNativeAd("hng")
                            if (adWrapper == null) {
                                // no native ad ready, fall back to an MRec
                                hideNativeAdView()
                                attachPreparedMRec(MRecAd())
                            } else {
                                attachPreparedNativeAd(adWrapper)
                                attachPreparedMRec(null)
                                adWrapper.provider
                                adWrapper.adUnit
                                owner.fragment.viewModel
                            }
                            // Set on both paths, so a view that got the MRec fallback is not
                            // retried for a native ad on later updates.
                            adSet = true
                        }
                    }
                    Unit
                }
        }
}
