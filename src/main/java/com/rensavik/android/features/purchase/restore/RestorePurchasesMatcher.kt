/*
 * Action matcher whose match ignores the given uri and returns whatever build yields from an empty
 * block.
 */
package com.rensavik.android.features.purchase.restore

import android.net.Uri

import com.rensavik.android.routing.Router
import com.rensavik.commons.core.action.AbstractActionMatcher
import com.rensavik.commons.core.action.Action

class RestorePurchasesMatcher(
    val router: Router
) : AbstractActionMatcher() {
    override fun match(uri: Uri): Action? =
        build { }
}
