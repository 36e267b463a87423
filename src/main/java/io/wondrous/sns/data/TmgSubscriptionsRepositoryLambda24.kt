/*
 * Supplies, with no input, one of four repository sources picked by classId.
 */
package io.wondrous.sns.data

// classId selects which repository callback this instance forwards to
class TmgSubscriptionsRepositoryLambda24(private val `repository`:
        TmgSubscriptionsRepository, private val `classId`: Int) : Function0<Any?> {
  /**
   * Any classId above 2 or below 0 returns the refresh source, and the result stays untyped as
   * Any?.
   */
  override fun invoke(): Any? = when (`classId`) {
    0 -> TmgSubscriptionsRepository.currentUserIdSource(`repository`)
    1 -> TmgSubscriptionsRepository.publicSettingsSource(`repository`)
    2 -> TmgSubscriptionsRepository.payoutsSource(`repository`)
    else -> TmgSubscriptionsRepository.refreshSource(`repository`)
  }
}
