package com.rensavik.android.commons

import android.app.Activity
import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rensavik.android.utils.AppUtils
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.utils.PrefsDecorator
import kotlin.math.roundToInt

/** The object as indented JSON, for logs. */
val Any?.toPrettyJson: String
    get() = JsonUtils.sharedGsonSettings.setPrettyPrinting().create().toJson(this)

/** The object as compact JSON. */
val Any?.toJson: String
    get() = JsonUtils.fullFeaturedGsonInstance.toJson(this)

/** The simple name of the object's class. */
val Any.className: String
    get() = javaClass.simpleName

/** Density-independent pixels to pixels. */
val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** Pixels to density-independent pixels. */
val Int.toDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).roundToInt()

@JvmName("toDpOf")
fun Int.getToDp(): Int = toDp

/** The HTTP status of a failed request (0 when the error is no HTTP error). */
fun Throwable.getHttpErrorCode(): Int = httpErrorCode

/**
 * Shows [fragment] in [container] (the activity's content by default), with the app's fade, and
 * on the back stack unless [addToBackStack] is false.
 */
fun FragmentActivity.navigate(container: Int? = null, fragment: Fragment, addToBackStack: Boolean = true) =
    FragmentNavigator.navigate(container = container, activity = this, fragment = fragment, addToBackStack = addToBackStack)

/**
 * Restarts the app; with [prefs], the app's cache and those preferences are cleared first. A null
 * activity does nothing.
 */
fun restartApp(activity: Activity?, prefs: PrefsDecorator?) {
    activity ?: return
    AppUtils.restartApp(activity, prefs?.sharedPreferences)
}
