/*
 * Ignores whatever value arrives and returns Unit, so subscribers see only that an event happened.
 */
package io.wondrous.sns.nextguest

internal object SpecialToUnit2 : (Any) -> Unit {
    override fun invoke(it: Any) = Unit
}
