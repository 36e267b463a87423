/*
 * Shows a screen with a list of badge cards under a header holding a profile photo and a progress
 * value, and sends card taps to a presenter. The router, presenter, progress view and adapter are
 * each built on first use, on the main thread. The presenter gets this activity twice, plus the
 * router. On every resume it is asked to fetch data, and it answers through configureHeader and
 * configureCards, which feed the adapter, and through the progress and error hooks.
 */
package com.rensavik.android.discover.guys.profile.badge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.R
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.discover.guys.profile.badge.models.HornetBadgeCardModel
import com.rensavik.android.discover.guys.profile.edit.commons.ProgressView
import com.rensavik.android.discover.guys.profile.edit.commons.ProgressViewImpl
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.helpers.mainThreadLazy

@Layout(layoutId = R.layout.activity_hornet_badge)
class HornetBadgeActivity : PresenterBaseActivity<HornetBadgePresenter>(), HornetBadgeView,
        ProgressView, RouterProvider {
    /**
     * The presenter's initializer reads this property, so the first access to the presenter also
     * builds the router.
     */
    override val router: Router by mainThreadLazy { object : BaseRouter(this@HornetBadgeActivity) {} }

    private val progressView: ProgressView by mainThreadLazy { ProgressViewImpl(this) }

    override val presenter: HornetBadgePresenter by mainThreadLazy {
        HornetBadgePresenter(
                this@HornetBadgeActivity, this@HornetBadgeActivity, router)
    }
    val prefs: PrefsDecorator by mainThreadLazy { PrefsDecorator(this) }
    /**
     * setRecyclerView in onCreate builds this instance, and later header and card updates go to
     * the same adapter.
     */
    val adapter: HornetBadgeAdapter by mainThreadLazy { HornetBadgeAdapter(this) }

    override fun configureHeader(profilePhoto: String?, progress: Float) {
        adapter.updateHeader(profilePhoto, progress)
    }

    override fun configureCards(cards: List<HornetBadgeCardModel>) {
        adapter.updateData(cards)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRecyclerView()
        setCloseButton()
    }

    companion object {
        fun buildIntent(context: Context) = Intent(context, HornetBadgeActivity::class.java)
    }

    /**
     * Null hooks are dropped, so only cards that carry a hook reach the presenter.
     */
    fun onItemClicked(hook: String?) {
        hook?.let {
            presenter.onActionClicked(hook)
        }
    }

    override fun onResume() {
        super.onResume()
        // The fetch runs on each return to the foreground, not only at creation, so the cards are
        // reloaded every time.
        presenter.fetchHornetBadge()
    }

    private fun setCloseButton() {
        findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            finish()
        }
    }

    /**
     * Without a layout manager the RecyclerView lays out no items.
     */
    private fun setRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@HornetBadgeActivity)
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun showProgressDialog(task: String) {
        progressView.showProgressDialog(task)
    }

    override fun dismissProgressDialog(task: String) {
        progressView.dismissProgressDialog(task)
    }

    /**
     * A null message falls back to the generic error text, and retry runs the same fetch as
     * onResume; if the helper returns null, no dialog is shown.
     */
    override fun showError(error: String?) {
        DialogHelper.createAlertDialog(this@HornetBadgeActivity,
                error ?: getString(R.string.global_error_generic),
                retry = {
                    presenter.fetchHornetBadge()
                }
        )?.show()
    }

    override fun showProgressBar() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        // INVISIBLE hides the bar but keeps its space in the layout, unlike GONE.
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
    }
}
