/*
 * Hosts SolicitVerificationFragment on a screen with a toolbar. onCreate injects and applies the
 * theme before super.onCreate, then reads the title and message from the intent. It copies them
 * into the fragment's arguments under the fragment's own keys, which differ from this activity's
 * extra keys. The toolbar's up button is routed to onBackPressed.
 */
package io.wondrous.sns.verification

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import io.wondrous.sns.theme.SnsFeatureTheme
import javax.inject.Inject
import sns.verification.ui.R

/**
 * Allows users to solicit for a verified badge.
 */
class SolicitVerificationActivity : AppCompatActivity() {

    companion object {
        const val ARG_TITLE_TEXT = "SolicitVerificationActivity.title"
        const val ARG_MESSAGE_TEXT = "SolicitVerificationActivity.message"
    }

    @Inject
    lateinit var snsTheme: SnsFeatureTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because snsTheme is lateinit and is used on the next line.
        verificationUiComponent(this).inject(this)

        // Applying the theme before super.onCreate and setContentView lets the inflated layout
        // pick it up.
        snsTheme.apply(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_verification_activity_layout)
        val toolbar: Toolbar = findViewById(R.id.sns_liveness_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val title = intent.getStringExtra(ARG_TITLE_TEXT)
        val message = intent.getStringExtra(ARG_MESSAGE_TEXT)

        // onCreate returns before the fragment is added when either extra is missing. A restored
        // activity keeps the fragment the fragment manager restores.
        if (title == null || message == null || savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.sns_verification_fragment_container,
                SolicitVerificationFragment().apply {
                    arguments = bundleOf(
                        SolicitVerificationFragment.ARG_TITLE_TEXT to title,
                        SolicitVerificationFragment.ARG_MESSAGE_TEXT to message
                    )
                }
            )
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item is handled here; every other item falls through to the default
        // handling.
        return if (item.itemId == android.R.id.home) { // close/back button
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
