package com.rensavik.android.repositories.member_repo

import com.rensavik.android.models.net.response.FullMemberWrapper

/**
 * Results arrive through callbacks; omitting onError leaves the caller with no failure callback.
 */
interface FullMemberInteractorInterface {

    /**
     * get whether one has a hornet verification badge
     */
    fun getHornetBadge(memberId: Long, updateHornetBadge: (isVerified: Boolean) -> Unit)

    /**
     * get one's full info
     */
    fun getFullNumber(
        memberId: Long,
        onSuccess: (FullMemberWrapper.FullMember) -> Unit,
        onError: ((Throwable) -> Unit)? = null
    )

    /**
     * load my full info and update my public and private photos in the session
     */
    fun getMyPhotos(onSuccess: () -> Unit, onError: ((Throwable) -> Unit)? = null)
}
