/*
 * Hosts one DatesFragment filling the content view and shows an up arrow in the action bar. It
 * hands every dialog dismissal result to that fragment's onActivityResult.
 */
package io.wondrous.sns.nextdate.dateshistory

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.meetme.util.android.DialogDismissListener
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.fragment.SnsActivity

class DatesActivity : SnsActivity(), DialogDismissListener {

    companion object {}

    lateinit var fragment: DatesFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val builder = FragmentBuilder.builder(this)
        builder.mFragmentManager = supportFragmentManager
        builder.mChildFragment = DatesFragment()
        builder.mTag = "DatesFragment"
        // The fragment is looked up or added under the "DatesFragment" tag, and the lateinit field
        // is set here before any dialog result can be forwarded.
        fragment = builder.findOrAdd(android.R.id.content) as DatesFragment
    }

    override fun onDialogFragmentDismissed(requestCode: Int, resultCode: Int, data: Intent?) {
        // Dialogs report back through the activity, so their results reach the fragment only by
        // this forwarding.
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Tapping up acts exactly like back and returns true to consume the event.
            super.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
