/*
 * Returns its argument unchanged, so Do exhaustive when(...) makes that when an expression the
 * compiler requires to be exhaustive.
 */
package com.rensavik.android.utils.helpers

object Do {
    infix fun <T> exhaustive(any: T): T = any
}
