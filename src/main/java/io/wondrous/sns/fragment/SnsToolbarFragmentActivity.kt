package io.wondrous.sns.fragment

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.meetme.util.android.FragmentBuilder
import sns.core.R

/**
 * One fragment of the live SDK under a toolbar with an up arrow that goes back. The layout holds
 * the sns_toolbar and the fragment_container.
 */
abstract class SnsToolbarFragmentActivity(private val layout: Int) : SnsActivity() {

    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)

        setSupportActionBar(findViewById<Toolbar>(R.id.sns_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment already in the container is kept.
        FragmentBuilder.builder(this).apply {
            mFragmentManager = supportFragmentManager
            mChildFragment = createFragment()
        }.findOrAdd<Fragment>(R.id.fragment_container)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
