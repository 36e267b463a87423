/*
 * Offline label whose look comes from the theme attribute snsBroadcasterOfflineStyle. All
 * behaviour is inherited.
 */
package io.wondrous.sns.ui.views

import android.content.Context
import android.util.AttributeSet
import sns.core.R

class SnsOfflineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.snsBroadcasterOfflineStyle
) : SnsVideoCardLabelView(context, attrs, defStyleAttr)
