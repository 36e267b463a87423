/*
 * Property reference that reads the viewer UserLevel out of a UserLevelProfile, so the getter can
 * be passed wherever a one-argument function is expected.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.data.model.levels.UserLevelProfile
import kotlin.jvm.internal.PropertyReference1Impl

internal object MiniProfileViewModelCreateUserLevelLiveData_1_1_2 : PropertyReference1Impl(UserLevelProfile::class.java, "viewer", "getViewer()Lio/wondrous/sns/data/model/levels/UserLevel;", 0) {
  override fun get(receiver: Any?): Any? {
    return (receiver as UserLevelProfile).viewer
  }
}
