/*
 * Decides whether the chat screen offers a free gift earned by watching a rewarded video, and
 * whether its tooltip should show. Chat gift offers are fetched once and shared; the free gift
 * pairs an available ad provider with the first offer, but only after the purchase cooldown has
 * passed. Tooltip visibility comes from the chat placement config combined with stored preferences
 * and the current clock.
 */
package io.wondrous.sns.rewards

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import com.meetme.util.android.PreferenceHelper
import com.meetme.util.time.SnsClock
import io.reactivex.Single
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.conversation.ConversationInputFragment
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.PurchaseInfoRepository
import io.wondrous.sns.data.RewardRepository
import io.wondrous.sns.data.config.RewardPlacementConfigV2
import io.wondrous.sns.data.model.VideoGiftProduct
import javax.inject.Inject
import kotlin.Pair
import sns.rewards.RewardProvider

class ChatRewardedVideoViewModel @Inject constructor(
    val application: Application,
    rewardRepository: RewardRepository,
    giftRepository: GiftsRepository,
    purchaseInfoRepository: PurchaseInfoRepository,
    appSpecifics: SnsAppSpecifics,
    val clock: SnsClock
) : RewardsViewModel(rewardRepository, appSpecifics) {

    val freeGiftProviderPair = MutableLiveData<Pair<RewardProvider, VideoGiftProduct>?>()

    val tooltipData: LiveData<TooltipData>

    val freeGiftProvider: Single<Pair<RewardProvider, VideoGiftProduct>>

    init {
        // Every stream below depends on this placement lookup, so a missing or failing config
        // fails them too.
        val chatConfig = config.map { it.getPlacementConfig(ConversationInputFragment.REWARDED_VIDEO_PLACEMENT_NAME) }

        // chat gift offers, shared by the provider lookup and the final pairing
        val rewardsList = Single.zip(giftRepository.chatGiftOffers(), chatConfig) { gifts: List<VideoGiftProduct>, _: RewardPlacementConfigV2 ->
            gifts
        }.cache()

        // a free gift is only offered once the purchase cooldown has elapsed and an ad is available
        val availableProvider = Single.zip(
            videoProvider,
            rewardsList,
            RewardMenuUtils.hasRequiredTimeSincePurchaseElapsed(purchaseInfoRepository)
        ) { provider: RewardProvider, menu: List<VideoGiftProduct>, hasRequiredTimeSincePurchase: Boolean ->
            check(hasRequiredTimeSincePurchase && menu.isNotEmpty() && provider.rewardIsAvailable())
            // A false check throws, which makes this Single and freeGiftProvider end in an error
            // instead of emitting.
            provider
        }

        // first() cannot throw here, because availableProvider only succeeds when the menu is
        // non-empty.
        freeGiftProvider = Single.zip(availableProvider, rewardsList) { provider: RewardProvider, menu: List<VideoGiftProduct> ->
            provider to menu.first()
        }

        tooltipData = (
            chatConfig
                .map { it.convertToTooltipData() }
                .onErrorReturn {
                    // If the config fails to load, the tooltip is hidden rather than the LiveData
                    // receiving an error.
                    TooltipData(
                        shouldShow = false,
                        hardDismissMilliseconds = 0L,
                        softDismissMilliseconds = 0L
                    )
                }
                .toFlowable()
        ).toLiveData()
    }

    private fun RewardPlacementConfigV2.convertToTooltipData(): TooltipData {
        val chatTooltipTimestamp = PreferenceHelper.getPrefs(application).getLong("chat_rv_tooltip_timestamp", 0)
        val videoSeen = PreferenceHelper.getPreference(application, "chat_rv_video_seen")
        // Shown while the hard-dismiss window is open and the video is unseen; for example,
        // timestamp 1000 and hard dismiss 5000 show it until the clock reaches 6000. With no
        // stored timestamp, a non-zero hard dismiss alone enables it.
        val showTooltip =
            ((chatTooltipTimestamp == 0L && hardDismissTooltipAfterMillis != 0L)
                    || (clock.currentTime() < chatTooltipTimestamp + hardDismissTooltipAfterMillis)) && !videoSeen

        return TooltipData(
            shouldShow = showTooltip,
            hardDismissMilliseconds = hardDismissTooltipAfterMillis,
            softDismissMilliseconds = dismissTooltipAfterMillis
        )
    }
}
