/*
 * Swaps in a fragment with slow fade animations, optionally adding it to the back stack.
 */
package com.rensavik.android.commons

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.rensavik.android.R

object FragmentNavigator {
    fun navigate(
        container: Int? = null,
        activity: FragmentActivity?,
        fragment: Fragment,
        name: String? = null,
        addToBackStack: Boolean = true
    ) {
        try {
            activity?.run {
                val transaction = supportFragmentManager
                // Once state is saved, commit() would throw, so in that case the navigation is
                // silently dropped.
                if (supportFragmentManager.isStateSaved.not()) {
                    val trans = transaction.beginTransaction()
                    trans.setCustomAnimations(
                        R.anim.fade_in_slow,
                        R.anim.fade_out_slow,
                        R.anim.fade_in_slow,
                        R.anim.fade_out_slow
                    )
                    // With no container given, the fragment goes into R.id.content.
                    trans.replace(container ?: R.id.content, fragment)
                    if (addToBackStack) {
                        // With no name given, the back stack entry is named after the fragment's
                        // class.
                        trans.addToBackStack(name ?: fragment::class.java.simpleName)
                    }
                    trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    trans.commit()
                    // Runs the replace at once, so the new fragment is attached before navigate
                    // returns.
                    supportFragmentManager.executePendingTransactions()
                }
            }
        } catch (e: Exception) {
        }
    }
}
