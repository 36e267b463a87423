/*
 * Discards its argument and returns Unit, turning any emission into a bare signal.
 */
package io.wondrous.sns.nextguest

internal object ShowNueDialogToUnit : (Any) -> Unit {
    override fun invoke(it: Any) = Unit
}
