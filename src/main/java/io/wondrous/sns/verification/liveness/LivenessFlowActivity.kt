/*
 * Runs the liveness verification screen. It injects the feature theme and applies it, reads the
 * flow type from the launching intent, and places one of two flow fragments in the container,
 * passing the type on under "arg_flow_type". The LIVE type gets a toolbar with an up button and
 * the V2 fragment. Every other type hides the toolbar and gets the original fragment. Up presses
 * go through the back dispatcher when a callback is enabled; otherwise the activity finishes.
 */
package io.wondrous.sns.verification.liveness

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.meetme.util.android.FragmentBuilder
import com.selvetor.verification.model.VerificationFlowType
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.verification.component
import javax.inject.Inject
import sns.verification.ui.R

class LivenessFlowActivity : AppCompatActivity() {

    @Inject internal lateinit var snsTheme: SnsFeatureTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        component()
            .liveness()
            .inject(this)
        // The theme is applied before super.onCreate so that it is in place before any view is
        // inflated.
        snsTheme.apply(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.sns_verification_activity_layout)
        val toolbar: Toolbar = findViewById(R.id.sns_liveness_toolbar)
        // The extra is required: a missing value fails the cast to the non-null type, and onCreate
        // crashes.
        val flowType = intent.getSerializableExtra("LIVENESS_FLOW_TYPE") as VerificationFlowType
        val fragment: Fragment =
            if (flowType == VerificationFlowType.LIVE) {
                setSupportActionBar(toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowHomeEnabled(true)
                LivenessFlowFragmentV2().apply {
                    arguments = Bundle().apply { putSerializable("arg_flow_type", flowType) }
                }
            } else {
                // This branch never calls setSupportActionBar, so this only hides an action bar
                // that the window theme itself supplies, if there is one.
                supportActionBar?.hide()
                toolbar.visibility = View.GONE
                LivenessFlowFragment().apply {
                    arguments = Bundle().apply { putSerializable("arg_flow_type", flowType) }
                }
            }
        // A new fragment is built on every onCreate; the manager, fragment and tag are set on the
        // builder before findOrAdd puts it in the container.
        FragmentBuilder.builder(this)
            .apply {
                mFragmentManager = supportFragmentManager
                mChildFragment = fragment
                mTag = "LIVENESS_FLOW_FRAGMENT_TAG"
            }
            .findOrAdd<Fragment>(R.id.sns_verification_fragment_container)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Enabled back callbacks get to handle the up navigation first
                if (onBackPressedDispatcher.hasEnabledCallbacks()) {
                    onBackPressedDispatcher.onBackPressed()
                    return true
                } else {
                    // With no enabled callback the activity closes, and the method still falls
                    // through to return the superclass result.
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
