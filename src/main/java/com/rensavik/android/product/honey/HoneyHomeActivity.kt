/*
 * Hosts the honey purchase screen. The paywall, ad unit and house-ad flag come from intent extras,
 * and buildIntent writes them under the names paywall, adUnit and isHouseAd. The presenter is
 * created lazily with this activity as its view and with a router whose openPurchaseHoney swaps a
 * PurchaseHoneyFragment into the content container. onCreate finishes when honey is disabled,
 * calls onViewCreated and turns the toolbar's home button into a close icon. The options menu
 * sends the consume action to the presenter.
 */
package com.rensavik.android.product.honey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import com.rensavik.android.R
import com.rensavik.android.analytics.AdReferrer
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.core.Layout
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.product.honey.purchase.PurchaseHoneyFragment
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.activityBooleanExtra
import com.rensavik.android.utils.helpers.activityStringExtra
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy

@Layout(layoutId = R.layout.activity_buy_honey)
class HoneyHomeActivity : PresenterBaseActivity<HoneyHomePresenter>(), RouterProvider, HoneyHomeContract.HoneyHomeView {

    /**
     * Created on first access on the main thread, and shared by productInteractor below.
     */
    val client: HornetApiClientImpl by mainThreadLazy { HornetApiClientImpl.getInstance(this) }

    val productInteractor: ProductInteractor by mainThreadLazy { client.productInteractor }

    /**
     * Building the presenter also resolves the lazy router, because the router is passed in with
     * this activity.
     */
    override val presenter: HoneyHomePresenter by mainThreadLazy { HoneyHomePresenter(this, router, this) }

    /**
     * When the extra is absent this is an empty string, and buildReferrer then relies on adUnit
     * alone.
     */
    val paywall by activityStringExtra("")

    val adUnit by activityStringExtra("")

    val isHouseAd by activityBooleanExtra(false)

    override val router: Router by mainThreadLazy {
        object : BaseRouter(this) {
            override fun openPurchaseHoney(paywall: String, adUnit: String?, isHouseAd: Boolean) {
                if (this@HoneyHomeActivity.isValid) {
                    val fm = supportFragmentManager
                    // A transaction committed after onSaveInstanceState throws
                    // IllegalStateException, so nothing is opened once the state has been saved.
                    if (!fm.isStateSaved) {
                        val fragment = PurchaseHoneyFragment.buildWith()
                        // Replacing, not adding, the fragment keeps a single fragment in
                        // contentWrapper when this route is opened more than once.
                        fm.beginTransaction()
                                .replace(
                                        this@HoneyHomeActivity.findViewById<RelativeLayout>(R.id.contentWrapper).id,
                                        fragment,
                                        generateFragmentTag(fragment)
                                )
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .commit()
                    }
                }
            }
        }
    }

    /**
     * If adUnit is null, empty or blank, a plain Referrer is used. For example, "banner" gives
     * AdReferrer(paywall, "banner", isHouseAd). The !! below cannot fail because isNullOrBlank has
     * just ruled out null.
     */
    override fun buildReferrer(): Referrer =
            if (!adUnit.isNullOrBlank()) {
                AdReferrer(paywall, adUnit!!, isHouseAd)
            } else Referrer(paywall)

    companion object {
        // adUnit may be null, and isHouseAd defaults to false for callers that are not ads.
        fun buildIntent(context: Context, paywall: String, adUnit: String?, isHouseAd: Boolean = false): Intent =
                Intent(context, HoneyHomeActivity::class.java).apply {
                    putExtra("paywall", paywall)
                    putExtra("adUnit", adUnit)
                    putExtra("isHouseAd", isHouseAd)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup runs only when isValid holds.
        if (isValid) {
            if (!ProductInteractor.isHoneyEnabled(this)) {
                finish()
            }

            onViewCreated()

            setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
            supportActionBar?.also {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeAsUpIndicator(R.drawable.ic_close_shadow_dark)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_purchase_honey, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean =
            when (item?.itemId) {
                // The home button is shown as a close icon and behaves like back.
                android.R.id.home -> {
                    onBackPressed()
                    true
                }
                R.id.action_consume -> {
                    presenter.consumePurchases()
                    true
                }
                else -> {
                    // A null item also lands here, because its itemId is null.
                    super.onOptionsItemSelected(item)
                }
            }
}
