/*
 * Shows one or two member avatars, overlapped, in a layout inflated from avatar_multi_view.
 * addProfiles stores the list and renders the first profile into the foreground container and any
 * second profile into the background one, getting each ComposeView through getAvatar. A global
 * layout listener then sizes the containers from the stored list. The verification badge follows
 * the first profile and a SimpleDi flag.
 */
package com.rensavik.android.features.v8.notifications

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.v8.utils.compose
import com.rensavik.android.models.net.response.MemberList
import io.wondrous.sns.util.extensions.setVisible

class AvatarMultiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout listener reads this list, while only addProfiles renders avatars, so assigning it
     * directly changes sizing but not what is drawn.
     */
    var profiles: List<MemberList.MemberSearchResult> = listOf()
    /**
     * Share of the measured size given to each container when two or more profiles show, so a
     * 100x100 px view gets 70x70 containers, truncated by toInt.
     */
    private val ratio = 0.7

    private val backgroundAvatar: ViewGroup?
        get() = findViewById(R.id.backgroundAvatar)
    private val foregroundAvatar: ViewGroup?
        get() = findViewById(R.id.foregroundAvatar)

    init {
        inflate(getContext(), R.layout.avatar_multi_view, this)?.let {
            // Runs after every layout pass, so container sizes track later changes to this view's
            // size.
            it.viewTreeObserver.addOnGlobalLayoutListener {
                if (profiles.isNotEmpty()) {
                    if (profiles.size > 1) {
                        val back = (measuredWidth * ratio).toInt()
                        val backHeight = (measuredHeight * ratio).toInt()
                        backgroundAvatar?.let { bg -> bg.layoutParams = backgroundAvatar?.layoutParams?.also { it.height = backHeight; it.width = back } }
                        foregroundAvatar?.let { fg -> fg.layoutParams = foregroundAvatar?.layoutParams?.also { it.height = backHeight; it.width = back } }
                    } else {
                        foregroundAvatar?.let { fg -> fg.layoutParams = foregroundAvatar?.layoutParams?.also { it.height = LayoutParams.MATCH_PARENT; it.width = LayoutParams.MATCH_PARENT } }
                    }
                }
            }
        }
    }

    fun getAvatar(position: Int): ComposeView? {
        // Position 0 maps to the foreground container and any other position maps to the
        // background container.
        val parent: ViewGroup? = if (position == 0) foregroundAvatar else backgroundAvatar
        // An existing first child is reused, but if it is not a ComposeView the result is null and
        // nothing is added.
        if (parent?.childCount ?: 0 > 0) {
            val image = parent?.getChildAt(0)
            return if (image is ComposeView) image else null
        }
        val compose = ComposeView(getContext())
        parent?.addView(compose)
        return compose
    }

    fun addProfiles(profiles: List<MemberList.MemberSearchResult>) {
        this.profiles = profiles
        // Throws on an empty list, because the first element is read without a check.
        val primary = profiles[0]
        val avatarOne = getAvatar(0)
        avatarOne?.let {
            it.layoutParams =
                LayoutParams(
                    LayoutParams.MATCH_PARENT, // layout_width
                    LayoutParams.MATCH_PARENT // layout_height
                )
            it.compose {
                primary.AsComposable()
            }
        }
        findViewById<ImageView>(R.id.verifiedImageView).apply {
            // The badge is visible only when the first profile is identity-verified and the
            // SimpleDi flag is on.
            visibility = if (primary.isIdentityVerified) if (SimpleDi.isIdentityVerificationEnabled) { View.VISIBLE } else { View.GONE } else { View.GONE }
            setColorFilter(SimpleDi.identityVerificationColor, android.graphics.PorterDuff.Mode.SRC_ATOP)
        }
        findViewById<ImageView>(R.id.verifiedBg).apply {
            visibility = if (primary.isIdentityVerified) if (SimpleDi.isIdentityVerificationEnabled) { View.VISIBLE } else { View.GONE } else { View.GONE }
        }
        val secondary = profiles.getOrNull(1)
        secondary?.let {
            backgroundAvatar?.isVisible = true
            val avatarTwo = getAvatar(1)
            avatarTwo?.let {
                it.layoutParams =
                    LayoutParams(
                        LayoutParams.MATCH_PARENT, // layout_width
                        LayoutParams.MATCH_PARENT // layout_height
                    )
                it.compose {
                    secondary.AsComposable()
                }
            }
        } ?: run { backgroundAvatar?.setVisible(false) }
    }
}
