/*
 * Binds a profile header view to the current profile data: the membership badge, name, age, online
 * status, distance, identity-verified mark and favourite icon. The class is a one-argument
 * function over a View. Each call looks up the child views by id and reads the three Ref boxes,
 * the view model's badge and verification states and the MutableState at that moment, so repeated
 * calls on the same view pick up new values. Every element gets an explicit visibility in both
 * branches, so a later call fully overrides an earlier one. When isHidden is true, the online and
 * distance rows and the favourite icon are gone.
 */
package com.rensavik.android.features.profile.v8.hub

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.membership.MembershipHelper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.commons.extensions.setOnClick

import kotlin.jvm.internal.Ref

class ProfileComposableLambda1(
    val nameRef: Ref.ObjectRef<*>,
    val isHidden: Boolean,
    val isOnline: Boolean,
    val context: Context,
    val distanceRef: Ref.ObjectRef<*>,
    val scope: ColumnScope,
    val model: ProfileViewModel,
    val ageRef: Ref.ObjectRef<*>,
    val state: MutableState<ProfileComposableData>
) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        // Casting with as View throws if the view is null, so callers must pass the inflated
        // header.
        val badgeImageView = (view as View).findViewById<ImageView>(R.id.membershipBadgeImageView)
        val isMembershipBadgeShowingState = model.isMembershipBadgeShowingState
        val isIdentityVerified = model.isIdentityVerified
        if (isMembershipBadgeShowingState.value) {
            MembershipHelper.let {
                // Levels are 1-based: level 1 picks badges[0]. Whenever the badge is showing, the
                // level must be at least 1 and within the badges list, or this indexing throws.
                badgeImageView.setImageResource(
                    MembershipHelper.badges[model.membershipLevelState.value -  1]
                )
            }
            badgeImageView.visibility = View.VISIBLE
            // The badge, the verified mark and the favourite icon hand the model the selectors 1,
            // 2 and 3 through the same click handler class.
            badgeImageView.setOnClick(ProfileViewModelLambda1(model, 1))
        } else {
            badgeImageView.visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.nameTextView).text = nameRef.element as CharSequence?

        val ageTextView = view.findViewById<TextView>(R.id.ageTextView)
        // ageRef must hold a non-null CharSequence here, and an empty one hides the age view
        // rather than showing a blank.
        if ((ageRef.element as CharSequence).isEmpty()) {
            ageTextView.visibility = View.GONE
        } else {
            ageTextView.text = ageRef.element as CharSequence?
            ageTextView.visibility = View.VISIBLE
        }

        val onlineImage = view.findViewById<ImageView>(R.id.onlineImage)
        val onlineText = view.findViewById<TextView>(R.id.onlineText)
        val distanceImage = view.findViewById<ImageView>(R.id.distanceImage)
        val distanceText = view.findViewById<TextView>(R.id.distanceText)

        if (isHidden) {
            for (infoView in listOf<View>(onlineImage, onlineText, distanceImage, distanceText)) {
                infoView.visibility = View.GONE
            }
        } else {
            onlineImage.setImageResource(R.drawable.ic_v8_online_green_dot)
            onlineImage.visibility = if (isOnline) View.VISIBLE else View.GONE
            val lastOnlineText = state.value.lastOnlineText
            if (lastOnlineText.isNotEmpty()) {
                onlineText.visibility = View.VISIBLE
                onlineText.text = lastOnlineText
                onlineText.setTextColor(
                    if (isOnline) ContextCompat.getColor(
                        context,
                        R.color.v8_online
                    ) else context.getColor(R.color.text_01)
                )
            } else {
                onlineText.visibility = View.GONE
            }
            // Only null hides the distance row, so an empty string still shows the icon with empty
            // text.
            val distance = distanceRef.element as String?
            if (distance != null) {
                distanceImage.visibility = View.VISIBLE
                distanceImage.setImageResource(R.drawable.ic_settings_distance)
                distanceText.visibility = View.VISIBLE
                distanceText.text = distance
            } else {
                distanceImage.visibility = View.GONE
                distanceText.visibility = View.GONE
            }
        }

        val verifiedImageView = view.findViewById<ImageView>(R.id.verifiedImageView)
        // With the feature enabled, a hidden profile always shows the mark: a verified one gets
        // the tinted ic_v8_verified, an unverified one gets ic_v8_verified_not without tint. With
        // the feature off, the mark is gone whatever the state.
        if (SimpleDi.isIdentityVerificationEnabled() && (isIdentityVerified.value || isHidden)) {
            verifiedImageView.visibility = View.VISIBLE
            if (isIdentityVerified.value) {
                verifiedImageView.setImageResource(R.drawable.ic_v8_verified)
                verifiedImageView.setColorFilter(
                    SimpleDi.getIdentityVerificationColor(),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                verifiedImageView.setImageResource(R.drawable.ic_v8_verified_not)
                // Clears a tint that an earlier call may have set on this same view for the
                // verified state.
                verifiedImageView.setColorFilter(null)
            }
            verifiedImageView.setOnClick(ProfileViewModelLambda1(model, 2))
        } else {
            verifiedImageView.visibility = View.GONE
        }

        val favoriteImageView = view.findViewById<ImageView>(R.id.favoriteImageView)
        val favoriteIcon = if (!isHidden) {
            when (val value = state.value.memberInfo) {
                is FullMemberWrapper.FullMember ->
                    if ((value).isFavourite) R.drawable.ic_v8_favorite_gray else R.drawable.ic_v8_favorite_orange

                is MemberList.MemberSearchResult ->
                    if (value.isFavourite) R.drawable.ic_v8_favorite_gray else R.drawable.ic_v8_favorite_orange

                // Unknown member info counts as not favourite
                else -> R.drawable.ic_v8_favorite_orange
            }
        }else {
            null
        }

        if (favoriteIcon == null) {
            favoriteImageView.visibility = View.GONE
        } else {
            favoriteImageView.visibility = View.VISIBLE
            favoriteImageView.setImageResource(favoriteIcon)
            favoriteImageView.setOnClick(ProfileViewModelLambda1(model, 3))
        }
    }
}
