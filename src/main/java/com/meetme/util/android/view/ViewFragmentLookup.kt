/*
 * Resolves the Fragment that hosts a view on demand; findFragment throws if none is found.
 */
package com.meetme.util.android.view

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment

internal class ViewFragmentLookup(private val view: View): Function0<Fragment> {
    override fun invoke(): Fragment = view.findFragment()
}
