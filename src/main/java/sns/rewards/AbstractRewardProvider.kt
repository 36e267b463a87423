/*
 * Base for reward providers that implements the listener, config and reward-item parts of
 * RewardProvider. Subclasses supply the type, loading, availability and opening, and read
 * rewardListener to report events; setRewardListener sets it and cleanup clears it.
 */
package sns.rewards

import android.content.Context
import androidx.annotation.CallSuper
import io.wondrous.sns.data.model.RewardProviderConfig
import io.wondrous.sns.data.model.rewards.RewardType
import io.wondrous.sns.rewards.RewardListener
import io.wondrous.sns.rewards.rewarditem.UnknownRewardItem

abstract class AbstractRewardProvider(
    context: Context
) : RewardProvider {

    /**
     * Holds the application context, not the context passed in, so a provider does not keep an
     * Activity alive.
     */
    @JvmField
    val appContext: Context = context.applicationContext
    @JvmField
    var rewardListener: RewardListener? = null

    @CallSuper
    final override fun cleanup() {
        rewardListener = null
    }

    final override val config: RewardProviderConfig?
        get() = null

    final override fun setRewardListener(listener: RewardListener?) {
        rewardListener = listener
    }

    final override fun createRewardItem(): UnknownRewardItem = UnknownRewardItem(RewardType.REWARDEDVIDEO)
}
