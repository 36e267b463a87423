/*
 * Shows a badge information screen whose layout is named by the @Layout annotation. The close
 * button finishes the activity, and the progress button plays a click animation and then asks the
 * router to open the badge screen. The activity acts as its presenter's view, as a ProgressView
 * and as a RouterProvider, passing progress-dialog calls on to a ProgressViewImpl. The presenter,
 * router, progress view and prefs are each built through mainThreadLazy.
 */
package com.rensavik.android.discover.guys.profile.badge.info

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import com.rensavik.android.R
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.discover.guys.profile.edit.commons.ProgressView
import com.rensavik.android.discover.guys.profile.edit.commons.ProgressViewImpl
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.helpers.mainThreadLazy

@Layout(layoutId = R.layout.activity_hornet_badge_info)
class HornetBadgeInfoActivity : PresenterBaseActivity<HornetBadgeInfoPresenter>(), HornetBadgeInfoView
        , ProgressView, RouterProvider {

    private val progressView: ProgressView by mainThreadLazy { ProgressViewImpl(this) }
    // The presenter receives this activity both as its view and as its context.
    override val presenter: HornetBadgeInfoPresenter by mainThreadLazy { HornetBadgeInfoPresenter(this, this) }
    // An anonymous BaseRouter subclass with no overrides, so openHornetBadge runs the inherited
    // behaviour.
    override val router: Router by mainThreadLazy { object : BaseRouter(this) {} }
    val prefs: PrefsDecorator by mainThreadLazy { PrefsDecorator(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCloseButton()
        setViewMyProgressAction()
    }

    private fun setCloseButton() {
        findViewById<ImageButton>(R.id.closeButton).setOnClickListener { finish() }
    }

    private fun setViewMyProgressAction() {
        findViewById<Button>(R.id.viewMyProgressButton).setOnClickListener {
            it.clickAnim()
            router.openHornetBadge()
        }
    }

    // Up navigation is handled like Back and always reports that it was handled.
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Both dialog calls pass the task string unchanged to ProgressViewImpl.
    override fun showProgressDialog(task: String) {
        progressView.showProgressDialog(task)
    }

    override fun dismissProgressDialog(task: String) {
        progressView.dismissProgressDialog(task)
    }
}
