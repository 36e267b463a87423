/*
 * Shows a premium campaign screen built from data the presenter holds, and completes in-app
 * purchases returned through activity results. onCreate inflates the binding and, if the activity
 * passes isValid(), wires a close button that fades in after three seconds. The presenter is
 * created lazily on first use. It gets this activity as its view, the campaign id extra and a
 * router. It reports back through the view callbacks: showCampaign, loadingFailed, purchaseFailed,
 * purchaseComplete and retryOrCancel. Purchase results are parsed from Intent extras and passed to
 * presenter.completeSubscriptionPurchase while a blocking progress dialog is shown. The binding
 * and presenter.campaign are the state shared between these steps.
 */
package com.rensavik.android.product.campaign

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.databinding.ActivityAdhocCampaignBinding
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.activityStringExtra
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.commons.extensions.cancel
import com.rensavik.commons.extensions.clickAnim
import com.rensavik.commons.extensions.getAlert
import com.rensavik.commons.extensions.retry
import kotlin.LazyThreadSafetyMode

@Layout(layoutId = R.layout.activity_adhoc_campaign)
class PremiumCampaignActivity :
    PresenterBaseActivity<PremiumCampaignPresenter>(),
    PremiumCampaignContract.PremiumCampaignView,
    RouterProvider {

    /**
     * Assigned in onCreate; any callback that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAdhocCampaignBinding
    /**
     * Handed to the presenter when the presenter is constructed.
     */
    private val campaignId by activityStringExtra()


    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first access must not race across threads;
     * here it is first read in purchaseComplete.
     */
    private val client: HornetApiClient by lazy(LazyThreadSafetyMode.NONE) { HornetApiClientImpl.getInstance(this@PremiumCampaignActivity) }

    /**
     * The activity is passed for two constructor parameters. Reading router here also builds the
     * router if it does not exist yet.
     */
    override val presenter: PremiumCampaignPresenter by lazy(LazyThreadSafetyMode.NONE) {
        PremiumCampaignPresenter(
            this,
            this,
            campaignId,
            router
        )
    }

    /**
     * An empty anonymous subclass, so navigation uses BaseRouter's behaviour unchanged, bound to
     * this activity.
     */
    override val router: Router by lazy(LazyThreadSafetyMode.NONE) { object : BaseRouter(this@PremiumCampaignActivity) {} }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdhocCampaignBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When isValid() fails, onViewCreated is skipped and the close button gets no click
        // listener.
        if (isValid()) {
            onViewCreated()
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        binding.close.setOnClickListener {
            finish()
        }
        // Fades the close button to full opacity after 3000 ms. showCampaign restarts the fade
        // with no delay, so a loaded campaign shows the button at once.
        binding.close.animate().setStartDelay(3000).alpha(1f)
    }

    override fun loadingFailed() {
        // Pressing OK finishes the activity, so a failed load never leaves an empty screen open.
        DialogHelper.showOkDialog(this@PremiumCampaignActivity, getString(R.string.global_error), getString(R.string.global_error_generic)) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // A missing extra yields -1 and null data yields null, so neither is taken for the
            // success code 0.
            val responseCode = data?.getIntExtra("RESPONSE_CODE", -1)
            if (responseCode == 0 && data != null && resultCode == Activity.RESULT_OK && data.getIntExtra("RESPONSE_CODE", -1) == 0) {
                val transactionInfoString = data.getStringExtra("INAPP_PURCHASE_DATA")
                val transactionData = Gson().fromJson(transactionInfoString, PlaystoreTransactionData::class.java)
                // The untouched JSON text is kept on the parsed object, so the presenter receives
                // both the fields and the original string.
                transactionData.originalJson = transactionInfoString
                val signature = data.getStringExtra("INAPP_DATA_SIGNATURE")
                // The dialog cannot be cancelled, so the user cannot back out mid-purchase; this
                // method dismisses it only when completeSubscriptionPurchase throws.
                val progressDialog = ProgressDialog(this@PremiumCampaignActivity).apply {
                    isIndeterminate = true
                    setCancelable(false)
                    setMessage(getString(R.string.settings_premium_purchase_processing))
                    show()
                }
                try {
                    presenter.completeSubscriptionPurchase(transactionData, signature ?: "")
                } catch (e: Exception) {
                    progressDialog.dismiss()
                    purchaseFailed()
                }
            }
        }
    }

    /**
     * Pressing OK closes the campaign screen.
     */
    override fun purchaseFailed() {
        DialogHelper.showOkDialog(this@PremiumCampaignActivity, getString(R.string.global_error), getString(R.string.settings_premium_error_processing_purchase)) { finish() }
    }

    override fun purchaseComplete() {
        // Premium is activated on the API client before the success dialog appears; pressing OK
        // then finishes the activity.
        client.activatePremium()
        DialogHelper.showOkDialog(
            this@PremiumCampaignActivity,
            getString(R.string.settings_premium_purchase_successful_title),
            getString(R.string.settings_premium_status_you_are_a_full)
        ) { finish() }
    }

    override fun retryOrCancel(retry: () -> Unit) {
        // The alert goes on whatever activity HornetApplication reports as current, which need not
        // be this one. If there is none, or it fails isValid(), nothing is shown and retry never
        // runs.
        HornetApplication.currentActivity
            ?.let { activity ->
                if (activity.isValid()) {
                    activity.getAlert()
                        .setTitle(R.string.error)
                        .setMessage(R.string.global_error_generic)
                        .retry {
                            retry()
                        }
                        .cancel { activity.finish() }
                        .show()
                }
            }
    }

    override fun showCampaign() {
        with(binding) {
            // Overrides the three-second delay set in onViewCreated.
            close.animate().setStartDelay(0).alpha(1f)
            campaignLoader.visibility = View.GONE

            // With a null campaign only the loader is hidden, and the screen stays empty apart
            // from the close button.
            val campaign = presenter.campaign
            if (campaign != null) {
                // Color.parseColor takes forms such as "#3366CC" or "#803366CC" and throws
                // IllegalArgumentException for text it cannot parse.
                rootView.setBackgroundColor(Color.parseColor(campaign.backgroundColor))

                // Picks which image view to show; any other layout value shows neither image, but
                // the colour and optional text steps below still run.
                if (campaign.layout == "full_screen_image") {
                    fullscreenImage.visibility = View.VISIBLE
                    Glide.with(this@PremiumCampaignActivity)
                        .load(campaign.image.url)
                        .into(fullscreenImage)
                    fullscreenImage.setOnClickListener {
                        presenter.actionTriggered(campaign.image.action)
                    }
                } else if (campaign.layout == "header_image_with_text") {
                    mainImage.visibility = View.VISIBLE
                    textContainer.visibility = View.VISIBLE

                    Glide.with(this@PremiumCampaignActivity)
                        .load(campaign.image.url)
                        .into(mainImage)
                    mainImage.setOnClickListener {
                        presenter.actionTriggered(campaign.image.action)
                    }
                }

                textContainer.setBackgroundColor(Color.parseColor(campaign.backgroundColor))

                // Each optional element is shown only when present, and its text_color is parsed
                // the same way as backgroundColor.
                if (campaign.mainHeader != null) {
                    headingMain.visibility = View.VISIBLE
                    headingMain.text = campaign.mainHeader.text
                    headingMain.setTextColor(Color.parseColor(campaign.mainHeader.text_color))
                }
                if (campaign.secondaryHeader != null) {
                    headingSecond.visibility = View.VISIBLE
                    headingSecond.text = campaign.secondaryHeader.text
                    headingSecond.setTextColor(Color.parseColor(campaign.secondaryHeader.text_color))
                }
                if (campaign.thirdHeader != null) {
                    headingThird.visibility = View.VISIBLE
                    headingThird.text = campaign.thirdHeader.text
                    headingThird.setTextColor(Color.parseColor(campaign.thirdHeader.text_color))
                }
                if (campaign.footer != null) {
                    footerText.visibility = View.VISIBLE
                    footerText.text = campaign.footer.text
                    footerText.setTextColor(Color.parseColor(campaign.footer.text_color))
                }
                if (campaign.button != null) {
                    actionButton.visibility = View.VISIBLE
                    actionButton.text = campaign.button.text
                    actionButton.setTextColor(Color.parseColor(campaign.button.text_color))

                    // The fill is tinted only when the background is a LayerDrawable; otherwise
                    // the button keeps its own fill.
                    val background: Drawable? = actionButton.background
                    val ctaFill = if (background is LayerDrawable) {
                        // cast to LayerDrawable
                        background
                    } else {
                        null
                    }
                    if (ctaFill != null) {
                        // MULTIPLY multiplies each channel by the layer's own value over 255. A
                        // white ctaFill layer therefore takes #3366CC exactly, while a grey layer
                        // (128) gives about #1A3366.
                        ctaFill.findDrawableByLayerId(R.id.ctaFill).setColorFilter(
                            Color.parseColor(campaign.button.background_color),
                            PorterDuff.Mode.MULTIPLY
                        )
                    }


                    // The action goes to the presenter first, then the screen closes with
                    // RESULT_CANCELED even though an action was triggered.
                    actionButton.setOnClickListener {
                        presenter.actionTriggered(campaign.button.action)
                        it.clickAnim()
                        setResult(Activity.RESULT_CANCELED)
                        supportFinishAfterTransition()
                    }
                }
            }
        }
    }

    companion object
}
