/*
 * Message callback that takes a String and an Int and ignores both.
 */
package com.rensavik.android.wallet

internal object ExecuteLogoutMessage : Function2<String, Int, Unit> {
    override fun invoke(msg: String, i: Int) {}
}
