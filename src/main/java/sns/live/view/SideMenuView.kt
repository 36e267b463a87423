/*
 * Inflates a side-menu item layout into this ConstraintLayout and exposes the inflated image and
 * text children as public fields. Before the superclass receives the constructor's context, that
 * context is wrapped with the companion's attribute theme, so the layout is styled by that theme.
 * setText only forwards to the text child.
 */
package sns.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import io.wondrous.sns.theme.internal.SnsAttributeTheme

import sns.common.ui.R

/**
 * The theme comes from the companion, so the context can be wrapped before the superclass
 * constructor runs, when no instance state exists yet.
 */
public open class SideMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(theme.wrap(context, null), attrs, defStyleAttr) {

    @JvmField
    public val imageView: ImageView

    @JvmField
    public val textView: TextView

    init {
        // Inflate with the themed context of the view, not the constructor argument
        View.inflate(this.context, R.layout.sns_side_menu_item, this)
        imageView = findViewById(R.id.sns_side_menu_img)
        textView = findViewById(R.id.sns_side_menu_tv)
    }

    public fun setText(text: CharSequence?) {
        textView.text = text
    }

    public companion object {
        @JvmField
        public val theme = SnsAttributeTheme(R.attr.snsSideMenuViewTheme, R.style.Sns_SideMenu, true)
    }
}
