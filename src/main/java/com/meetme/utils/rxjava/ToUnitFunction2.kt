/*
 * Singleton function mapping any input to Unit, discarding the value.
 */
package com.meetme.utils.rxjava

internal object ToUnitFunction2 : (Any) -> Unit {
    override fun invoke(it: Any) = Unit
}
