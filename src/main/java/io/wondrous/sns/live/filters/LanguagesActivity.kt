package io.wondrous.sns.live.filters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.fragment.SnsActivity
import io.wondrous.sns.ui.SelectLanguageAdapter
import io.wondrous.sns.util.Language
import sns.core.R

/*
 * Users can select the languages they would like to filter on.
 *
 * This activity must be started with:
 * - normal Intent with put extra value with "languages" key of Array<Language>;
 * - put extra value with "selected_languages" key of Array<Language>
 *
 * Supported Extra:
 * - languages: Array<Language>
 * - selected_languages: Array<Language>
 *
 * Return an OK result with the selected languages into the result extras value.
 * The Extra can be with retrieve by calling result.getSerializableExtra("selected_languages")
 *
 * Return Extras:
 * - selected_languages: Array<Language>
 */

class LanguagesActivity: SnsActivity() {
    /**
     * Assigned in onCreate. The save menu action relies on it being set.
     */
    private lateinit var mAdapter: SelectLanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sns_activity_languages)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Both extras are required. A missing bundle or a missing array fails here or at the casts
        // below.
        val extras = requireNotNull(intent.extras)
        val allLanguages = (extras.getSerializable(EXTRA_LANGUAGES) as Array<*>)
                .map { it as Language }
                .toMutableList()
                .apply {
                    // The list is shown sorted by display name, whatever order the caller passed
                    // in.
                    sortWith(Comparator { lhs, rhs -> lhs.displayName.compareTo(rhs.displayName) })
                }
        // Kept as a set, so a language passed twice is selected once.
        val selectedLanguages = (extras.get(EXTRA_SELECTED_LANGUAGES) as Array<*>)
                .map { it as Language }
                .toCollection(LinkedHashSet<Any?>())


        mAdapter = SelectLanguageAdapter(allLanguages)
        // The adapter owns this set from now on. Saving reads the selection back from the adapter,
        // not from this local.
        mAdapter.mSelectedItems = selectedLanguages
        val recyclerView = findViewById<RecyclerView>(R.id.sns_live_languages_recycler_view)
        recyclerView.adapter = mAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.sns_languages_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up acts like Back. No result is set, so the caller receives RESULT_CANCELED.
            onBackPressed()
            return true
        }

        if (item.itemId == R.id.menu_save) {
            val selectedItems = mAdapter.mSelectedItems!!
            val extras = Intent()
                    .putExtra(EXTRA_SELECTED_LANGUAGES, selectedItems.map { it as Language }.toTypedArray())
            setResult(Activity.RESULT_OK, extras)
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_LANGUAGES = "languages"
        private const val EXTRA_SELECTED_LANGUAGES = "selected_languages"

    }

}
