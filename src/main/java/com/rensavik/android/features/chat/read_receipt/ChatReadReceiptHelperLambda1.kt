/*
 * Click action that opens the premium purchase screen. When classId is 0 it uses the read-receipts
 * empty-screen source and feature text; any other value uses the generic settings ones.
 */
package com.rensavik.android.features.chat.read_receipt

import com.rensavik.android.R
import com.rensavik.android.routing.Router

class ChatReadReceiptHelperLambda1 (private val router: Router,  private val classId: Int) : () -> Unit {
    override fun invoke() {
        when (this.classId){
            0 -> router.openPurchasePremium("chat_read_receipts_empty_screen", null, R.string.settings_premium_feature_read_receipts)
            else -> router.openPurchasePremium("settings", null, R.string.settings_premium_feature_generic)
        }
    }
}
