/*
 * Reads the battle start sound from a value that must be a BattlesConfig; a null or other input
 * makes the cast throw.
 */
package io.wondrous.sns

import io.wondrous.sns.data.config.BattlesConfig

internal class BroadcastFragmentDoOnBattlesLoadingEnd2 : (Any?) -> Any? {
  override fun invoke(it: Any?): Any? {
    return (it as BattlesConfig).battleStartSound
  }

  companion object {
    @JvmField
    val INSTANCE = BroadcastFragmentDoOnBattlesLoadingEnd2()
  }
}
