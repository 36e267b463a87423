/*
 * Replaces any argument with Unit, so the caller gets a payload-free event.
 */
package io.wondrous.sns.nextguest

internal object SpecialToUnit3 : (Any) -> Unit {
    override fun invoke(it: Any) = Unit
}
