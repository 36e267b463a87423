/*
 * Contract for a source of rewarded content, covering listener registration, loading, an
 * availability check, opening in general or for a chat gift with a recipient id and message, and
 * cleanup.
 */
package sns.rewards

import io.wondrous.sns.data.model.RewardProviderConfig
import io.wondrous.sns.data.model.rewards.RewardType
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.rewards.RewardListener
import io.wondrous.sns.rewards.rewarditem.UnknownRewardItem

@Deprecated("")
interface RewardProvider {

    fun getType(): RewardType

    fun setRewardListener(listener: RewardListener?)

    fun createRewardItem(): UnknownRewardItem

    val config: RewardProviderConfig?

    fun load()

    /**
     * True when the provider has an ad loaded and ready to show.
     */
    fun rewardIsAvailable(): Boolean

    fun open(sparkEventType: String?, source: String?)

    fun openForChatGift(placement: String?, @TmgUserId tmgUserId: String, message: String)

    fun cleanup()
}
