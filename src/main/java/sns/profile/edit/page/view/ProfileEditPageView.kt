/*
 * Builds a page with an icon, a title, an optional description and a container into which callers
 * inflate page-specific layouts via addWidget. Resource ids set through the properties are pushed
 * straight into the child views, and only the description is shown or hidden, depending on whether
 * its id is zero.
 */
package sns.profile.edit.page.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import io.wondrous.sns.util.extensions.inflate
import sns.profile.edit.page.R

/**
 * Base class for pages with inputs in Edit Profile Module.
 *
 * Consists of common elements: Optional icon & title & optional description & custom container for page-specific views
 */
open class ProfileEditPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Runs before the view lookups below, which rely on this layout being inflated into the frame.
     */
    init {
        this.inflate(true, R.layout.sns_profile_edit_page_view)
    }

    val iconView: ImageView = findViewById(R.id.sns_profile_edit_page_icon)
    val titleView: TextView = findViewById(R.id.sns_profile_edit_page_title)
    val descView: TextView = findViewById(R.id.sns_profile_edit_page_description)
    val moduleContainerView: ViewGroup = findViewById(R.id.sns_profile_edit_page_container)

    @StringRes
    var descriptionResId: Int = 0
        set(@StringRes value) {
            field = value
            // Zero means no description, so the view is hidden and no text is set; setting 0 after
            // a real id hides the old text without clearing it.
            if (value == 0) {
                descView.visibility = View.GONE
            } else {
                descView.visibility = View.VISIBLE
                descView.setText(value)
            }
        }

    @get:DrawableRes
    var iconResId: Int
        get() = 0
        set(value) {
            iconView.setImageResource(value)
        }

    @get:StringRes
    var titleResId: Int
        get() = 0
        set(value) {
            titleView.setText(value)
        }

    /**
     * Needed because the property's initial 0 does not run its setter, so without this the
     * description view would keep whatever visibility the layout gives it.
     */
    init {
        descView.visibility = View.GONE
    }

    fun addWidget(@LayoutRes contentLayout: Int) {
        moduleContainerView.inflate(true, contentLayout)
    }
}
