/*
 * Shortens dialog building. Context properties create builders or a themed progress dialog.
 * Builder functions attach resource-labelled buttons whose handlers ignore the dialog and which
 * arguments, and they return the builder for chaining.
 */
package com.rensavik.commons.extensions

import android.app.AlertDialog
import android.content.Context
import com.rensavik.commons.R

/**
 * Each read of alert or alertDialogBuilder creates a new builder, since both are getter
 * properties.
 */
val Context.alert
    get() = android.app.AlertDialog.Builder(this)

val Context.alertDialogBuilder
    get() = android.app.AlertDialog.Builder(this)

val Context.buildProgressDialog
    get() = android.app.ProgressDialog(this, R.style.AppTheme_HornetAlertDialog)

val AlertDialog.Builder.ok
    get() = ok {}

fun AlertDialog.Builder.cancel(onCancel: () -> Unit) =
    setNegative(R.string.cancel, onCancel)

fun AlertDialog.Builder.ok(onOk: () -> Unit) =
    setPositive(R.string.ok, onOk)

fun AlertDialog.Builder.retry(onRetry: () -> Unit) =
    setPositive(R.string.global_retry, onRetry)

/**
 * Retry fills the positive slot, so a later ok on the same builder replaces it.
 */
fun AlertDialog.Builder.retryAnCancel(onRetry: () -> Unit, onCancel: () -> Unit) =
    retry(onRetry).cancel(onCancel)

fun AlertDialog.Builder.setNegative(textId: Int, function: () -> Unit): AlertDialog.Builder =
    setNegativeButton(textId) { _, _ -> function() }

fun AlertDialog.Builder.setPositive(textId: Int, function: () -> Unit): AlertDialog.Builder =
    setPositiveButton(textId) { _, _ -> function() }
