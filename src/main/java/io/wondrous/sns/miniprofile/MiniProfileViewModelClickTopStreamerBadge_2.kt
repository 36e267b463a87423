/*
 * Property reference that reads learnMoreUrl from a TopStreamerConfig; get casts its receiver, so
 * passing any other type throws ClassCastException.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.data.config.TopStreamerConfig
import kotlin.jvm.internal.PropertyReference1Impl

internal object MiniProfileViewModelClickTopStreamerBadge_2 : PropertyReference1Impl(TopStreamerConfig::class.java, "learnMoreUrl", "getLearnMoreUrl()Ljava/lang/String;", 0) {
  override fun get(receiver: Any?): Any? {
    return (receiver as TopStreamerConfig).learnMoreUrl
  }
}
