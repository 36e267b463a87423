/*
 * Hosts the premium purchase screen. It reads the paywall, ad unit, house-ad flag and selected
 * feature from its launch intent, and builds a presenter with itself as view and router. The
 * router shows the purchase fragment when asked, and the toolbar menu opens the terms and privacy
 * pages or starts a purchase restore. buildReferrer turns the intent extras into the referrer that
 * the presenter reads through the view contract. The presenter and router are created lazily on
 * first access, and building the presenter also creates the router.
 */
package com.rensavik.android.product.premium

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.rensavik.android.R
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.analytics.AdReferrer
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.analytics.SubscriptionEventLogger
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.openWebUrl
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.helpers.ActivityBooleanExtraDelegate
import com.rensavik.android.utils.helpers.ActivityIntExtraDelegate
import com.rensavik.android.utils.helpers.activityStringExtra
import com.rensavik.android.utils.helpers.isValid

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlin.LazyThreadSafetyMode.NONE

class PremiumHomeActivity : PresenterBaseActivity<PremiumHomePresenter>(), RouterProvider,
    PremiumHomeContract.PremiumHomeView {

    private val client by lazy(NONE) { HornetApiClientImpl.getInstance(this) }

    private val productInteractor by lazy(NONE) { client.productInteractor }

    /**
     * Passes this activity twice, once as context and once as view, together with the router, so
     * the first access here also initializes the router below.
     */
    override val presenter by lazy(NONE) {
        PremiumHomePresenter(this, router, this, selectedFeature = selectedFeature)
    }

    private val paywall by activityStringExtra()
    private val adUnit by activityStringExtra()
    private val isHouseAd by ActivityBooleanExtraDelegate(false)
    /**
     * When an extra is missing, isHouseAd falls back to false and selectedFeature falls back to 0.
     */
    private val selectedFeature by ActivityIntExtraDelegate(0)

    override val router: Router by lazy(NONE) {

        object : BaseRouter(this) {
            /**
             * The titleRes argument is what gets stored under the selectedFeature key, while the
             * house-ad flag comes from this activity's intent rather than from the caller.
             */
            override fun openPurchasePremium(paywall: String, adUnit: String?, titleRes: Int) {
                val activity: FragmentActivity = this@PremiumHomeActivity
                val selectedFeature = titleRes
                val isHouseAd = this@PremiumHomeActivity.isHouseAd

                if (isValid(activity)) {
                    val fragmentManager = activity.supportFragmentManager

                    // Committing a transaction after state is saved throws IllegalStateException,
                    // so in that case the request is simply not carried out.
                    if (!fragmentManager.isStateSaved) {
                        val beginTransaction = fragmentManager.beginTransaction()
                        val fragment: Fragment = PurchasePremiumFragment()
                        fragment.arguments = Bundle(1).apply {
                            putInt("selectedFeature", selectedFeature)
                            putString("paywall", paywall)
                            putString("adUnit", adUnit)
                            putBoolean("isHouseAd", isHouseAd)
                        }

                        // Replace removes whatever fragments are already in the container, so
                        // repeated calls leave a single purchase fragment shown.
                        beginTransaction.replace(
                            R.id.contentWrapper,
                            fragment,
                            generateFragmentTag(fragment)
                        )
                        beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        beginTransaction.commit()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before findViewById looks up the toolbar further down.
        setContentView(R.layout.activity_buy_premium)

        SubscriptionEventLogger.init(this)

        if (isValid(this)) {

            onViewCreated()

            // The home button shows a close icon, and onOptionsItemSelected handles it as a back
            // press.
            setSupportActionBar(findViewById(R.id.toolbar) as Toolbar?)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_close_shadow_dark)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_settings_premium_membership, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.menu_tos -> {
                openWebUrl(Uri.parse(getString(R.string.tos_url)), true)
                return true
            }
            R.id.menu_pp -> {
                openWebUrl(Uri.parse(getString(R.string.privacy_policy_url)), true)
                return true
            }
            R.id.menu_restore_purchases -> {

                // The restore goes through the presenter's interactor and is observed on the main
                // thread; both handlers are empty, so this screen does nothing with the result.
                presenter.productInteractor
                    .restorePurchases(isCalledFromDashboard = false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy({ }, { })

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun buildReferrer(): Referrer {
        // The non-null assertion cannot fail because isNullOrBlank has already ruled out null. For
        // example, an adUnit of "  " gives a plain Referrer(paywall), while "banner" gives an
        // AdReferrer carrying the house-ad flag.
        return if (!adUnit.isNullOrBlank()) AdReferrer(paywall, adUnit!!, isHouseAd) else Referrer(paywall)
    }

    companion object
}
