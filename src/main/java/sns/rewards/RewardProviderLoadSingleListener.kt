/*
 * Reward listener that holds a Boolean SingleEmitter and the RewardProvider it serves.
 */
package sns.rewards

import io.reactivex.SingleEmitter
import io.wondrous.sns.rewards.RewardListener

class RewardProviderLoadSingleListener(
    private val emitter: SingleEmitter<Boolean>,
    private val provider: RewardProvider
) : RewardListener
