/*
 * Maps any incoming value to Unit, keeping only the fact that something was emitted.
 */
package io.wondrous.sns.nextguest

internal object SpecialToUnit1 : (Any) -> Unit {
    override fun invoke(it: Any) = Unit
}
