/*
 * Deprecated reward provider config that adds nothing beyond its superclass.
 */
package io.wondrous.sns.data.model.rewards

import io.wondrous.sns.data.config.RewardConfigContainer
import io.wondrous.sns.data.model.RewardProviderConfig

@Deprecated("")
open class OffersConfig(config: RewardConfigContainer) : RewardProviderConfig(config)
