/*
 * Hosts GeocoderSearchFragment and hands its result back to the caller. The fragment is told to
 * publish under the request key sns.location.geocoder. The activity listens for that key, copies
 * the result bundle into the intent extras with RESULT_OK, and then finishes.
 */
package sns.places.geocoder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.meetme.util.android.Fragments

class GeocoderSearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_geocoder_search_activity)
        // The layout's toolbar becomes the action bar only when the theme supplies none, and
        // otherwise it is hidden.
        findViewById<Toolbar>(R.id.sns_toolbar).let { toolbar ->
            if (supportActionBar == null) {
                setSupportActionBar(toolbar)
            } else {
                toolbar.visibility = View.GONE
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The tag check stops a recreated activity from adding a second fragment on top of the one
        // the fragment manager restored.
        if (supportFragmentManager.findFragmentByTag("sns.geocoder") == null) {
            Fragments.commit(supportFragmentManager.beginTransaction()
                    .add(
                            R.id.fragment_container,
                            GeocoderSearchFragment().apply {
                                arguments = bundleOf("requestKey" to "sns.location.geocoder")
                            },
                            "sns.geocoder"
                    )
            )
        }

        supportFragmentManager.setFragmentResultListener(
                "sns.location.geocoder",
                this
        ) { _, result ->
            setResult(Activity.RESULT_OK, Intent().putExtras(result))
            finish()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation only finishes, so the caller gets no RESULT_OK and no extras.
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    companion object
}
