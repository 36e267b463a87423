/*
 * Shows a short toast from text or a string resource only when isValid() passes; otherwise both
 * return Unit and show nothing.
 */
package com.rensavik.android.commons.extensions

import android.app.Activity
import android.widget.Toast
import androidx.annotation.StringRes
import com.rensavik.android.utils.helpers.isValid

fun Activity.toast(text: String) = if (isValid()) Toast.makeText(this, text, Toast.LENGTH_SHORT).show() else Unit

fun Activity.toast(@StringRes resId: Int) = if (isValid()) Toast.makeText(this, resId, Toast.LENGTH_SHORT).show() else Unit
