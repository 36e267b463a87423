/*
 * Holds the carousel's card list as Compose state and answers index-based queries on it. The
 * getters return an empty string or null for an out-of-range page.
 */
package com.rensavik.android.features.feed.campaign

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.FeedEventLogger
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.response.ActivityMetaData

class FeedCampaignViewModel : ViewModel() {

    val items = mutableStateOf(emptyList<ActivityMetaData.CarouselCard>())

    fun getDescription(page: Int): String {
        return items.value.getOrNull(page)?.body ?: ""
    }

    fun getImage(page: Int): String? {
        return items.value.getOrNull(page)?.imageData?.url
    }

    fun getTitle(page: Int): String {
        return items.value.getOrNull(page)?.header ?: ""
    }

    /**
     * Unlike the getters, this needs page to be a valid index. The card's action is passed to
     * SimpleDi.handleUri, then the tap is logged with analytics built from the card's activity.
     */
    fun onActonTapped(page: Int) {
        items.value[page].also { card ->
            SimpleDi.handleUri(card.cta.action)
            Analytics.log(EventIn.Feed.TapOnCarouselCTA(*FeedEventLogger.buildAnalytics(card.activity)))
        }
    }
}
