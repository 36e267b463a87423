/*
 * Pulls the first integer out of text, counts a member's private photos and checks identity
 * verification.
 */
package com.rensavik.android.features.v8.utils

import com.rensavik.android.models.net.response.FullMemberWrapper.FullMember

fun String?.findFirstLongSubstring(): Long? {
    this ?: return null
    // "id-42x7" gives -42; a digit run too long for a Long gives null.
    val regex = "-?\\d+".toRegex()
    val match = regex.find(this)
    return match?.value?.toLongOrNull()
}

/**
 * A private viewer counts the loaded photos flagged private; any other viewer gets the member's
 * privatePhotos value.
 */
fun FullMember.getPrivatePhotoCount(isViewerPrivate: Boolean): Int = if (isViewerPrivate) {
    val photos = photos ?: return 0
    photos.filterNotNull().filter { it.photo?.isPrivate == true }.size
} else {
    privatePhotos
}

fun FullMember.isIdentityVerified(): Boolean = identityVerifiedAt != null
