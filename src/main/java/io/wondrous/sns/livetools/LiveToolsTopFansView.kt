package io.wondrous.sns.livetools

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import io.wondrous.sns.SnsImageLoader
import sns.common.ui.R

class LiveToolsTopFansView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Rounded images that fall back to the default profile drawable on load error.
     */
    companion object {
        val OPTIONS: SnsImageLoader.Options = SnsImageLoader.Options.ROUNDED.buildUpon()
                .errorDrawable(R.drawable.sns_ic_default_profile_38dp)
                .build()
    }

    init {
        // Fans are laid out side by side.
        orientation = HORIZONTAL
    }
}
