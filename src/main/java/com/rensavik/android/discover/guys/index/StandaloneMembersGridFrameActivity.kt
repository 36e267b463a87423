/*
 * Shows one member list as a grid inside a frame screen. The activity reads a MemberListId from
 * its launch intent, builds its presenter and router lazily, and sets up the toolbar and title in
 * onCreate before calling onViewCreated. The presenter then asks the router to open the standalone
 * grid, and the router's override swaps a StandaloneMembersGridFragment into the content frame.
 * Progress show and hide calls go to the loading view in the layout.
 */
package com.rensavik.android.discover.guys.index

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction.TRANSIT_NONE
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.activityParcelableExtra
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.helpers.putExtra
import com.rensavik.android.widget.ContentLoadingProgressView
import android.widget.FrameLayout

@Layout(R.layout.activity_discover_standalone_members_grid_frame)
class StandaloneMembersGridFrameActivity
    : PresenterBaseActivity<StandaloneMembersGridFramePresenter>(), StandaloneMembersGridFrameView, RouterProvider {

    companion object {
        /**
         * The extra is stored under the property name "memberListId". Start this screen through
         * this builder: the presenter dereferences memberListId with !!, so launching without the
         * extra throws when the presenter is first used.
         */
        fun buildIntent(context: Context, memberListId: MemberListId): Intent =
            Intent(context, StandaloneMembersGridFrameActivity::class.java).apply {
                putExtra(
                    StandaloneMembersGridFrameActivity::memberListId.name,
                    memberListId
                )
            }
    }

    val memberListId: MemberListId? by activityParcelableExtra()

    // Built on first access, so it is never created before the intent can be read.
    override val presenter: StandaloneMembersGridFramePresenter by mainThreadLazy {
        StandaloneMembersGridFramePresenter(
            this, router, memberListId!!, this
        )
    }

    override val router: Router by mainThreadLazy {
        object : BaseRouter(this) {
            /**
             * Replaces whatever fragment is in the content frame with a new grid fragment, with no
             * transition animation; nothing happens when isValid() is false.
             */
            override fun openDiscoverGuysStandalone(memberListId: MemberListId) {
                if (this@StandaloneMembersGridFrameActivity.isValid()) {
                    supportFragmentManager.beginTransaction().run {
                        val fragment = StandaloneMembersGridFragment.buildWith(memberListId)

                        replace(
                            findViewById<FrameLayout>(R.id.content).id, fragment,
                            generateFragmentTag(fragment)
                        )
                        setTransition(TRANSIT_NONE)

                        commit()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isValid()) {
            configureActionBarWithBackArrow()

            // The toolbar arrow finishes with any return transition, while the home menu item
            // below goes through onBackPressed instead.
            findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
                supportFinishAfterTransition()
            }

            // Activity, user video, place, event and story lists get the liked-by title; any other
            // kind, or a null id, gets the followers title.
            supportActionBar?.setTitle(
                if (memberListId is MemberListId.ActivityMembers || memberListId is MemberListId.UserVideoMembers || memberListId is MemberListId.PlaceMembers
                    || memberListId is MemberListId.EventMembers || memberListId is MemberListId.StoryMembers)
                    R.string.feed_reactions_liked_by
                else
                    R.string.profile_followers)

            onViewCreated()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()

                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun showProgressIndicator() {
        findViewById<ContentLoadingProgressView>(R.id.contentLoadingProgressIndicatorView)?.show()
    }

    override fun hideProgressIndicator() {
        findViewById<ContentLoadingProgressView>(R.id.contentLoadingProgressIndicatorView)?.hide()
    }
}
