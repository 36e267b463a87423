/*
 * Hosts one BroadcastEndExtendedFragment in the layout's fragment container and passes the
 * intent's "arg_tmg_user_id" string extra on as that fragment's only argument.
 */
package io.wondrous.sns.broadcast.end.extended

import android.os.Bundle

import com.meetme.util.android.Bundles

import io.wondrous.sns.fragment.SnsActivity

import sns.core.R

class BroadcastEndExtendedActivity : SnsActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.sns_activity_broadcast_end_deeplink)

        val containerResId = R.id.fragment_container

        // After recreation the fragment manager restores the existing fragment, so this check
        // stops a second copy being added.
        if (supportFragmentManager.findFragmentById(containerResId) == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()

            fragmentTransaction.add(
                containerResId,
                BroadcastEndExtendedFragment().apply {
                    // The `!!` throws if the intent lacks the extra.
                    arguments = Bundles.singleton("arg_tmg_user_id", intent.getStringExtra("arg_tmg_user_id")!!)
                }
            )

            fragmentTransaction.commit()
        }
    }
}
