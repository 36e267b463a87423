/*
 * Shows one ad hoc campaign screen identified by the campaign id passed in the launch intent.
 * onCreate checks isValid, logs the screen and calls onViewCreated, which asks the presenter to
 * load the campaign. The presenter reports back through showHoneyStreak or showGenericError.
 * showHoneyStreak hides the loader, fills the header and body views from the campaign, and wires
 * the action button. Every path that leaves the screen calls finish().
 */
package com.rensavik.android.features.honey_streak

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.rensavik.android.R
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.models.net.response.CampaignHeader
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.activityStringExtra
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy

@Layout(layoutId = R.layout.activity_honey_streak)
class HoneyStreakActivity :
    PresenterBaseActivity<HoneyStreakPresenter>(),
    HoneyStreakContract.View,
    RouterProvider {

    companion object {
        private const val CAMPAIGN_ID = "campaignId"
        /**
         * Callers should start the screen with this intent so that the id lands under the
         * CAMPAIGN_ID key.
         */
        fun buildIntent(context: Context, campaignId: String) =
            Intent(context, HoneyStreakActivity::class.java).apply {
                putExtra(CAMPAIGN_ID, campaignId)
            }
    }

    val campaignId: String by activityStringExtra("")
    val client: HornetApiClient by mainThreadLazy { HornetApiClientImpl.getInstance(this) }
    /**
     * Built on first access, which is logScreenOpened in onCreate. It receives this activity
     * twice, the router and campaignId, so those lazies resolve at that moment too.
     */
    override val presenter: HoneyStreakPresenter by mainThreadLazy {
        HoneyStreakPresenter(
            this, this,
            router, campaignId
        )
    }
    /**
     * Anonymous BaseRouter subclass with no overrides, bound to this activity.
     */
    override val router: Router by mainThreadLazy {
        object : BaseRouter(this@HoneyStreakActivity) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When isValid() fails, nothing is logged or loaded and the loader stays on screen.
        if (isValid()) {
            presenter.logScreenOpened()
            // onViewCreated is invoked directly here, so the load runs once per onCreate,
            // including after recreation.
            onViewCreated()
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        presenter.loadHoneyStreak()
    }

    /**
     * A null campaign only hides the loader and makes the close button work. Views keep their
     * layout state.
     */
    override fun showHoneyStreak(honeyStreak: HoneyStreakAdhocCampaign?) {
        debugx("showHoenYStreak")

        // Stop early if needed
        if (this.isValid() == false) {
            return
        }
        // Sets the listener for the close button
        this.findViewById<ImageView>(R.id.closeButton)?.setOnClickListener {
            finish()
        }

        debugx("showHoenYStreak2")
        // Hides the loader once the campaign has arrived
        val bar: ProgressBar = this.findViewById(R.id.campaignLoader)
        bar.visibility = View.GONE

        // The three headings use configure directly, so a null heading keeps the view's layout
        // visibility instead of being hidden.
        if (honeyStreak != null) {
            findViewById<TextView>(R.id.firstHeaderTextView)?.configure(honeyStreak.firstHeader)
            findViewById<TextView>(R.id.secondHeaderTextView)?.configure(honeyStreak.secondHeader)
            findViewById<TextView>(R.id.thirdHeaderTextView)?.configure(honeyStreak.thirdHeader)

            // Missing or empty text hides the view. Otherwise configure sets its text and makes it
            // visible.
            if (honeyStreak.bodyHeader?.text.isNullOrEmpty()) {
                findViewById<TextView>(R.id.bodyHeaderTextView)?.visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.bodyHeaderTextView)?.configure(honeyStreak.bodyHeader)
            }

            if (honeyStreak.body?.text.isNullOrEmpty()) {
                findViewById<TextView>(R.id.bodyTextView)?.visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.bodyTextView)?.configure(honeyStreak.body)
            }

            honeyStreak.button?.let { button ->
                findViewById<Button>(R.id.streakActionButton)?.setOnClickListener {
                    // An empty action skips the presenter, but the click still closes the screen.
                    if (button.action.isNotEmpty()) {
                        presenter.actionTriggered(button.action)
                    }
                    finish()
                }
                findViewById<Button>(R.id.streakActionButton)?.visibility = View.VISIBLE
                findViewById<Button>(R.id.streakActionButton).text = button.text
                // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
                // IllegalArgumentException on anything else.
                if (button.text_color.isNotEmpty()) {
                    findViewById<Button>(R.id.streakActionButton)
                        .setTextColor(Color.parseColor(button.text_color))
                }
                if (button.background_color.isNotEmpty()) {
                    // Only the ctaFill layer is tinted, and only when the background is a
                    // LayerDrawable. MULTIPLY gives the exact colour over a white fill, for
                    // example white × #FF8800 = #FF8800.
                    val drawable = this.findViewById<Button>(R.id.streakActionButton).background as? LayerDrawable
                    drawable?.findDrawableByLayerId(R.id.ctaFill)
                        ?.setColorFilter(Color.parseColor(button.background_color), PorterDuff.Mode.MULTIPLY)
                }
            } ?: run {
                // With no button, a click only closes the screen, and the button's visibility is
                // left as laid out.
                findViewById<Button>(R.id.streakActionButton)?.setOnClickListener { finish() }
            }
        }
    }

    // Applies a campaign header's text and colour to this view
    private fun TextView.configure(campaignHeader: CampaignHeader?) {
        // A null header changes nothing. An empty text_color keeps the view's current colour, but
        // the text is still set.
        if (campaignHeader != null) {
            if (campaignHeader.text_color.isNotEmpty()) {
                this.setTextColor(Color.parseColor(campaignHeader.text_color))
            }
            this.text = campaignHeader.text
            this.visibility = View.VISIBLE
        }
    }

    override fun showGenericError() {
        // The dialog's callback finishes the activity, so an error always leaves the screen.
        DialogHelper.showGenericErrorDialog(this) { finish() }
    }
}
