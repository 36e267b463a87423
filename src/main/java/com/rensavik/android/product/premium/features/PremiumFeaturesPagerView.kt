/*
 * Builds the ordered list of premium feature string resources, moves the caller's chosen feature
 * to the front, and hands the list to a pager adapter as an index-keyed array. The layout is
 * inflated once at construction and attached to this view. setSelectedItem can be called any
 * number of times afterwards, and each call replaces the pager's adapter with a new one.
 */
package com.rensavik.android.product.premium.features

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rensavik.android.R
import com.rensavik.android.databinding.LayoutPremiumFeaturesBinding
import com.rensavik.android.utils.FirebaseRemoteConfigHelper

class PremiumFeaturesPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    val binding: LayoutPremiumFeaturesBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = LayoutPremiumFeaturesBinding.inflate(layoutInflater, this, true)
    }

    fun setSelectedItem(selectedFeature: Int) {
        val premiumFeaturesViewPager = binding.premiumFeaturesViewPager
        val premiumFeatureResources = SparseIntArray(10)

        val featureList = mutableListOf<Int>()

        // Conditionally add read receipts to feature list
        if (FirebaseRemoteConfigHelper.getGeneralConfig()!!.readReceipts) {
            featureList.add(R.string.settings_premium_feature_read_receipts)
        }
        featureList.add(R.string.settings_premium_feature_unlimited_photos)
        featureList.add(R.string.settings_premium_feature_remove_ads)
        featureList.add(R.string.settings_premium_feature_who_checked_you_out)
        featureList.add(R.string.settings_premium_feature_unlimited_grid)
        featureList.add(R.string.settings_premium_feature_unlimited_filters)
        featureList.add(R.string.settings_premium_feature_invisible_mode)
        featureList.add(R.string.see_who_read_your_messages)

        // Move the selected feature to the front of the list
        if (featureList.contains(selectedFeature)) {
            featureList.remove(selectedFeature)
            featureList.add(0, selectedFeature)
        }

        // Keys run 0, 1, 2 and on without gaps, which matches the positions the adapter looks up.
        featureList.forEachIndexed { index, feature ->
            premiumFeatureResources.append(index, feature)
        }

        premiumFeaturesViewPager.adapter = PremiumFeaturesViewPagerAdapter(premiumFeatureResources)
    }
}
