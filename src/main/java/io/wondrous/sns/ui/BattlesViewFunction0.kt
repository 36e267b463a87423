/*
 * A Function0 whose result depends on classId: a timeout string from a BattlesView, a state-type
 * stream from a ref-counted BattlesState observable, or a padded copy of a string list.
 */
package io.wondrous.sns.ui

import io.reactivex.internal.operators.observable.ObservableRefCount

class BattlesViewFunction0(private val f0: Any, private val classId: Int) : Function0<Any?> {
    /**
     * f0 is cast to the type the id expects, so pairing an id with the wrong object throws at
     * invoke time.
     */
    override fun invoke(): Any? = when(classId) {
            0 -> (f0 as BattlesView).run { context.getString(R.string.sns_battles_short_time_out) }
            1 -> with(f0 as ObservableRefCount<BattlesState>) {
                map { it.copy() }
                    .map { it.stateType }
            }
            else -> (f0 as List<String>).run {
                // For example, [a, b, c] becomes [c, a, b, c, a].
                if (this.size > 1) {
                    // Surround the items with the last one in front and the first one at the end
                    buildList {
                        add(this@run.last())
                        addAll(this@run)
                        add(this@run.first())
                    }
                } else {
                    // A single item is returned alone; an empty list throws, since there is no
                    // index 0.
                    listOf(this[0])
                }
            }
        }
}
