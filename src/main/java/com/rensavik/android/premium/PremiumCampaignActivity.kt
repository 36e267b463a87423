/*
 * Shows a promotional campaign screen and completes a subscription purchase for it. buildIntent
 * puts the campaign id in the extras, and campaignId is handed to the presenter when the presenter
 * is first used. The presenter then calls back through PremiumCampaignView: showCampaign draws
 * presenter.campaign, and loadingFailed closes the screen. When a purchase result reaches
 * onActivityResult, it is parsed and passed to presenter.completeSubscriptionPurchase behind a
 * blocking progress dialog. The outcome comes back through purchaseComplete or purchaseFailed.
 */
package com.rensavik.android.premium

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.premium.PremiumCampaignContract.PremiumCampaignView
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.AppUtils
import com.rensavik.android.utils.helpers.activityStringExtra
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy

@Layout(R.layout.activity_adhoc_campaign)
class PremiumCampaignActivity : PresenterBaseActivity<PremiumCampaignPresenter>(), PremiumCampaignView, RouterProvider {

    /**
     * Created lazily on the main thread as an anonymous BaseRouter over this activity, then handed
     * to the presenter.
     */
    override val router: Router by mainThreadLazy {
        object : BaseRouter(this) {}
    }

    companion object {

        /**
         * The RESPONSE_CODE extra of a purchase result must equal this value, or the result is
         * ignored.
         */
        const val BILLING_RESPONSE_RESULT_OK = 0

        fun buildIntent(context: Context, campaignId: String): Intent {
            val intent = Intent(context, PremiumCampaignActivity::class.java)
            // The campaign id is stored under the "campaignId" extra key.
            intent.putExtra("campaignId", campaignId)
            return intent
        }
    }

    /**
     * Passed into the presenter's constructor, so it must be readable before the presenter is
     * first touched.
     */
    val campaignId by activityStringExtra("")

    /**
     * Used only by purchaseComplete, to switch premium on once the presenter confirms the
     * purchase.
     */
    val client: HornetApiClient by mainThreadLazy { HornetApiClientImpl.getInstance(this) }

    /**
     * Built on first access from this activity, the campaign id and the router. It reports back
     * through the overridden view methods below.
     */
    override val presenter by mainThreadLazy { PremiumCampaignPresenter(this, this, campaignId, router) }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The close listener and its delayed fade are set up only when isValid() returns true.
        if (isValid()){
            onViewCreated()
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        findViewById<ImageView>(R.id.close).setOnClickListener {
            presenter.logCancel()
            cancelAndFinish()
        }
        // The close button fades to full opacity after 3000 ms. showCampaign reruns the fade with
        // zero delay, so the button appears as soon as the content is ready.
        findViewById<ImageView>(R.id.close).animate().setStartDelay(3000).alpha(1f)
    }

    override fun showCampaign() {
        findViewById<ImageView>(R.id.close).animate().setStartDelay(0).alpha(1f)
        findViewById<ProgressBar>(R.id.campaignLoader).visibility = View.GONE
        // If the campaign is null, nothing below runs: the loader is hidden and only the close
        // button remains.
        presenter.campaign?.run {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on a string it cannot parse. This applies to every colour field used here.
            findViewById<ConstraintLayout>(R.id.rootView).setBackgroundColor(Color.parseColor( this.backgroundColor))
            // Only these two layout values reveal an image. Any other value leaves both images
            // hidden, but the texts and the button are still filled in.
            when (layout) {
                "header_image_with_text" -> {
                    findViewById<ImageView>(R.id.mainImage).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.textContainer).visibility = View.VISIBLE
                    // Glide loads the image asynchronously, so the view may stay blank briefly
                    // after it becomes visible.
                    GlideApp.with(this@PremiumCampaignActivity)
                        .load(image.url)
                        .into(findViewById(R.id.mainImage))
                    // Tapping the image forwards that image's own action, not the button's, to the
                    // presenter.
                    findViewById<ImageView>(R.id.mainImage).setOnClickListener {
                        presenter.actionTriggered(image.action)
                    }
                }
                "full_screen_image" -> {
                    findViewById<ImageView>(R.id.fullscreenImage).visibility = View.VISIBLE
                    GlideApp.with(this@PremiumCampaignActivity)
                        .load(image.url)
                        .into(findViewById(R.id.fullscreenImage))
                    findViewById<ImageView>(R.id.fullscreenImage).setOnClickListener {
                        presenter.actionTriggered(image.action)
                    }
                }
            }
            findViewById<LinearLayout>(R.id.textContainer).setBackgroundColor(Color.parseColor( this.backgroundColor))

            // Each text block is optional. A null block leaves its view untouched, and a non-null
            // block shows it with its own text colour.
            mainHeader?.let {
                findViewById<TextView>(R.id.headingMain).visibility = View.VISIBLE
                findViewById<TextView>(R.id.headingMain).text = it.text
                findViewById<TextView>(R.id.headingMain).setTextColor(Color.parseColor(it.text_color))
            }

            secondaryHeader?.let {
                findViewById<TextView>(R.id.headingSecond).visibility = View.VISIBLE
                findViewById<TextView>(R.id.headingSecond).text = it.text
                findViewById<TextView>(R.id.headingSecond).setTextColor(Color.parseColor(it.text_color))
            }
            thirdHeader?.let {
                findViewById<TextView>(R.id.headingThird).visibility = View.VISIBLE
                findViewById<TextView>(R.id.headingThird).text = it.text
                findViewById<TextView>(R.id.headingThird).setTextColor(Color.parseColor(it.text_color))
            }
            footer?.let {
                findViewById<TextView>(R.id.footerText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.footerText).text = it.text
                findViewById<TextView>(R.id.footerText).setTextColor(Color.parseColor(it.text_color))
            }
            button?.let {
                findViewById<Button>(R.id.actionButton).visibility = View.VISIBLE
                findViewById<Button>(R.id.actionButton).text = it.text

                findViewById<Button>(R.id.actionButton).setTextColor(Color.parseColor(it.text_color))
                (findViewById<Button>(R.id.actionButton).background as? LayerDrawable)?.findDrawableByLayerId(R.id.ctaFill)
                    ?.setColorFilter(Color.parseColor(it.background_color), PorterDuff.Mode.MULTIPLY)

                // Inside the listener, it is still the campaign button model from the let block,
                // and view is the clicked Button.
                findViewById<Button>(R.id.actionButton).setOnClickListener { view ->
                    presenter.actionTriggered(it.action)
                    view.clickAnim()
                }
            }

        }

    }



    override fun cancelAndFinish() {
        // RESULT_CANCELED tells the caller that the campaign closed without a purchase.
        setResult(Activity.RESULT_CANCELED)
        supportFinishAfterTransition()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Processing needs RESULT_OK, non-null data and a RESPONSE_CODE of 0. A missing extra
        // reads as -1 and is ignored.
        if (resultCode == RESULT_OK && data != null) {
            val responseCode = data.getIntExtra("RESPONSE_CODE", -1)

            if (responseCode == BILLING_RESPONSE_RESULT_OK) {
                handlePurchaseFlowResult(resultCode, data)
            }
        }
    }

    /**
     * retries defaults to 8. At zero or below, an error dialog is shown and the activity finishes
     * when it is dismissed.
     */
    private fun handlePurchaseFlowResult(resultCode: Int, data: Intent, retries: Int = 8) {
        if (retries <= 0) {
            DialogHelper.showErrorDialog(
                this,
                R.string.settings_premium_error_processing_purchase
            ) {
                finish()
            }
        } else {
            if (resultCode == RESULT_OK && data.getIntExtra("RESPONSE_CODE", -1) == 0) {
                val signatureData = data.getStringExtra("INAPP_DATA_SIGNATURE")
                val purchaseResponse = data.getStringExtra("INAPP_PURCHASE_DATA")
                // Gson parses the purchase JSON into PlaystoreTransactionData. The raw string is
                // kept as well and sent along with the signature.
                val txnData = Gson().fromJson(purchaseResponse, PlaystoreTransactionData::class.java)
                txnData.setOriginalJson(purchaseResponse)

                // The indeterminate, non-cancelable dialog blocks interaction while the presenter
                // completes the purchase. This method dismisses it only if the call throws
                // synchronously.
                val dialog = ProgressDialog(this)
                dialog.isIndeterminate = true
                dialog.setCancelable(false)
                dialog.setMessage(getString(R.string.settings_premium_purchase_processing))
                dialog.show()

                try {
                    presenter.completeSubscriptionPurchase(
                        txnData,
                        signatureData
                    )
                } catch (e: Exception) {
                    dialog.dismiss()
                    purchaseFailed()
                }
            }
        }
    }

    override fun purchaseComplete() {
        // Premium is switched on through the client before the dialog appears. The activity
        // finishes when the user confirms.
        client.activatePremium()
        DialogHelper.showOkDialog(
            this,
            getString(R.string.settings_premium_purchase_successful_title),
            getString(R.string.settings_premium_status_you_are_a_full)
        ) {
            finish()
        }
    }

    /**
     * Also reached from the catch block in handlePurchaseFlowResult. The activity finishes after
     * the user confirms.
     */
    override fun purchaseFailed() {
        DialogHelper.showOkDialog(
            this,
            getString(R.string.global_error),
            getString(R.string.settings_premium_error_processing_purchase)
        ) {
            finish()
        }
    }

    override fun loadingFailed() {
        // The same global_error string serves as both title and message.
        DialogHelper.showOkDialog(
            this,
            getString(R.string.global_error),
            getString(R.string.global_error)
        ) {
            finish()
        }

    }

    private fun restartApp() {
        AppUtils.restartApp(this, null)
    }
}
