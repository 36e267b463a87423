/*
 * Property reference that returns LiveConfig.minViewerExperiencePointsShow as a boxed Int; get
 * throws ClassCastException when its receiver is not a LiveConfig.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.data.config.LiveConfig
import kotlin.jvm.internal.PropertyReference1Impl

internal object MiniProfileViewModelCreateUserLevelLiveDataMinExperienceRequired_3_1 : PropertyReference1Impl(LiveConfig::class.java, "minViewerExperiencePointsShow", "getMinViewerExperiencePointsShow()I", 0) {
  override fun get(receiver: Any?): Any? {
    return (receiver as LiveConfig).minViewerExperiencePointsShow
  }
}
