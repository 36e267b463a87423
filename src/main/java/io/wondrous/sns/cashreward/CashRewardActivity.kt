/*
 * Hosts the cash reward screen. It injects its dependencies through the activity component and
 * installs the injected fragment factory before super.onCreate, so fragments restored from saved
 * state are created by it. It then inflates the layout and enables the up button, which
 * onOptionsItemSelected treats as back.
 */
package io.wondrous.sns.cashreward

import android.os.Bundle
import android.view.MenuItem
import io.wondrous.sns.di.Injector
import io.wondrous.sns.di.SnsActivityComponent
import io.wondrous.sns.di.SnsCoreFragmentFactory
import io.wondrous.sns.fragment.SnsActivity
import javax.inject.Inject
import sns.core.R

class CashRewardActivity : SnsActivity() {
    @Inject
    lateinit var fragmentFactory: SnsCoreFragmentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        val builder: SnsActivityComponent.Builder = Injector.get(this).activityComponentBuilder()
        builder.activity(this)
        builder.build().inject(this)
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)

        setContentView(R.layout.sns_activity_cashreward)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up acts like back, returning to the previous screen rather than navigating to a
                // parent activity.
                super.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {
    }
}
