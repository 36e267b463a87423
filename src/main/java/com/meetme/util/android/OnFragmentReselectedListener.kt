package com.meetme.util.android

/**
 * A fragment shown in a tab that wants to know when its tab is tapped again while selected (for
 * example to scroll back to the top). Implementing the callback is optional.
 */
interface OnFragmentReselectedListener {
    fun onFragmentReselected() {}
}
