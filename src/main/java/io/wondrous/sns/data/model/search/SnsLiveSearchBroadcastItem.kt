/*
 * Pairs a search-result broadcast with its user; neither may be null.
 */
package io.wondrous.sns.data.model.search

data class SnsLiveSearchBroadcastItem(
        val broadcast: SnsLiveSearchBroadcast,
        val user: SnsLiveSearchUser)
