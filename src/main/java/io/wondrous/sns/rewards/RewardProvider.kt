/*
 * Deprecated alias that adds no members and only forwards the context, pointing replacements at
 * AbstractRewardProvider.
 */
package io.wondrous.sns.rewards

import android.content.Context
import sns.rewards.AbstractRewardProvider

@Deprecated(
        message = "Use AbstractRewardProvider",
        replaceWith = ReplaceWith("AbstractRewardProvider", "sns.rewards.AbstractRewardProvider")
)
abstract class RewardProvider(context: Context) : AbstractRewardProvider(context)
