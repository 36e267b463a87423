/*
 * Small extensions shared across the app: lazy values, fragment-argument and activity-extra
 * delegate factories, typed Intent extras keyed by property name, window-inset measurements,
 * null-handling combinators and styled text builders. Most are independent one-liners with no
 * shared state. The styled-text path is `bold`, `italic` or `color` into the private `apply`,
 * which calls `openTags` before appending content and `closeTags` after it.
 */
package com.rensavik.android.utils.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.SparseArray
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rensavik.android.reactivex.AppObservable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer
import java.io.Serializable
import java.util.NoSuchElementException
import javax.support.v8.lang.LongCompat
import kotlin.reflect.KProperty

/**
 * Skips synchronization entirely, so the value must only be read from one thread; concurrent first
 * reads could run the initializer twice.
 */
fun <T> mainThreadLazy(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)
fun Long.toUnsignedString(radix: Int = 10) = LongCompat.toUnsignedString(this, radix)

fun Activity.isValid() = AppObservable.ACTIVITY_VALIDATOR.test(this)
fun Fragment.isValid() = AppObservable.FRAGMENTV4_VALIDATOR.test(this)

fun fragmentBooleanArg(default: Boolean) = FragmentBooleanArgDelegate(default)
fun fragmentLongArg(default: Long) = FragmentLongArgDelegate(default)
fun fragmentIntArg(default: Int) = FragmentIntArgDelegate(default)
fun fragmentFloatArg(default: Float) = FragmentFloatArgDelegate(default)
fun fragmentStringArg(default: String = "") = FragmentStringArgDelegate(default)
fun <T : Parcelable> fragmentParcelableArg(default: T) = FragmentParcelableArgDelegate(default)
fun <T : Parcelable> fragmentOptionalParcelableArg() = FragmentOptionalParcelableArgDelegate<T>()

fun activityStringExtra(default: String = "") = ActivityStringExtraDelegate(default)
fun activityIntExtra(default: Int = 0) = ActivityIntExtraDelegate(default)
fun activityLongExtra(default: Long = 0) = ActivityLongExtraDelegate(default)
fun activityBooleanExtra(default: Boolean = false) = ActivityBooleanExtraDelegate(default)
fun <T : Serializable> activitySerializableExtra(default: T? = null) = ActivitySerializableExtraDelegate(default)
fun <T : Parcelable> activityParcelableExtra(default: T? = null) = ActivityParcelableExtraDelegate(default)

/**
 * The extra's key is the property's own name, so a property `val userId` stores under "userId";
 * each overload picks the typed `Intent.putExtra` by value type.
 */
fun Intent.putExtra(property: KProperty<String>, value: String) {
    putExtra(property.name, value)
}

fun Intent.putExtra(property: KProperty<Int>, value: Int) {
    putExtra(property.name, value)
}

fun Intent.putExtra(property: KProperty<Long>, value: Long) {
    putExtra(property.name, value)
}

fun Intent.putExtra(property: KProperty<Boolean>, value: Boolean) {
    putExtra(property.name, value)
}

fun <U : Parcelable> Intent.putExtra(property: KProperty<out U>, value: U) {
    putExtra(property.name, value)
}

/**
 * Lets `container += disposable` register a disposable with the container.
 */
operator fun DisposableContainer.plusAssign(disposable: Disposable) {
    add(disposable)
}

val Resources.statusBarHeightPixelSize: Int
    get() {
        // `getIdentifier` returns 0 when the platform defines no such dimension, which this turns
        // into a height of 0.
        val statusBarHeightResourceId = getIdentifier("status_bar_height", "dimen", "android")
        return if (statusBarHeightResourceId > 0) {
            getDimensionPixelSize(statusBarHeightResourceId)
        } else 0
    }

val Resources.navigationBarHeightPixelSize: Int
    get() {
        val navigationBarHeightResourceId = getIdentifier("navigation_bar_height", "dimen", "android")
        return if (navigationBarHeightResourceId > 0) {
            getDimensionPixelSize(navigationBarHeightResourceId)
        } else 0
    }

fun Context.getHasTranslucentNavigationBar() = hasTranslucentNavigationBar(this)

fun hasTranslucentNavigationBar(context: Context): Boolean {
    // Non-Activity contexts have no window to inspect, so they always report false, as do devices
    // below KitKat.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && context is Activity) {
        (context.window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0
    } else {
        false
    }
}

/**
 * Same rule as `hasTranslucentNavigationBar`, with the conditions inverted, checking the
 * status-bar flag instead.
 */
fun Context.getHasTranslucentStatusBar(): Boolean {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || this !is Activity) {
        false
    } else {
        (window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
    }
}

fun SwipeRefreshLayout.changeRefreshing(refreshing: Boolean) {
    // Sets the state only when it differs, so repeated calls with the same value do not re-trigger
    // the layout's refresh state change.
    if (isRefreshing != refreshing) {
        isRefreshing = refreshing
    }
}

inline val Int.abs: Int get() = Math.abs(this)

/**
 * `may` runs `f` only for a non-null receiver; `map`, `mapDefault` and `mapLazyDefault` differ in
 * what a null receiver yields: null, `default`, or `default()` computed only when needed.
 */
fun <A> A?.may(f: (A) -> Unit) = if (this != null) f(this) else Unit
fun <A, B> A?.map(f: (A) -> B) = if (this != null) f(this) else null
fun <A> A?.lazyDefault(default: () -> A): A = if (this == null) default() else this
fun <A, B> A?.mapDefault(f: (A) -> B, default: B) = if (this != null) f(this) else default
fun <A, B> A?.mapLazyDefault(f: (A) -> B, default: () -> B) = if (this != null) f(this) else default()

/**
 * Unwraps a nullable, throwing `NoSuchElementException` instead of returning null.
 */
fun <A> A?.get(): A = this ?: throw NoSuchElementException()

/**
 * Is -1 for an empty array, matching the "no index" convention.
 */
val <T> SparseArray<T>.lastIndex: Int
    get() = size() - 1

val <T : RecyclerView.ViewHolder> RecyclerView.Adapter<T>.lastPosition: Int
    get() = itemCount - 1

fun <T> SparseArray<T>.isEmpty(): Boolean = size() == 0
fun <T> SparseArray<T>.isNotEmpty(): Boolean = size() != 0

/**
 * Returns the key of the first matching entry in the map's iteration order; a null result means
 * either no match or a match whose key is itself null.
 */
fun <Key, Value> Map<Key, Value>.findKeyByValue(searchValue: Value): Key? {
    entries.forEach {
        if (it.value == searchValue) {
            return it.key
        }
    }

    return null
}

// Marks the tags at the start, appends the content, then stretches the tags over all of it
private fun apply(content: Array<out CharSequence>, vararg tags: Any): CharSequence {
    val builder = SpannableStringBuilder()
    val spannable = builder as Spannable
    // Zero-width `SPAN_MARK_MARK` spans at 0 stay anchored at the start while text is appended
    // after them.
    openTags(spannable, tags)
    content.forEach {
        builder.append(it)
    }
    closeTags(spannable, tags)
    return builder
}

private fun openTags(spannable: Spannable, tags: Array<out Any>) = tags.forEach { spannable.setSpan(it, 0, 0, Spanned.SPAN_MARK_MARK) }

private fun closeTags(spannable: Spannable, tags: Array<out Any>) {
    tags.forEach {
        if (spannable.isNotEmpty()) {
            // Calling `setSpan` again with the same span object moves it rather than adding a
            // second one, so `bold("a", "b")` ends with one bold span over 0..2.
            spannable.setSpan(it, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else spannable.removeSpan(it)
    }
}

/**
 * Each call makes a fresh span object, since one span instance can only be attached once per text.
 */
fun bold(vararg content: CharSequence): CharSequence = apply(content, StyleSpan(Typeface.BOLD))
fun italic(vararg content: CharSequence): CharSequence = apply(content, StyleSpan(Typeface.ITALIC))
fun color(color: Int, vararg content: CharSequence): CharSequence = apply(content, ForegroundColorSpan(color))

/**
 * Used infix, as in `name default "?"`, and eagerly evaluates `value`, unlike `lazyDefault`.
 */
infix fun <A> A?.default(value: A): A = this ?: value

val <T> T?.isNone: Boolean get() = this == null
val <T> T?.isSome: Boolean get() = this != null
