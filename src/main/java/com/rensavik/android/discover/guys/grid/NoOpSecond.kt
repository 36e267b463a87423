/*
 * Argument-free callback whose invoke has no effect.
 */
package com.rensavik.android.discover.guys.grid

private object NoOpSecond : Function0<Unit> {
    override fun invoke() {
    }
}
