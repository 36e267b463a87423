package com.rensavik.android.start

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUiAutomation
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * What the screen shows, read the way a user sees it: the windows of an activity (its own and the
 * dialogs and pop-ups over it), the texts of their visible views and of what Compose draws in them, and a
 * picture of them; and a finger on it: what it touches, found as the user finds it (by its text or id), and
 * the touch.
 * Shared by [LauncherStartTest], [UserSteps] and the tests' helpers (SignInSteps).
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

    /**
     * When an activity ends, Android removes the windows that it left open (its dialogs and pop-ups:
     * "has leaked window"); Robolectric removes only the activity's own. Returns their texts.
     */
    fun closeWindows(activity: Activity): List<List<String>> {
        val wm = WindowManagerGlobal.getInstance()
        val left = wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { activityOf(it.context) === activity }
        return left.map { root -> texts(root).also { wm.removeView(root, true) } }
    }

    /** What a finger touches: a [view], or a [node] of what a Compose view ([view]) draws. */
    class Found(val view: View, val node: SemanticsNode? = null) {
        /** What shows of it, in its window's pixels. */
        fun seen(): Rect = node?.boundsInWindow?.run { Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt()) }
            ?: Rect().also { view.getGlobalVisibleRect(it) }
    }

    /**
     * The view or Compose node on [activity]'s windows (top window first) that shows [target] (its text
     * or content description: the same, then the same but for case, then containing it), or with [field]
     * the field with that hint; `@id/name` or `@android:id/name` is the view with that id.
     */
    fun find(activity: Activity, target: String, field: Boolean = false): Found {
        frame(activity)
        val id = Regex("@(android:)?id/(\\w+)").matchEntire(target)?.let { m ->
            activity.resources.getIdentifier(m.groupValues[2], "id", if (m.groupValues[1].isEmpty()) activity.packageName else "android")
                .takeIf { it != 0 } ?: error("no resource id $target")
        }
        for (root in windows(activity).reversed()) {
            val views = mutableListOf<View>().also { visible(root, it) }
            val hit = if (id != null) views.firstOrNull { it.id == id }?.let { Found(it) } else {
                val shown = views.flatMap { v ->
                    listOf(Found(v) to (if (field) hintOf(v) else (v as? TextView)?.text ?: v.contentDescription)?.toString()?.trim()) +
                        if (field) emptyList() else nodes(v).flatMap { n -> shown(n).map { Found(v, n) to it.trim() } }
                }
                (shown.firstOrNull { it.second == target } ?: shown.firstOrNull { it.second.equals(target, true) }
                    ?: shown.firstOrNull { it.second?.contains(target, true) == true })?.first
            }
            if (hit != null) return if (field) Found(editableIn(hit.view) ?: error("$target is no field")) else hit
        }
        error("nothing on the screen ${if (id != null) "has the id" else if (field) "is a field with the hint" else "shows"} '$target'")
    }

    /**
     * The next frame of [activity]'s windows, as the device draws it before the user sees or touches
     * them: each window measured and laid out at its size where a view asked for it, then drawn.
     */
    fun frame(activity: Activity) {
        for (root in windows(activity)) {
            if (root.width <= 0 || root.height <= 0) continue
            if (root.isLayoutRequested) {
                root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
                root.layout(root.left, root.top, root.right, root.bottom)
            }
            root.viewTreeObserver.dispatchOnPreDraw()
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A finger's touch (down, up) at the middle of what shows of [found], delivered to the window on top, or
     * to the window [into] where given.
     */
    fun touch(found: Found, into: View? = null) {
        val seen = found.seen()
        val inWindow = IntArray(2).also { found.view.getLocationInWindow(it) }
        val onScreen = IntArray(2).also { found.view.getLocationOnScreen(it) }
        touch(seen.exactCenterX() + onScreen[0] - inWindow[0], seen.exactCenterY() + onScreen[1] - inWindow[1], into)
    }

    /** A finger's touch at the point ([x], [y]) of the screen, delivered as [touch] delivers it. */
    fun touch(x: Float, y: Float, into: View? = null) {
        val at = IntArray(2).also { into?.getLocationOnScreen(it) }
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(t, t, action, x - at[0], y - at[1], 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
            if (into != null) into.dispatchTouchEvent(e) else ShadowUiAutomation.injectInputEvent(e)
        }
    }

    private fun hintOf(v: View): CharSequence? = when {
        v is TextInputLayout -> v.hint ?: v.editText?.let { shownHint(it) }
        v is EditText && v.parent !is TextInputLayout && (v.parent as? View)?.parent !is TextInputLayout -> v.hint
        else -> null
    }

    /**
     * The hint that [field] shows: a TextInputEditText answers its layout's hint, which is none where the
     * app set the hint on the field itself after the layout took it; the field draws its own then.
     */
    private fun shownHint(field: TextView): CharSequence? = field.hint ?: ReflectionHelpers.getField<CharSequence?>(field, "mHint")

    private fun editableIn(v: View): View? = when {
        v is EditText -> v
        v is TextInputLayout -> v.editText
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { editableIn(v.getChildAt(it)) }
        else -> null
    }

    private fun visible(v: View, out: MutableList<View>) {
        if (!v.isShown || !v.getGlobalVisibleRect(Rect())) return
        out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) visible(v.getChildAt(i), out)
    }

    /** The nodes of what [view] draws with Compose, each text and icon its own node, leaving out those off the screen. */
    private fun nodes(view: View): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = if (n.boundsInWindow.isEmpty) emptyList() else listOf(n) + n.children.flatMap { all(it) }
        return (view as? RootForTest)?.let { all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
    }

    /** The texts and content descriptions that [node] shows. */
    private fun shown(node: SemanticsNode): List<String> = (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).filter { it.isNotBlank() }

    /**
     * The texts that [root] shows, in layout order, with what Compose draws in its place; an empty field shows
     * its hint. Snackbar texts go to [snackbar] if given.
     */
    fun texts(root: View, snackbar: MutableList<String>? = null): List<String> {
        val out = mutableListOf<String>()
        collect(root, root.width > 0, out, snackbar)
        return out
    }

    /** The texts that [activity]'s windows show, its own window first, then its dialogs and pop-ups. */
    fun texts(activity: Activity): List<String> = windows(activity).flatMap { texts(it) }

    private fun collect(view: View, laidOut: Boolean, out: MutableList<String>, snackbar: MutableList<String>?) {
        if (!view.isShown || (laidOut && !view.getGlobalVisibleRect(Rect()))) return
        val into = if (snackbar != null && view.javaClass.name.contains("Snackbar")) snackbar else out
        if (view is TextView) {
            // As drawn: a password as dots, all-caps text in capitals.
            val shown = view.transformationMethod?.getTransformation(view.text, view) ?: view.text
            when {
                view.text.isNotBlank() -> into += shown.toString()
                view is EditText && !shownHint(view).isNullOrBlank() -> into += "(${shownHint(view)})"
            }
            view.error?.let { into += "error: $it" }
        }
        nodes(view).forEach { into += shown(it) }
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
