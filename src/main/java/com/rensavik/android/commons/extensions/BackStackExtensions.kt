package com.rensavik.android.commons.extensions

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** Entries on the activity's fragment back stack. */
val FragmentActivity.stackCount: Int
    get() = supportFragmentManager.backStackEntryCount

/** Whether an entry with this name (tag) is on the back stack. */
fun FragmentActivity.stackContains(tag: String?): Boolean {
    val manager = supportFragmentManager
    return (0 until manager.backStackEntryCount).any { manager.getBackStackEntryAt(it).name == tag }
}

/** Pops the back stack down to the entry with this name, which stays on top. */
fun FragmentActivity.popStackUntil(tag: String?) {
    supportFragmentManager.popBackStack(tag, 0)
}

/** The screen the stack started with (its first entry) is on top again. */
val FragmentActivity.stackTopIsHome: Boolean
    get() {
        val manager: FragmentManager = supportFragmentManager
        val count = manager.backStackEntryCount
        return count > 0 && manager.getBackStackEntryAt(count - 1).name == manager.getBackStackEntryAt(0).name
    }
