/*
 * Five empty-screen kinds that callers can choose between.
 */
package io.wondrous.sns

enum class EmptyScreenVariant {
  MAINTENANCE, NO_CONNECTION, UPGRADE_APP, SUSPENDED, NEARBY_PROFILE_ROADBLOCK
}
