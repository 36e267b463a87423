/*
 * Shows a premium campaign screen and handles the purchase it leads to. The presenter supplies the
 * campaign, and showCampaign turns its layout type, colors and optional texts into visible views,
 * sending image and button taps back to the presenter. When a purchase screen returns a successful
 * billing result, the signed purchase data is posted through the API client. A failed attempt
 * shows an error dialog, and closing that dialog starts the next attempt, up to eight in all.
 */
package com.rensavik.android.discover.guys.profile

import android.widget.ProgressBar
import android.widget.ImageView
import android.widget.TextView
import android.widget.LinearLayout
import android.widget.Button
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.models.net.request.HornetTransactionWrapper
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.reactivex.completeInBackground
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.AppUtils
import com.rensavik.android.utils.helpers.activityStringExtra
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver


/**
 * setContentView is never called in this class; the layout id is given only through this
 * annotation.
 */
@Layout(layoutId = R.layout.activity_adhoc_campaign)
class PremiumCampaignActivity : PresenterBaseActivity<PremiumCampaignPresenter>(),
    PremiumCampaignContract.PremiumCampaignView, RouterProvider{
    // Views of the layout, looked up on each use.
    private val actionButton: Button
        get() = findViewById(R.id.actionButton)
    private val campaignLoader: ProgressBar
        get() = findViewById(R.id.campaignLoader)
    private val close: ImageView
        get() = findViewById(R.id.close)
    private val footerText: TextView
        get() = findViewById(R.id.footerText)
    private val fullscreenImage: ImageView
        get() = findViewById(R.id.fullscreenImage)
    private val headingMain: TextView
        get() = findViewById(R.id.headingMain)
    private val headingSecond: TextView
        get() = findViewById(R.id.headingSecond)
    private val headingThird: TextView
        get() = findViewById(R.id.headingThird)
    private val mainImage: ImageView
        get() = findViewById(R.id.mainImage)
    private val rootView: FixedCoordinatorLayout
        get() = findViewById(R.id.rootView)
    private val textContainer: LinearLayout
        get() = findViewById(R.id.textContainer)


    /**
     * buildIntent writes the extra under the campaignId key, and the empty string is what this
     * falls back to.
     */
    val campaignId by activityStringExtra("")
    val client: HornetApiClient by mainThreadLazy { HornetApiClientImpl.getInstance(this) }


    /**
     * Built on first access, so campaignId and router are read only then, after the activity has
     * its intent.
     */
    override val presenter by mainThreadLazy(
            {
                PremiumCampaignPresenter(this, this, campaignId, router)
            }
    )
    /**
     * An anonymous BaseRouter subclass bound to this activity, passed to the presenter above.
     */
    override val router: Router by mainThreadLazy { object : BaseRouter(this) {} }

    /**
     * When isValid() is false, onViewCreated is skipped and the close button gets no listener or
     * fade-in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isValid()) {
            onViewCreated()
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                presenter.logCancel()
                cancelAndFinish()
            }
        })
        // Fades the close button to full opacity after 3000 ms. If showCampaign runs first, its
        // zero-delay animation on the same view takes over.
        close.animate().setStartDelay(3000).alpha(1f)

    }

    /**
     * Reads presenter.campaign, so the presenter must already hold a campaign when it calls this.
     * Color.parseColor throws IllegalArgumentException on a malformed color string, and that would
     * abort the rest of the setup.
     */
    override fun showCampaign() {
        close.animate().setStartDelay(0).alpha(1f)
        campaignLoader.visibility = View.GONE
        val campaign = presenter.campaign
        rootView.setBackgroundColor(Color.parseColor(campaign.backgroundColor))

        // For a layout value other than these two, neither image is shown, but the colors, texts
        // and button below are still applied.
        when (campaign.layout) {
            "full_screen_image" -> {
                fullscreenImage.visibility = View.VISIBLE
                GlideApp.with(this).load(campaign.image.url).into(fullscreenImage)
                fullscreenImage.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        presenter.actionTriggered(campaign.image.action)
                    }
                })
            }
            "header_image_with_text" -> {
                mainImage.visibility = View.VISIBLE
                // textContainer is made visible only here. In the full-screen case it keeps
                // whatever visibility the layout file gives it.
                textContainer.visibility = View.VISIBLE
                GlideApp.with(this).load(campaign.image.url).into(mainImage)
                mainImage.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        presenter.actionTriggered(campaign.image.action)
                    }
                })
            }
        }
        textContainer.setBackgroundColor(Color.parseColor(campaign.backgroundColor))

        // Each optional header, the footer and the button become visible only when the campaign
        // carries them, so any that are null stay as laid out.
        campaign.mainHeader?.let {
            headingMain.visibility = View.VISIBLE
            headingMain.text = it.text
            headingMain.setTextColor(Color.parseColor(it.text_color))
        }
        campaign.secondaryHeader?.let {
            headingSecond.visibility = View.VISIBLE
            headingSecond.text = it.text
            headingSecond.setTextColor(Color.parseColor(it.text_color))
        }
        campaign.thirdHeader?.let {
            headingThird.visibility = View.VISIBLE
            headingThird.text = it.text
            headingThird.setTextColor(Color.parseColor(it.text_color))
        }
        campaign.footer?.let {
            footerText.visibility = View.VISIBLE
            footerText.text = it.text
            footerText.setTextColor(Color.parseColor(it.text_color))
        }
        campaign.button?.let {
            actionButton.visibility = View.VISIBLE
            actionButton.text = it.text
            actionButton.setTextColor(Color.parseColor(it.text_color))
            // The fill color is applied only when the button background is a LayerDrawable with a
            // ctaFill layer. MULTIPLY scales each channel, so a white fill takes the campaign
            // color exactly.
            val drawable = actionButton.background as? LayerDrawable
            if (drawable != null) {
                drawable.findDrawableByLayerId(R.id.ctaFill)
                    .setColorFilter(
                        Color.parseColor(it.background_color),
                        PorterDuff.Mode.MULTIPLY
                    )
            }
            actionButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    presenter.actionTriggered(campaign.button.action)
                    view!!.clickAnim()
                }
            })
        }
    }

    /**
     * Tells the caller the campaign was dismissed without a purchase.
     */
    override fun cancelAndFinish() {
        setResult(RESULT_CANCELED)
        supportFinishAfterTransition()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing RESPONSE_CODE extra reads as -1 and is ignored, like any code other than 0.
        if (resultCode == Activity.RESULT_OK && data?.getIntExtra("RESPONSE_CODE", -1) == BILLING_RESPONSE_RESULT_OK) {
            handlePurchaseFlowResult(resultCode, data)
        }
    }

    /**
     * retryCount counts the attempts left. Each failure passes retryCount - 1 into the error
     * dialog, and that dialog's callback calls back in here. Starting from 8, calls run with 8
     * down to 1, and the call with 0 shows the final error and finishes.
     */
    private fun handlePurchaseFlowResult(resultCode: Int, data: Intent?, retryCount: Int = 8) {
        if (retryCount <= 0) {
            DialogHelper.showErrorDialog(this, R.string.settings_premium_error_processing_purchase) {
                finish()
            }
            return
        }
        // This is checked again because retries come back through showError rather than through
        // onActivityResult.
        if (resultCode == Activity.RESULT_OK && data?.getIntExtra("RESPONSE_CODE", -1) == BILLING_RESPONSE_RESULT_OK) {
            val purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA")
            val purchaseDataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE")
            val progressDialog = ProgressDialog(this).apply {
                isIndeterminate = true
                setCancelable(false)
                setMessage(getString(R.string.settings_premium_purchase_processing))
                show()
            }
            try {
                // Parsing failures land in the catch below. originalJson keeps the exact string
                // that was received, which is sent together with its signature.
                val purchaseInfo = Gson().fromJson(purchaseData, PlaystoreTransactionData::class.java)
                purchaseInfo.originalJson = purchaseData

                val disposables = CompositeDisposable()
                disposables.add(
                    client.doPremiumMembershipTransaction(
                        HornetTransactionWrapper(
                            presenter.campaign.button.getActionId(),
                            purchaseInfo,
                            purchaseDataSignature
                        ))
                        .completeInBackground()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally {
                            if (progressDialog.isShowing) {
                                progressDialog.dismiss()
                            }
                        }
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onComplete() {
                                presenter.logPurchase(
                                    purchaseInfo.productId,
                                    purchaseInfo.orderId
                                )
                                // Premium is switched on only after the server call completes. The
                                // activity then finishes when the success dialog is confirmed.
                                client.activatePremium()
                                DialogHelper.showOkDialog(this@PremiumCampaignActivity,
                                    getString(R.string.settings_premium_purchase_successful_title),
                                    getString(R.string.settings_premium_status_you_are_a_full)) {
                                    finish()
                                }
                            }

                            override fun onError(e: Throwable) {
                                // The throwable's message is appended after a colon to the generic
                                // error text.
                                showError(": " + e.message, resultCode, data, retryCount - 1)
                            }
                        })
                )
            } catch (e: Exception) {
                // doFinally is never attached on this path, so the progress dialog has to be
                // dismissed here.
                progressDialog.dismiss()
                showError(resultCode = resultCode, data = data, retry = retryCount - 1)
            }
        } else {
            showError(resultCode = resultCode, data = data, retry = retryCount - 1)
        }
    }

    /**
     * With no error argument, only the generic message is shown. Closing the dialog runs the next
     * attempt with the retry count given.
     */
    fun showError(error: String = "", resultCode: Int, data: Intent?, retry: Int) = DialogHelper.showErrorDialog(this, getString(R.string.settings_premium_error_processing_purchase) + error) {
        handlePurchaseFlowResult(resultCode, data, retry)
    }

    private fun restartApp() {
        AppUtils.restartApp(this, null)
    }
    companion object {
        /**
         * The value that the RESPONSE_CODE extra must equal for a purchase result to be processed.
         */
        const val BILLING_RESPONSE_RESULT_OK = 0

        /**
         * Builds the intent that starts this activity, storing campaignId as the extra that
         * campaignId reads back.
         */
        fun buildIntent(context: Context, campaignId: String): Intent {
            var intent = Intent(context, PremiumCampaignActivity::class.java)
            intent.putExtra("campaignId", campaignId)
            return intent
        }
    }
}
