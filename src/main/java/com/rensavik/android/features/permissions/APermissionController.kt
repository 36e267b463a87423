/*
 * Shared base for the feature's permission controllers. It gives PermissionController a fixed
 * rationale title and settings label, the optional doNotAskAgain callback, and an action that
 * opens app settings only when the activity is a BaseActivity.
 */
package com.rensavik.android.features.permissions

import android.app.Activity
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.BaseActivity
import com.rensavik.commons.permissions.PermissionController

abstract class APermissionController(
    activity: Activity,
    doNotAskAgain: (() -> Unit)? = null
) : PermissionController(
    R.string.permissions_rationale_joining_title,
    R.string.global_settings,
    doNotAskAgain,
    { (activity as? BaseActivity)?.let { SimpleDi.startAppSettings(it) } }
)
