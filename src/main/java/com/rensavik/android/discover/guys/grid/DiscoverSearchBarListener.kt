/*
 * Callbacks for the back, search, filter, viewed-me and clear taps.
 */
package com.rensavik.android.discover.guys.grid

interface DiscoverSearchBarListener {
    fun tapBack()
    fun tapSearch()
    fun tapFilter()
    fun tapViewedMe()
    fun tapClear()
}
