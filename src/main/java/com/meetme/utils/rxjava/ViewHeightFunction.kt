/*
 * Ignores its Unit input and reads the view's height at each invoke.
 */
package com.meetme.utils.rxjava

import android.view.View

internal class ViewHeightFunction(val view: View) : (Unit) -> Int {
    override fun invoke(it: Unit): Int {
        return view.height
    }
}
