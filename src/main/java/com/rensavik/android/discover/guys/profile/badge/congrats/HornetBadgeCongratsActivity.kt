/*
 * Shows a congratulations screen whose image and texts depend on a boolean extra: earned-badge
 * wording when it is true, progress wording otherwise. onCreate wires the close button to finish
 * the screen and the progress button to open the badge screen through the router, then fills the
 * views. Progress dialog calls go to a lazily created ProgressViewImpl, and the presenter,
 * preferences and router are also created on first use.
 */
package com.rensavik.android.discover.guys.profile.badge.congrats

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Button
import android.view.View
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.rensavik.android.R
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.discover.guys.profile.edit.commons.ProgressView
import com.rensavik.android.discover.guys.profile.edit.commons.ProgressViewImpl
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.helpers.mainThreadLazy


/**
 * Congratulations screen shown when the user earns the Hornet badge or makes progress towards it.
 */
@Layout(layoutId = R.layout.activity_hornet_badge_congrats)
class HornetBadgeCongratsActivity: PresenterBaseActivity<HornetBadgeCongratsPresenter>(), HornetBadgeCongratsView, ProgressView {
    // Views of the layout, looked up on each use.
    private val closeButton: ImageButton
        get() = findViewById(R.id.closeButton)
    private val contentTextView: TextView
        get() = findViewById(R.id.contentTextView)
    private val headerImageView: ImageView
        get() = findViewById(R.id.headerImageView)
    private val subHeaderTextView: TextView
        get() = findViewById(R.id.subHeaderTextView)
    private val viewMyProgressButton: Button
        get() = findViewById(R.id.viewMyProgressButton)


    companion object {
        // Intent extra key read in configureView; buildIntent does not set it, so callers must add
        // it to get the earned variant.
        const val BADGED_EARNED = "BADGED_EARNED"
        fun buildIntent(context : Context): Intent {
            return Intent(context, HornetBadgeCongratsActivity::class.java)
        }
    }

    private val progressView: ProgressView by mainThreadLazy { ProgressViewImpl(this) }

    /**
     * Passes this activity both as the view and as the Context the presenter needs for its API
     * client.
     */
    override val presenter by mainThreadLazy { HornetBadgeCongratsPresenter(this, this) }
    val prefs by mainThreadLazy{ PrefsDecorator(this)}
    /**
     * Anonymous subclass of BaseRouter bound to this activity, used by the progress button.
     */
    val router: Router by mainThreadLazy { object : BaseRouter(this){} }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCloseButton()
        setViewMyProgressAction()
        configureView()
    }

    private fun configureView() {
        // A missing intent, missing extras or an absent key all fall back to false, so the
        // progress variant is the default.
        var badgeEarned = intent?.let { intent -> intent.extras?.getBoolean(BADGED_EARNED, false) } ?: false
        if (badgeEarned) {
            headerImageView.setImageResource(R.drawable.ic_congrats_earning_badge)
            subHeaderTextView.text = getString(R.string.you_got_your_hornet_badge_subheader)
            contentTextView.text = getString(R.string.you_got_your_hornet_badge_content)
        } else {
            headerImageView.setImageResource(R.drawable.ic_congrats_progress_badge)
            subHeaderTextView.text = getString(R.string.you_made_progress)
            contentTextView.text = getString(R.string.you_made_progress_earning_hornet_badge_content)
        }
    }

    override fun showProgressDialog(task: String) {
        progressView.showProgressDialog(task)
    }

    override fun dismissProgressDialog(task: String) {
        progressView.dismissProgressDialog(task)
    }

    private fun setCloseButton() {
        closeButton.setOnClickListener{ finish()}
    }

    private fun setViewMyProgressAction() {
        viewMyProgressButton.setOnClickListener{
            it.clickAnim()
            router.openHornetBadge()
        }
    }

    /**
     * Toolbar up navigation behaves like the back button; returning true marks the event as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
