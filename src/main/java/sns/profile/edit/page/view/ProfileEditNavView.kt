/*
 * Inflates a navigation bar of next button, page indicator container, loading view and GDPR view,
 * and exposes each child as a public property so callers drive them directly. Indicator visibility
 * is toggled through one Boolean property mapped onto the container.
 */
package sns.profile.edit.page.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.wondrous.sns.util.extensions.inflate
import sns.pager.indicator.SnsPagerIndicatorView
import sns.profile.edit.page.R

/**
 * View that holds the navigation controls of edit profile pages:
 * next button, page indicator, loading and GDPR views
 */
class ProfileEditNavView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Must stay above the property lookups: Kotlin runs initializers in declaration order, so the
     * findViewById calls below only find views once this inflation has run.
     */
    init {
        inflate(true, R.layout.sns_profile_edit_nav_view)
    }

    val nextButton: TextView = findViewById(R.id.sns_profile_edit_nav_next)
    val indicatorViewContainer: View = findViewById(R.id.sns_profile_edit_nav_widget_container)
    val indicatorView: SnsPagerIndicatorView = findViewById(R.id.sns_profile_edit_indicator)
    val loadingView: View = findViewById(R.id.sns_profile_edit_loading)
    val gdprView: View = findViewById(R.id.sns_profile_edit_nav_gdpr)

    var showPageIndicator: Boolean
        get() {
            return indicatorViewContainer.visibility == View.VISIBLE
        }
        set(value) {
            // GONE rather than INVISIBLE, so a hidden indicator takes no layout space; the getter
            // reads this back, so only VISIBLE counts as shown.
            indicatorViewContainer.visibility = if (value) View.VISIBLE else View.GONE
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
