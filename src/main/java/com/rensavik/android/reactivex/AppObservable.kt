/*
 * Supplies two shared RxJava predicates that pass only while a screen is still usable. The
 * activity check rejects an activity that AppUtils reports as really finishing, and the fragment
 * check also requires the fragment to be added.
 */
package com.rensavik.android.reactivex

import android.app.Activity
import androidx.fragment.app.Fragment
import com.rensavik.android.utils.AppUtils
import io.reactivex.functions.Predicate

object AppObservable {
    @JvmField
    val ACTIVITY_VALIDATOR: SafePredicate<Activity> = object : SafePredicate<Activity>() {
        override fun test(t: Activity): Boolean {
            return !AppUtils.isActivityReallyFinishing(t)
        }
    }
    @JvmField
    val FRAGMENTV4_VALIDATOR: SafePredicate<Fragment> = object : SafePredicate<Fragment>() {
        override fun test(t: Fragment): Boolean {
            val activity = t.activity
            // When isAdded is false, && skips the finishing check, so a detached fragment's null
            // activity is never passed to it.
            return t.isAdded && !AppUtils.isActivityReallyFinishing(activity as Activity?)
        }
    }

    abstract class SafePredicate<T : Any> : Predicate<T> {
        abstract override fun test(t: T): Boolean
    }
}
