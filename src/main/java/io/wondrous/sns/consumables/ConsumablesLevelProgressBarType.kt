/*
 * Kinds of level progress bar, passed to the consumables fragment as a serialized argument.
 */
package io.wondrous.sns.consumables

enum class ConsumablesLevelProgressBarType {
    STREAMER, VIEWER, NONE
}
