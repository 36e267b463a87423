/*
 * Sets up an activity's support action bar from a Toolbar with id toolbar in its layout, using
 * either a back arrow or a logo as the up indicator. The logo variant hands its work to
 * configureActionBarWith, and both setup functions return supportActionBar. That value may be null
 * or a bar set earlier when the toolbar is missing. configureActionBarSearch is called separately
 * with a built menu, and it wires the search item's SearchView to optional submit, change and
 * expand callbacks.
 */
package com.rensavik.android.commons.extensions

import android.app.SearchManager
import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar

import com.rensavik.android.R

fun AppCompatActivity.configureActionBarWithBackArrow(): ActionBar? {
    if (findViewById<Toolbar>(R.id.toolbar) == null) {
        debugx("missing Toolbar with id=toolbar in Activity xml")
    } else {
        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            setSupportActionBar(toolbar)
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeAsUpIndicator(R.drawable.ic_facelift_back)
            }
        }
    }
    // Returned even when no toolbar was found, so it may be null or a bar that was set before.
    return supportActionBar
}


fun configureActionBarWithOrangeLogo(
    activity: AppCompatActivity?
): ActionBar? {
    // A null activity returns null without logging.
    activity?.let {
        if (it.findViewById<Toolbar>(R.id.toolbar) == null) {
            debugx("missing Toolbar with id=toolbar in Activity xml")
        } else {
            configureActionBarWith(it, R.drawable.ic_hornet_logo_orange)
        }
        // The bar is returned whether or not a toolbar was found.
        return it.supportActionBar
    }
    return null
}

fun configureActionBarWith(
    activity: AppCompatActivity?, @DrawableRes logo: Int
) {
    // Does nothing when the activity is null or has no toolbar.
    activity?.let { activity ->
        activity.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.also { bar ->
                bar.setDisplayHomeAsUpEnabled(true)
                bar.setHomeAsUpIndicator(logo)
                // The logo is drawn in the up-indicator slot while the home button itself is
                // disabled.
                bar.setHomeButtonEnabled(false)
            }
        }
    }
}

fun AppCompatActivity.configureActionBarSearch(
    menu: Menu,
    expandSearchView: Boolean = true,
    onQuerySubmit: ((String) -> Unit)? = null,
    onQueryChanged: ((String) -> Unit)? = null,
    onExpandOrCollapse: ((Boolean) -> Unit)? = null,
): SearchView {
    val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
    // The menu must contain R.id.action_search with a SearchView action view, or the calls below
    // throw.
    val menuItem = menu.findItem(R.id.action_search)
    // Expansion happens before the listener is attached, so onExpandOrCollapse is not called for
    // this first expansion.
    if (expandSearchView) {
        menuItem.expandActionView()
    }

    menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
            onExpandOrCollapse?.invoke(true)
            // Returning true lets the expand or collapse go ahead.
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
            onExpandOrCollapse?.invoke(false)
            return true
        }
    })

    val searchView = menuItem.actionView as SearchView
    searchView.clearFocus()
    searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
    // With no text callbacks, the SearchView keeps its default listener-free behaviour.
    if (onQuerySubmit != null || onQueryChanged != null) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Null text is ignored, and returning true marks the event handled so SearchView skips
            // its default action.
            override fun onQueryTextSubmit(query: String?) = query.let {
                if (it != null) {
                    onQuerySubmit?.invoke(it)
                }
                true
            }

            override fun onQueryTextChange(newText: String?) = newText.let {
                if (it != null) {
                    onQueryChanged?.invoke(it)
                }
                true
            }
        })
    }

    return searchView
}
