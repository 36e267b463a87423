/*
 * Exposes LiveConfig.topStreamerConfig as a one-argument property reference, so the getter can be
 * passed wherever a function value is expected.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.data.config.LiveConfig
import kotlin.jvm.internal.PropertyReference1Impl

internal object MiniProfileViewModelClickTopStreamerBadge_1 : PropertyReference1Impl(LiveConfig::class.java, "topStreamerConfig", "getTopStreamerConfig()Lio/wondrous/sns/data/config/TopStreamerConfig;", 0) {
  override fun get(receiver: Any?): Any? {
    return (receiver as LiveConfig).topStreamerConfig
  }
}
