/*
 * Decides per gift source whether favorite gifts and their minimized view apply; minimizing also
 * requires favorites enabled for that source.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.data.model.gifts.GiftSource

data class FavoriteGiftsConfig(
    val enabled: Boolean = false,
    val enabledSources: List<GiftSource> = emptyList(),
    val maxCount: Int = 10,
    val minimizeEnabledInLive: Boolean = false,
    val minimizeEnabledInBattles: Boolean = false
) {
    fun enabled(source: GiftSource): Boolean {
        return enabled && enabledSources.contains(source)
    }

    /**
     * Battles use their own flag and the other three sources share the live flag; since this when
     * is returned, any new GiftSource value needs a branch here.
     */
    fun minimizeEnabled(source: GiftSource): Boolean {
        return when (source) {
            GiftSource.BATTLES -> minimizeEnabledInBattles && enabled(source)
            GiftSource.VIDEO, GiftSource.VIDEO_CHAT, GiftSource.CHAT -> minimizeEnabledInLive && enabled(source)
        }
    }
}
