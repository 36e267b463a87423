/*
 * Declares the magic menu contract: an enabled flag, item order as plain strings, and gesture
 * order. The companion object also supplies four fixed item key strings.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.data.model.GestureType

interface MagicMenuConfig {
    val enabled: Boolean
    val order: List<String>
    val gesturesOrder: List<GestureType>

    companion object {
        const val ITEM_BACKGROUNDS: String = "backgrounds"
        const val ITEM_MASKS: String = "masks"
        const val ITEM_GESTURES: String = "gestures"
        const val ITEM_TOUCH_UP: String = "touchUp"
    }
}
