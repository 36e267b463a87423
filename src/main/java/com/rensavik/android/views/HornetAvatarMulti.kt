/*
 * Shows one or two member avatars stacked front and back, plus a verification badge for the first
 * member. The layout is inflated into this view, which keeps the two containers and the badge.
 * addProfiles stores the list and fills each container through getAvatar. A global layout listener
 * then sizes the containers from the stored list.
 */
package com.rensavik.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.rensavik.android.R
import com.rensavik.android.models.net.HornetThumbnailColour
import com.rensavik.android.models.net.response.MemberList
import io.wondrous.sns.util.extensions.setVisible

@Deprecated("")
class HornetAvatarMulti @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val foregroundAvatar: ViewGroup
    val backgroundAvatar: ViewGroup
    val badge: ImageView

    /**
     * Read by the layout listener on every global layout; while it is empty, the listener leaves
     * the container sizes untouched.
     */
    private var profiles: List<MemberList.MemberSearchResult> = emptyList()

    /**
     * Scale for both containers when two or more profiles are shown; for example, a 200 by 150
     * pixel view gives each container 140 by 105 pixels.
     */
    val ratio = 0.7

    init {

        val view = View.inflate(context, R.layout.layout_avatar_multi, this)
        // With two profiles both avatars are shrunk by the ratio so they overlap; a single one fills the view
        view.viewTreeObserver.addOnGlobalLayoutListener {
            if (profiles.isNotEmpty()) {
                val frontAvatar = foregroundAvatar
                val ratio = ratio
                when {
                    profiles.size > 1 -> {
                        val smallWidth = (measuredWidth * ratio).toInt()
                        val smallHeight = (measuredHeight * ratio).toInt()
                        with(backgroundAvatar) {
                            val constraints = layoutParams
                            constraints.height = smallHeight
                            constraints.width = smallWidth
                            layoutParams = constraints
                        }
                        with(frontAvatar) {
                            val constraints = layoutParams
                            constraints.height = smallHeight
                            constraints.width = smallWidth
                            layoutParams = constraints
                        }
                    }

                    else -> {
                        // Only the front container is reset here; addProfiles hides the back one
                        // when there is no second profile.
                        val constraints = frontAvatar.layoutParams
                        constraints.height = MATCH_PARENT
                        constraints.width = MATCH_PARENT
                        frontAvatar.layoutParams = constraints
                    }
                }
            }
        }
        foregroundAvatar = view.findViewById(R.id.foregroundAvatar)
        backgroundAvatar = view.findViewById(R.id.backgroundAvatar)
        badge = view.findViewById(R.id.badge)
    }

    /**
     * Needs a non-empty list, since profiles[0] throws on an empty one; entries past the second
     * are stored but not drawn.
     */
    fun addProfiles(profiles: List<MemberList.MemberSearchResult>) {
        this.profiles = profiles
        val first = profiles[0]
        val last = first?.let {
            getAvatar(0).apply {
                layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                hornetThumbnailColour = null
                setProfile(first)
                this@HornetAvatarMulti.badge.isVisible = first.verificationLevel > 0
            }.hornetThumbnailColour.takeIf {
                it == AvatarRingColours.WHITE
            } ?: AvatarRingColours.NONE
        }
        val secondProfile = profiles.getOrNull(1)
        val background = backgroundAvatar
        // The hidden back container keeps its old avatar child, so a later two-profile call reuses
        // it.
        if (secondProfile != null) {
            with(background) {
                isVisible = true
                secondProfile.let {
                    getAvatar(1).apply {
                        layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                        hornetThumbnailColour = last
                        setProfile(secondProfile)
                    }
                }
            }

        } else background.setVisible(false)
    }

    /**
     * Index 0 selects the front container and any other index the back one. An existing first
     * child is cast to HornetAvatar, so it must be of that type. A new avatar is added only when
     * the container is empty.
     */
    private fun getAvatar(index: Int): HornetAvatar {
        val container: ViewGroup
        if (index == 0) container = foregroundAvatar else container = backgroundAvatar

        return if (container.childCount > 0) {
            val view = container.getChildAt(0)
            view as HornetAvatar
        } else {
            val view = HornetAvatar(context)
            container.addView(view)
            view
        }
    }
}
