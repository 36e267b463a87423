package com.rensavik.commons.extensions

import android.app.AlertDialog
import android.content.Context

/** Call form of [Context.getAlert] for callers that pass the context. */
fun getAlert(context: Context): AlertDialog.Builder = context.alert

/** Call form of [Context.getAlertDialogBuilder] for callers that pass the context. */
fun getAlertDialogBuilder(context: Context): AlertDialog.Builder = context.alertDialogBuilder
