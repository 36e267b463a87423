/*
 * Shows the levels info fragment in a full-screen activity, with an up button that behaves like
 * back. The style attribute comes from an intent extra, and the activity closes at once when the
 * extra is missing.
 */
package io.wondrous.sns.levels.info

import android.os.Bundle
import android.view.MenuItem
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.fragment.SnsActivity

internal class LevelsInfoActivity : SnsActivity() {

    companion object {
        const val EXTRA_LEVELS_INFO_STYLE_ATTR_RES = "LevelsInfo.extra.attr"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val styleAttr = intent?.extras?.getInt(EXTRA_LEVELS_INFO_STYLE_ATTR_RES) ?: 0
        // A missing extra or missing extras read as 0, which is not a style attribute, so nothing
        // can be shown.
        if (styleAttr == 0) {
            finish()
            return
        }

        // The fragment is placed into the activity's content view, built for the style attribute
        // taken from the extra.
        FragmentBuilder.builder(this).apply {
            mFragmentManager = supportFragmentManager
            mChildFragment = LevelsInfoFragment.newInstance(styleAttr)
        }.findOrAdd<LevelsInfoFragment>(android.R.id.content)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow in the action bar takes the same path as the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
