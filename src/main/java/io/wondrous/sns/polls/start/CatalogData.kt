/*
 * Bundles a cost-keyed vote product catalog with the config's variable pricing settings.
 */
package io.wondrous.sns.polls.start

import io.wondrous.sns.data.model.polls.PollVoteProduct

data class CatalogData(
    val catalog: LinkedHashMap<Float, PollVoteProduct>,
    val variablePricingEnabled: Boolean,
    val initialVariablePrice: Int
)
