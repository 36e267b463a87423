package com.rensavik.android.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a web address: inside the app as a custom tab when [withinApp], else in the device's
 * browser. If the chosen way has no app to handle it, the other one is tried.
 */
@JvmOverloads
fun Context.openWebUrl(uri: Uri, withinApp: Boolean = true) {
    val newTask = this !is Activity
    try {
        if (withinApp) openInCustomTab(this, uri, newTask) else openInBrowser(this, uri, newTask)
    } catch (e: ActivityNotFoundException) {
        try {
            if (withinApp) openInBrowser(this, uri, newTask) else openInCustomTab(this, uri, newTask)
        } catch (ignored: ActivityNotFoundException) {
            // No app on the device can show the page.
        }
    }
}

@JvmName("openWebUrlWith")
fun openWebUrl(context: Context, uri: Uri, withinApp: Boolean = true) = context.openWebUrl(uri, withinApp)

/**
 * Whether a link can be shown in the in-app browser: plain web (http/https) links can, other
 * schemes are left to the app that owns them.
 */
fun Uri.useHornetChromeDetector(): Boolean = scheme.equals("https", ignoreCase = true) || scheme.equals("http", ignoreCase = true)

private fun openInCustomTab(context: Context, uri: Uri, newTask: Boolean) {
    val customTabsIntent = CustomTabsIntent.Builder().setShowTitle(true).build()
    if (newTask) customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    customTabsIntent.launchUrl(context, uri)
}

private fun openInBrowser(context: Context, uri: Uri, newTask: Boolean) {
    val intent = Intent(Intent.ACTION_VIEW, uri)
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
