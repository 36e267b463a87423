/*
 * Shows one member's moments in a grid. Callers launch it with the intent from buildIntent, which
 * stores the member id as an extra. onCreate reads that id back, builds the grid fragment in
 * moment mode with a flag for whether the id is the user's own profile, and places the fragment in
 * the container.
 */
package com.rensavik.android.features.profile.v8.moments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.R
import com.rensavik.android.commons.navigate
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.discover.guys.profile.pages.posts.InsightsGridFragment
import com.rensavik.android.utils.helpers.activityLongExtra
import com.rensavik.android.utils.helpers.putExtra

@StabilityInferred(parameters = 0)
class MomentsActivity : BaseActivity() {
    /**
     * Read from the launching intent's extras, keyed by this property, which is the key
     * buildIntent uses when it puts the id.
     */
    private val memberId: Long by activityLongExtra()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.moments_activity)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        configureActionBarWithBackArrow()?.apply {
            title = getString(R.string.moments)
        }
        // Tapping the toolbar's back arrow closes this activity.
        toolbar.setNavigationOnClickListener { finish() }
        val fragment = InsightsGridFragment.buildWith(
            memberId,
            SimpleDi.isOwnProfile(memberId),
            InsightsGridFragment.Companion.InsightsType.MOMENT
        )
        navigate(R.id.container, fragment)
    }

    companion object {
        fun buildIntent(memberId: Long, context: Context): Intent {
            return Intent(context, MomentsActivity::class.java).apply { putExtra(MomentsActivity::memberId, memberId) }
        }
    }
}
