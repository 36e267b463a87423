/*
 * Router that ConfirmDialogView hands to UriRouterService. It stores the activity and passes the
 * context on to BaseRouter.
 */
package com.rensavik.android.features.confirm_dialog

import android.app.Activity
import android.content.Context

import com.rensavik.android.routing.BaseRouter

internal class ConfirmDialogRouter(
    private val activity: Activity,
    context: Context
) : BaseRouter(context) {
}
