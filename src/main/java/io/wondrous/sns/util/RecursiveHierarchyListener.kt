package io.wondrous.sns.util

import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper

import com.meetme.util.android.Threads

/**
 * A [ViewGroup.OnHierarchyChangeListener] that will also recursively listen to all child views' hierarchy changes.
 */
open class RecursiveHierarchyListener : ViewGroup.OnHierarchyChangeListener {

    @CallSuper
    final override fun onChildViewAdded(parent: View?, child: View?) {
        // Views must be changed on the main thread; the error is logged before throwing so the
        // offending thread appears in the log.
        if (!Threads.isOnMainThread()) {

            Log.e("ViewHierarchy", "onChildViewAdded, on thread ${Thread.currentThread()}: parent=$parent, child=$child")
            // Only do this on the main thread, please!
            throw IllegalThreadStateException("Adding child from a background thread: ${Thread.currentThread()}")
        }

        setup(child)
    }

    final override fun onChildViewRemoved(parent: View?, child: View?) {
        if (!Threads.isOnMainThread()) {
            Log.e("ViewHierarchy", "onChildViewRemoved, on thread ${Thread.currentThread()}: parent=$parent, child=$child")

            // Only do this on the main thread, please!
            throw IllegalThreadStateException("Removing child from a background thread: ${Thread.currentThread()}")
        }
    }

    /**
     * Installs this listener on every ViewGroup in the subtree, replacing any listener already
     * set, so views added later are covered too; other views are ignored.
     */
    fun setup(child: View?) {
        if (child is ViewGroup) {
            child.setOnHierarchyChangeListener(this)

            for (i in 0 until child.childCount) {
                setup(child.getChildAt(i))
            }
        }
    }

    companion object
}
