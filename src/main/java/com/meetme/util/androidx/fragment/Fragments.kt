/*
 * Helpers for finding or synchronously adding fragments, resolving a colour through a fragment's
 * context, and locating the FragmentManager that owns a ViewGroup.
 */
package com.meetme.util.androidx.fragment

import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment
import com.meetme.util.android.Contexts

inline fun <T : Fragment> Fragment.findOrAddNow(
    tag: String,
    allowStateLoss: Boolean = false,
    add: () -> T,
): T {
    val existingFragment = childFragmentManager.findFragmentByTag(tag)
    if (existingFragment != null) {
        return existingFragment as T
    }
    // add is invoked only when no fragment has the tag, so existing fragments never cause a new
    // one to be made.
    val addedNewFragment = add()
    val fragmentTransaction = childFragmentManager.beginTransaction()
        .add(addedNewFragment, tag)
    // commitNow runs the transaction before returning, so the fragment is findable by tag at once;
    // the AllowingStateLoss form goes ahead after state is saved instead of throwing.
    if (allowStateLoss) {
        fragmentTransaction.commitNowAllowingStateLoss()
    } else {
        fragmentTransaction.commitNow()
    }
    return addedNewFragment
}

inline fun FragmentManager.findOrAddNow(
    @IdRes id: Int,
    add: () -> Fragment,
): Fragment {
    // The id form has no state-loss option and always uses commitNow; add runs only if no fragment
    // occupies the id.
    return findFragmentById(id) ?: return add().let { newFragment ->
        beginTransaction().add(id, newFragment).commitNow()
        newFragment
    }
}

/**
 * requireContext throws if the fragment is not attached.
 */
@ColorInt
fun Fragment.getColor(@ColorRes colorId: Int): Int = ContextCompat.getColor(requireContext(), colorId)

// Falls back to the hosting activity's manager when the view is not inside a fragment
fun ViewGroup.requireFragmentManager(): FragmentManager =
    runCatching { this.findFragment<Fragment>().childFragmentManager }
        .getOrElse {
            (Contexts.unwrapActivityFrom(context) as FragmentActivity).supportFragmentManager
        }

/** Call form of [ViewGroup.requireFragmentManager]. */
@JvmName("requireFragmentManagerOf")
fun requireFragmentManager(view: ViewGroup): FragmentManager = view.requireFragmentManager()
