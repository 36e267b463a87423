package com.rensavik.commons.extensions

import android.app.AlertDialog
import android.content.Context

/** A new alert dialog builder for this context (the same as [alert]). */
fun Context.getAlert(): AlertDialog.Builder = alert

/** A new alert dialog builder for this context (the same as [alertDialogBuilder]). */
fun Context.getAlertDialogBuilder(): AlertDialog.Builder = alertDialogBuilder
