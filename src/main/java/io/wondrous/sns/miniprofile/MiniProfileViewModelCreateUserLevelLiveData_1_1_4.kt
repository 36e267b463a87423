/*
 * Property reference that returns the currentLevel Level of a UserLevel; the unchecked cast in get
 * makes a receiver of the wrong type throw ClassCastException.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.data.model.levels.UserLevel
import kotlin.jvm.internal.PropertyReference1Impl

internal object MiniProfileViewModelCreateUserLevelLiveData_1_1_4 : PropertyReference1Impl(UserLevel::class.java, "currentLevel", "getCurrentLevel()Lio/wondrous/sns/data/model/levels/Level;", 0) {
  override fun get(receiver: Any?): Any? {
    return (receiver as UserLevel).currentLevel
  }
}
