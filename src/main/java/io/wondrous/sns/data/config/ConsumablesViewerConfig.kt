/*
 * Holds viewer-side consumable settings: a boost highlight flag and boost-on-streamer options.
 */
package io.wondrous.sns.data.config

data class ConsumablesViewerConfig(
    val streamerTimedBoostActivatedHighlightEnabled: Boolean,
    @Deprecated("")
    val useBoostOnStreamerEnabled: Boolean,
    val useBoostOnStreamerConfig: UseBoostOnStreamerConfig
)
