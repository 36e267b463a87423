package io.wondrous.sns.data.model

import androidx.annotation.StringDef

/**
 * SOURCE retention keeps this annotation out of compiled classes, so it only drives lint checks on
 * the String arguments it marks.
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(ConsumablesScreenSource.SOURCE_STREAMER_OVERFLOW_MENU, ConsumablesScreenSource.SOURCE_VIEWER_OVERFLOW_MENU,
    ConsumablesScreenSource.SOURCE_MINI_PROFILE, ConsumablesScreenSource.SOURCE_STREAMER_TOOLS, ConsumablesScreenSource.SOURCE_ME_MENU)
annotation class ConsumablesScreenSource {
    companion object {
        // the purchase was initiated from the streamer's options (overflow menu)
        const val SOURCE_STREAMER_OVERFLOW_MENU = "streamerOverflow"
        // the purchase was initiated from the viewer's options (overflow menu)
        const val SOURCE_VIEWER_OVERFLOW_MENU = "viewerOverflow"
        // the purchase was initiated from the mini profile actions
        const val SOURCE_MINI_PROFILE = "miniProfile"
        // the purchase was initiated from the streamer tools drawer
        const val SOURCE_STREAMER_TOOLS = "streamerTools"
        // the purchase was initiated from the me menu
        const val SOURCE_ME_MENU = "meMenu"
    }
}
