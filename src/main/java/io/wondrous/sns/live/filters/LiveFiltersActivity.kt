/*
 * Hosts LiveFiltersFragment to edit live search filters and returns the outcome as an activity
 * result. The caller's filters arrive as a parcelable extra and are copied into the fragment's
 * arguments under the same key. The fragment reports back through FiltersListener: onSave returns
 * the edited filters with RESULT_OK, and onCancel returns RESULT_CANCELED. If no filters were
 * passed, the activity logs an exception, shows a toast and closes.
 */
package io.wondrous.sns.live.filters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.di.Injector
import io.wondrous.sns.fragment.SnsActivity
import io.wondrous.sns.tracker.CompositeSnsTracker
import javax.inject.Inject
import sns.core.R

class LiveFiltersActivity : SnsActivity(), LiveFiltersFragment.FiltersListener {

    @Inject
    lateinit var tracker: CompositeSnsTracker

    companion object {
        /**
         * One key serves as the incoming extra, the fragment argument and the result extra.
         */
        private const val EXTRA_FILTERS = "filters"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the else branch reads the lateinit tracker, which
        // would throw if uninitialized.
        Injector.get(this).inject(this)
        val filters: SnsSearchFilters? = intent.extras?.getParcelable(EXTRA_FILTERS)
        if (filters != null) {
            val builder = FragmentBuilder.builder(this)
            builder.mFragmentManager = supportFragmentManager
            builder.mChildFragment = LiveFiltersFragment().apply {
                arguments = Bundle().apply { putParcelable(EXTRA_FILTERS, filters) }
            }
            builder.mTag = LiveFiltersFragment.TAG
            builder.findOrAdd<LiveFiltersFragment>(android.R.id.content)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } else {
            tracker.trackException(IllegalStateException("No filters."))
            longToast(R.string.sns_feature_unavailable)
            finish()
        }
    }

    override fun onSave(searchFilters: SnsSearchFilters) {
        val intent = Intent().putExtra(EXTRA_FILTERS, searchFilters)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /** Leaving the filters without saving returns no result (RESULT_CANCELED). */
    override fun onCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
