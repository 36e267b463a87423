/*
 * Runs a standalone search screen that swaps fragments inside one container view. buildIntent
 * writes the launch origin and an optional member list id into extras, and the activity reads them
 * back through delegated properties. The presenter is built on first access with the router and
 * the list id. Each router method removes whatever fragment the container holds and adds a new
 * one. Back presses go first to a resumed back-aware fragment, then to the fragment back stack,
 * and finish the activity once that stack is empty.
 */
package com.rensavik.android.discover.guys.search

import android.widget.FrameLayout
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentTransaction

import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.core.BackButtonAwareFragment
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.activityIntExtra
import com.rensavik.android.utils.helpers.activityParcelableExtra
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.putExtra

/**
 * Discover Guys stand alone search screen
 **/
@Layout(layoutId = R.layout.activity_discover_guys_search)
class SearchGuysActivity : PresenterBaseActivity<SearchGuysPresenter>(), SearchGuysView, RouterProvider {
    // Views of the layout, looked up on each use.
    private val searchMasterContentView: FrameLayout
        get() = findViewById(R.id.searchMasterContentView)
    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)


    companion object {
        // Null coordinates are stored as Int.MIN_VALUE, the same default the openFromX and
        // openFromY delegates use. The extra keys are the names of those properties, so a launch
        // with null x and null y reads back as MIN_VALUE for both.
        fun buildIntent(context: Context, openFromX: Int?, openFromY: Int?, currentMemberListId: MemberListId?) =
                Intent(context, SearchGuysActivity::class.java).apply {
                    putExtra(SearchGuysActivity::openFromX.name, openFromX ?: Int.MIN_VALUE)
                    putExtra(SearchGuysActivity::openFromY.name, openFromY ?: Int.MIN_VALUE)

                    // The list id extra is written only when an id is given.
                    if (currentMemberListId != null) {
                        putExtra(SearchGuysActivity::currentMemberListId.name, currentMemberListId)
                    }
                }
    }

    val openFromX by activityIntExtra(Int.MIN_VALUE)
    val openFromY by activityIntExtra(Int.MIN_VALUE)

    val currentMemberListId by activityParcelableExtra<MemberListId>()

    /**
     * The presenter receives the router from this activity together with the list id taken from
     * the launch intent.
     */
    override val presenter: SearchGuysPresenter by mainThreadLazy { SearchGuysPresenter(this, router, currentMemberListId, this) }

    override val router: Router by mainThreadLazy {
        object : BaseRouter(this) {

            override fun openGuysSearchStandalone(
                    openFromX: Int?,
                    openFromY: Int?,
                    currentMemberListId: MemberListId?,
                    options: Bundle?) {

                // The master fragment is not added to the back stack, so it forms the base that
                // later back presses return to, and it appears without a transition.
                supportFragmentManager.beginTransaction().apply {
                    val newMasterFragment = SearchGuysMasterFragment.buildWith(currentMemberListId)
                    val currentMasterFragment = supportFragmentManager.findFragmentById(searchMasterContentView.id)

                    if (currentMasterFragment != null) {
                        remove(currentMasterFragment)
                    }

                    add(searchMasterContentView.id, newMasterFragment)
                    setTransition(FragmentTransaction.TRANSIT_NONE)
                    commit()
                }
            }

            override fun openGuysSearchLocationSelector(
                    openFromX: Int?,
                    openFromY: Int?,
                    currentMemberListId: MemberListId?,
                    options: Bundle?) {

                supportFragmentManager.beginTransaction().apply {
                    // This reads the activity's own intent extra rather than the
                    // currentMemberListId parameter. An ExploreLocation id opens the map at its
                    // latitude, longitude and zoom. Any other id, or none, uses the default map
                    // fragment.
                    val fragment = (this@SearchGuysActivity.currentMemberListId as? MemberListId.ExploreLocation)?.let {
                        ExploreMapFragment.buildWith(LatLng(it.latitude, it.longitude), it.locationZoom)
                    } ?: ExploreMapFragment.build()

                    val currentMasterFragment = supportFragmentManager.findFragmentById(searchMasterContentView.id)

                    if (currentMasterFragment != null) {
                        remove(currentMasterFragment)
                    }

                    add(searchMasterContentView.id, fragment)
                    // Add effect
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    // Recording the transaction lets a back pop undo both the remove and the add,
                    // which restores the master fragment.
                    addToBackStack(null)
                    commit()
                }
            }

            override fun openGuysSearchFiltersSelector(
                    openFromX: Int?,
                    openFromY: Int?,
                    currentMemberListId: MemberListId?,
                    options: Bundle?) {

                supportFragmentManager.beginTransaction().apply {
                    // The filters fragment follows the same swap-and-record pattern as the map
                    // selector, with no arguments.
                    val fragment = FiltersFragment()

                    val currentMasterFragment = supportFragmentManager.findFragmentById(searchMasterContentView.id)

                    if (currentMasterFragment != null) {
                        remove(currentMasterFragment)
                    }

                    add(searchMasterContentView.id, fragment)
                    // Add effect
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    addToBackStack(null)
                    commit()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Action bar, view and toolbar setup happen only when isValid() returns true.
        if (isValid()) {
            configureActionBarWithBackArrow()?.apply {
                title = ""
            }

            onViewCreated()

            // The toolbar arrow finishes the activity directly and skips any fragment back stack
            // entries.
            toolbar?.setNavigationOnClickListener {
                dismiss(toolbar)
            }
        }
    }

    override fun onBackPressed() {
        // Only the last resumed fragment that implements BackButtonAwareFragment is asked. If its
        // onBackPressed returns true, the press is consumed and nothing else happens.
        val fragment = supportFragmentManager.fragments.lastOrNull { it.isResumed && it is BackButtonAwareFragment }

        val fragmentInterceptsBackButton = fragment != null && (fragment as BackButtonAwareFragment).onBackPressed()

        if (fragmentInterceptsBackButton) {
            return
        }

        val stateSaved = supportFragmentManager.isStateSaved

        // Before API 26 nothing may be done once the state is saved
        if (!stateSaved || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // popBackStackImmediate throws once state has been saved, so from API 26 on the press
            // goes to the superclass instead.
            if (stateSaved) {
                super.onBackPressed()
            } else if (!supportFragmentManager.popBackStackImmediate()) {
                // popBackStackImmediate returns false when nothing is left to pop, for example
                // while the master fragment is showing, and then the activity finishes.
                dismiss()
            }
        }
    }

    @JvmOverloads
    fun dismiss(view: View? = null) {
        ActivityCompat.finishAfterTransition(this)
    }
}
