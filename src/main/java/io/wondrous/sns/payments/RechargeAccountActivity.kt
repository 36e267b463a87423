package io.wondrous.sns.payments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.fragment.SnsActivity

/**
 * Hosts the tabbed recharge screen. The intent extras (the "RechargeMenuSource", optionally the
 * "SelectedPaymentType") become the fragment's arguments; the fragment finishes the activity,
 * with RESULT_OK after a purchase.
 */
class RechargeAccountActivity : SnsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment already in the container is kept.
        FragmentBuilder.builder(this).apply {
            mFragmentManager = supportFragmentManager
            mChildFragment = RechargeAccountFragment().apply { arguments = intent.extras }
        }.findOrAdd<Fragment>(android.R.id.content)
    }
}
