/*
 * Pairs a list with a multi-guest config, unchanged, as a combining function.
 */
package io.wondrous.sns.broadcast.guest

import io.wondrous.sns.data.config.MultiGuestConfig

class GuestViewModelListConfigCombiner : Function2<List<*>, MultiGuestConfig, Pair<List<*>, MultiGuestConfig>> {
    override fun invoke(p1: List<*>, p2: MultiGuestConfig) = p1 to p2
}
