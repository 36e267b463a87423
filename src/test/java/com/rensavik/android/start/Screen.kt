package com.rensavik.android.start

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import java.io.File

/**
 * What the screen shows, read the way a user sees it: the windows of an activity (its own and the
 * dialogs and pop-ups over it), the texts of their visible views, and a picture of them.
 * Shared by [LauncherStartTest] and [UserSteps].
 */
object Screen {

    /** The windows that belong to [activity], bottom first (its own window, then dialogs and pop-ups). */
    fun windows(activity: Activity): List<View> {
        val wm = WindowManagerGlobal.getInstance()
        val roots = wm.viewRootNames.mapNotNull { wm.getRootView(it) }
            .filter { it.isAttachedToWindow && it.visibility == View.VISIBLE && activityOf(it.context) === activity }
        val own = activity.window.decorView
        return listOf(own) + roots.filter { it !== own }
    }

    /** The texts that [root] shows, in layout order; an empty field shows its hint. Snackbar texts go to [snackbar] if given. */
    fun texts(root: View, snackbar: MutableList<String>? = null): List<String> {
        val out = mutableListOf<String>()
        collect(root, root.width > 0, out, snackbar)
        return out
    }

    private fun collect(view: View, laidOut: Boolean, out: MutableList<String>, snackbar: MutableList<String>?) {
        if (!view.isShown || (laidOut && !view.getGlobalVisibleRect(Rect()))) return
        val into = if (snackbar != null && view.javaClass.name.contains("Snackbar")) snackbar else out
        if (view is TextView) {
            // As drawn: a password as dots, all-caps text in capitals.
            val shown = view.transformationMethod?.getTransformation(view.text, view) ?: view.text
            when {
                view.text.isNotBlank() -> into += shown.toString()
                view is EditText && !view.hint.isNullOrBlank() -> into += "(${view.hint})"
            }
            view.error?.let { into += "error: $it" }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), laidOut, into, if (into === snackbar) null else snackbar)
    }

    /** Writes a PNG of [activity]'s windows, dialogs over its own window, as the device draws them. */
    fun png(activity: Activity, path: String): String {
        val windows = windows(activity)
        val base = windows.first()
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val at = IntArray(2)
        for (root in windows) {
            val params = root.layoutParams as? WindowManager.LayoutParams
            if (root !== base && params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(((params.dimAmount * 255).toInt() shl 24))
            }
            root.getLocationOnScreen(at)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val file = File(path).absoluteFile.apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    fun activityOf(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
