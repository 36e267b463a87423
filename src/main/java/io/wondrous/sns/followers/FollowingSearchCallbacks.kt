/*
 * Lets followers fragments observe, show and set the hint of a search view supplied by the
 * implementer.
 */
package io.wondrous.sns.followers

import com.jakewharton.rxbinding3.InitialValueObservable

interface FollowingSearchCallbacks {
    fun searchViewQueryTextChanges(): InitialValueObservable<CharSequence>?
    fun isSearchViewVisible(): Boolean
    fun showSearchView()
    fun setSearchViewHint(hint: String)
}
