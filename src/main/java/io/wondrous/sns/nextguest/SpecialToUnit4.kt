/*
 * Throws away its input and returns Unit, keeping just the emission signal.
 */
package io.wondrous.sns.nextguest

internal object SpecialToUnit4 : (Any) -> Unit {
    override fun invoke(it: Any) = Unit
}
