package com.meetme.util.android

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty

/**
 * Looks up the view with the given [id] inside [target], which may be an activity, dialog,
 * fragment, view holder or view.
 */
internal fun findView(@IdRes id: Int, target: Any): View? =
    when (target) {
        is Activity -> target.findViewById<View>(id)
        is Dialog -> target.findViewById<View>(id)
        is Fragment -> {
            // Throws IllegalStateException with a clear message when the fragment has no view,
            // either before it is created or after it is destroyed, instead of failing on null.
            checkNotNull(target.view) {
                " Cannot find inner views when getView() is null, i.e., before onCreateView(), after onDestroyView(), or when onCreateView() returns null."
            }
            target.view!!.findViewById<View>(id)
        }
        is RecyclerView.ViewHolder -> target.itemView.findViewById<View>(id)
        is View -> target.findViewById<View>(id)
        else -> throw IllegalStateException(
            "Unable to find views for this class: {targetClass = " + target.javaClass.canonicalName + "}."
        )
    }

/**
 * The caller chooses the view type T, as with the Fragment and ViewHolder forms.
 */
fun <T : View> ViewGroup.viewId(@IdRes id: Int): ReadOnlyProperty<Any, T> = ViewBinding(id)

fun <T : View> Fragment.viewId(@IdRes id: Int): ReadOnlyProperty<Any, T> = ViewBinding(id)

fun <T : View> RecyclerView.ViewHolder.viewId(@IdRes id: Int): ReadOnlyProperty<Any, T> = ViewBinding(id)

/**
 * Looks the view up in [target] (an activity, dialog, fragment, view holder or view) instead of
 * the delegate's owner; the caller chooses the view type T.
 */
fun <T : View> viewId(@IdRes id: Int, target: Any): ReadOnlyProperty<Any, T> = ViewBinding(id, target)
