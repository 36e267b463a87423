/*
 * Holds Compose state for one avatar: the current AvatarData and a selection flag. The AvatarData
 * companion builds instances from a member search result, the signed-in member's profile, a micro
 * search result or a bare image URL. Constructor values are fixed once built. Online state, blur,
 * grayscale, border colours and display name are mutable properties that the factories or callers
 * set after construction.
 */
package com.rensavik.android.features.v8

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.features.v8.utils.isIdentityVerified
import com.rensavik.android.models.net.HornetThumbnailColour
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.utils.ModelConstants
import com.rensavik.commons.net.models.MicroMemberSearchResult

class AvatarViewModel: ViewModel() {

    val dataState = mutableStateOf(AvatarData())

    val isSelected = mutableStateOf(false)

    data class AvatarData(
        val profileId: Long = 0,
        val vlsId: String = "",
        val image: String? = null,
        val hasVideoFeed: Boolean = false,
        val isVlsLive: Boolean = false,
        val isIdentityVerified: Boolean = false,
        val isHornetX: Boolean = false
    ) {
        // These body properties are left out of the data class's equals, hashCode and copy, so a
        // copy() starts with them back at their defaults.
        var isOnline: Boolean = false
        var shouldApplyBlur: Boolean = false
        var shouldApplyGrayScale: Boolean = false
        // For example, a member who is live but has no video feed gets orange.
        val defaultColors = if (!hasVideoFeed && !isVlsLive)
            HornetThumbnailColour.white
        else HornetThumbnailColour.orange

        // Starts from the defaults, and the factories replace it only when a video feed entry
        // exists.
        var borderColors = defaultColors
        var displayName: String = "The Hornet User"

        companion object {
            fun build(result: MemberList.MemberSearchResult?): AvatarData {
                val data = AvatarData(
                    profileId = result?.id ?: 0,
                    vlsId = result?.vlsId ?: "",
                    image = result?.thumbnailLarge,
                    hasVideoFeed = result?.hasVideoFeedEntry() ?: false,
                    isVlsLive = result?.isLive ?: false,
                    isIdentityVerified = result?.isIdentityVerified ?: false,
                )

                result?.userVideoFeedEntry?.let { videoFeedEntry ->
                    data.borderColors = videoFeedEntry.toHornetThumbnailColour()
                }
                // Using == true turns a null result or a null isOnline into false.
                data.isOnline = result?.isOnline == true
                return data
            }

            /**
             * The default argument is read from SimpleDi at each call, and a null profile yields
             * an all-default AvatarData.
             */
            fun buildOwn(profile: FullMemberWrapper.FullMember? = SimpleDi.client()?.profile): AvatarData {
                val data = AvatarData(
                    profileId = profile?.id ?: 0,
                    vlsId = profile?.vlsId ?: "",
                    image = profile?.thumbnail,
                    hasVideoFeed = profile?.hasVideoFeedEntry() ?: false,
                    isVlsLive = profile?.isLive ?: false,
                    isIdentityVerified = profile?.isIdentityVerified() ?: false
                )

                profile?.userVideoFeedEntry?.let { videoFeedEntry ->
                    data.borderColors = videoFeedEntry.toHornetThumbnailColour()
                }

                // Online only when statusIcon is present and maps to ONLINE; a missing statusIcon
                // compares null with ONLINE and gives false.
                data.isOnline = profile?.statusIcon?.let {
                    ModelConstants.getStatusIconFromString(
                        it
                    )
                } == StatusIcon.ONLINE

                return data
            }

            /**
             * Sets only id, thumbnail and verification, so vlsId stays empty, the colours stay
             * white and isOnline stays false.
             */
            fun build(micro: MicroMemberSearchResult): AvatarData {
                val data = AvatarData(
                    profileId = micro.id,
                    image = micro.thumbnail,
                    isIdentityVerified = micro.isIdentityVerified
                )

                micro.videoBoostState
                return data
            }

            /**
             * A null or blank URL such as "  " becomes a null image.
             */
            fun build(imageUrl: String?): AvatarData {
                return AvatarData(
                    image = imageUrl?.takeIf { it.isNotBlank() }
                )
            }
        }
    }
}
