/*
 * Property reference that returns the items list of a SnsLeaderboardPaginatedCollection for use as
 * a one-argument mapper; a receiver of the wrong type throws ClassCastException.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.data.model.SnsLeaderboardPaginatedCollection
import kotlin.jvm.internal.PropertyReference1Impl

internal object MiniProfileViewModelLastWeeksFans_1_1_1 : PropertyReference1Impl(SnsLeaderboardPaginatedCollection::class.java, "items", "getItems()Ljava/util/List;", 0) {
  override fun get(receiver: Any?): Any? {
    return (receiver as SnsLeaderboardPaginatedCollection).items
  }
}
