/*
 * Builds, on each invocation, a click listener for the member grid that forwards taps to the
 * fragment's presenter according to the tapped item, opens the premium screen from an ad's
 * remove-ads control, and logs every native ad impression. The fragment is read when each event
 * fires, so its presenter, adapter and activity must still be reachable then.
 */
package com.rensavik.android.discover.guys.index

import com.rensavik.android.R
import com.rensavik.android.ads.NativeAd
import com.rensavik.android.analytics.AdReferrer
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.provider
import com.rensavik.android.core.AdAdapterClickListener
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.models.net.response.MemberList.MemberSearchResult
import com.rensavik.android.utils.PremiumMembershipUtils

class AdAdapterListenerProvider(
    private val fragment: MembersGridFragment
) : () -> AdAdapterClickListener<Any?> {

    override fun invoke() = object : AdAdapterClickListener<Any?> {
        override fun onItemClick(item: Any?) {
            // Items matching no branch are ignored. The two singleton objects are matched by
            // equality, the others by type. A member tap also passes the item's first index in the
            // adapter list, or -1 if it is gone.
            when (item) {
                is MemberSearchResult -> fragment.presenter.onMemberSearchResultClick(
                    item,
                    fragment.adapter.items.indexOf(item)
                )
                MembersGridFragment.RewardVideoItem -> fragment.presenter.onRewardVideoClick()
                is MembersGridFragment.RestrictionBannerItem -> fragment.presenter.onRewardVideoClick()
                is HoneyPaywall -> fragment.presenter.onHoneyPaywallClicked(item)
                MembersGridFragment.PremiumBannerHeaderItem -> fragment.presenter.onPremiumHeaderBannerClick()
            }
        }

        override fun onRemoveAds(item: Any?) {
            // activity!! throws if the fragment has been detached when the control is tapped.
            PremiumMembershipUtils.showPremiumMembershipScreen(
                fragment.activity!!, fragment.prefs,
                AdReferrer("Ad tapRemove", "hng"),
                R.string.settings_premium_feature_remove_ads
            )
        }

        override fun onAdShown(ad: NativeAd) {
            Analytics.log(
                EventIn.Ad.Shown(
                    provider being ad.provider,
                    "unitId" being "hng"
                )
            )
        }
    }
}
