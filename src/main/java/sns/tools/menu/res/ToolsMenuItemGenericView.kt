/*
 * A FrameLayout row for the tools menu that shows an icon, a title and an optional widget. The
 * constructor first wraps the incoming context in a composite theme before FrameLayout receives
 * it. It then inflates the row layout into itself and caches its three child views, and the
 * setters only update those cached views.
 */
package sns.tools.menu.res

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.wondrous.sns.theme.SnsCompositeTheme
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.util.extensions.inflate

class ToolsMenuItemGenericView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(themedContext(context), attrs) {

    companion object {
        /**
         * Combines the tools-menu theme with the shared sheet-menu style. It must live in the
         * companion because it runs in the superclass constructor argument, before any instance
         * state exists.
         */
        private fun themedContext(context: Context): Context {
            val snsMenuTheme = SnsFeatureTheme(
                sns.common.ui.R.attr.snsSheetMenuStyle,
                sns.common.ui.R.style.Sns_MenuStyle,
                false)

            val toolsMenuTheme = SnsFeatureTheme(
                R.attr.snsToolsMenuTheme,
                R.style.Sns_ToolsMenu2)

            return SnsCompositeTheme(
                toolsMenuTheme,
                snsMenuTheme
            ).wrap(context, null)
        }
    }

    private val iconView: ImageView
    private val titleView: TextView
    private val widgetContainer: FrameLayout

    init {
        // The three findViewById lookups below depend on this inflation having already run.
        inflate(R.layout.sns_tools_menu_generic_item_view, true)

        iconView = findViewById(android.R.id.icon)
        titleView = findViewById(android.R.id.text1)
        widgetContainer = findViewById(R.id.sns_tools_menu_item_widget)
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        iconView.setImageResource(iconRes)
    }

    fun setTitle(@StringRes textRes: Int) {
        titleView.setText(textRes)
    }

    /**
     * Clears the container first, so repeated calls leave exactly one widget, then makes the
     * container visible.
     */
    fun setWidgetView(view: View) {
        widgetContainer.run {
            removeAllViews()
            addView(view)
            visibility = View.VISIBLE
        }
    }
}
