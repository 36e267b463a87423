/*
 * Wraps one fragment as a no-argument function that always returns it.
 */
package com.selvetor.di.viewmodel

import androidx.fragment.app.Fragment

class StateFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
