/*
 * Rx Action writing a duration to the same KEY_PREFIX plus suffix key the preference reads, saving
 * synchronously with commit instead of apply.
 */
package io.wondrous.sns.battles.prefs

import io.reactivex.functions.Action

internal class BattlesLastChosenTimeOptionSaveAction(
    private val preference: BattlesLastChosenTimeOptionPreference,
    private val suffix: String,
    private val value: Int
) : Action {

    override fun run() {
        preference.preferences.edit().run {
            putInt(BattlesLastChosenTimeOptionPreference.KEY_PREFIX + suffix, value)
            commit()
        }
    }
}
