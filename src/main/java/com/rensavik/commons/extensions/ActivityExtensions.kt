/*
 * Activity helpers that show a toast at once, from a text or a string resource, with long or short
 * duration.
 */
package com.rensavik.commons.extensions

import android.app.Activity
import android.widget.Toast
import androidx.annotation.StringRes

fun Activity.toastLong(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_LONG).show()

fun Activity.toastShort(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

fun Activity.toastShort(@StringRes res: Int) = Toast.makeText(this, res, Toast.LENGTH_SHORT).show()
