/*
 * A property reference to LiveConfig.livePreviewConfig. Its get casts the receiver to LiveConfig,
 * throwing ClassCastException for any other type.
 */
package io.wondrous.sns

import io.wondrous.sns.data.config.LiveConfig
import kotlin.jvm.internal.PropertyReference1Impl

private class LivePreviewAvailableConfigProperty : PropertyReference1Impl(LiveConfig::class.java, "livePreviewConfig", "getLivePreviewConfig()Lio/wondrous/sns/data/config/LivePreviewConfig;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as LiveConfig).livePreviewConfig
    }
}
