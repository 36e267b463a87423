/*
 * Builds one pager page per entry of a position-keyed array of string resource ids. Each page
 * shows the feature text and plays a looping preview video chosen from that same id.
 * instantiateItem adds the inflated view to the container and returns it as the page key,
 * isViewFromObject matches keys by identity, and destroyItem removes the view again.
 */
package com.rensavik.android.product.premium.features

import android.media.MediaPlayer
import android.net.Uri
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.viewpager.widget.PagerAdapter
import com.rensavik.android.R

class PremiumFeaturesViewPagerAdapter(val features: SparseIntArray) : PagerAdapter() {

    override fun getCount(): Int = features.size()

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view === item
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val view = inflater.inflate(R.layout.activity_settings_premium_membership_header_feature, container, false)

        val featureText = view.findViewById<TextView>(R.id.featureText)
        val premiumScreenVideo = view.findViewById<VideoView>(R.id.premium_screen)
        premiumScreenVideo.setOnPreparedListener { mediaPlayer: MediaPlayer ->
            mediaPlayer.start()
            mediaPlayer.isLooping = true
        }

        // A position missing from the array falls back to the generic feature string. That same
        // default drives the video choice below and ends at premium_screen_1.
        featureText.setText(features.get(position, R.string.settings_premium_feature_generic))

        // This runs after layout, once both widths are measured, and centres the text over the
        // video. With a 1080 video and 400 text, x = 540 - 200 = 340.
        featureText.post { featureText.x = (premiumScreenVideo.width / 2 - featureText.width / 2).toFloat() }

        val packageName = premiumScreenVideo.context.packageName
        // Preview video shown for each feature
        val uriPath = when (features.get(position, R.string.settings_premium_feature_generic)) {
            R.string.settings_premium_feature_read_receipts -> R.raw.premium_screen_7
            R.string.see_who_read_your_messages -> R.raw.premium_screen_7
            R.string.settings_premium_feature_remove_ads -> R.raw.premium_screen_2
            R.string.settings_premium_feature_who_checked_you_out -> R.raw.premium_screen_3
            R.string.settings_premium_feature_unlimited_grid -> R.raw.premium_screen_4
            R.string.settings_premium_feature_unlimited_filters -> R.raw.premium_screen_5
            R.string.settings_premium_feature_invisible_mode -> R.raw.premium_screen_6
            else -> R.raw.premium_screen_1
        }

        // Builds an android.resource URI from the package name and the raw resource id. Once
        // prepared, the video starts through the listener above.
        premiumScreenVideo.setVideoURI(Uri.parse("android.resource://$packageName/$uriPath"))

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
