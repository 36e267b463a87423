/*
 * Hosts the claim-code screen: sets the layout, installs the toolbar as the action bar with an up
 * arrow, and places a ClaimCodeFragment in the fragment container.
 */
package io.wondrous.sns.claimcode

import android.os.Bundle
import android.view.MenuItem
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.fragment.SnsActivity
import sns.core.R

class ClaimCodeActivity : SnsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_activity_claim_code)

        setSupportActionBar(findViewById(R.id.sns_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The builder gets the support fragment manager and a new ClaimCodeFragment, then
        // findOrAdd targets R.id.fragment_container by fragment type.
        FragmentBuilder.builder(this).apply {
            mFragmentManager = supportFragmentManager
            mChildFragment = ClaimCodeFragment()
        }.findOrAdd<ClaimCodeFragment>(R.id.fragment_container)
    }

    /**
     * The toolbar up arrow acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    companion object
}
