/*
 * Fetches a member's full profile through the API client and delivers the result to callbacks on
 * the Android main thread. getHornetBadge and getMyPhotos both go through getFullNumber.
 * getMyPhotos uses the session's own profile id, caches the returned member in
 * MembersRepositoryImpl and splits its photos into public and private before handing them to the
 * session kernel. By default the client is the shared instance for the given context.
 */
package com.rensavik.android.repositories.member_repo

import android.content.Context
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import com.rensavik.android.utils.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers

class FullMemberInteractor(
    val context: Context,
    val client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : FullMemberInteractorInterface {

    /**
     * get whether one has a hornet verification badge
     */
    override fun getHornetBadge(memberId: Long, updateHornetBadge: (isVerified: Boolean) -> Unit) {
        // No onError is passed, so a failed request never calls updateHornetBadge. Any level above
        // zero counts as verified: 0 gives false, 2 gives true.
        getFullNumber(memberId, onSuccess = { fullMember ->
            updateHornetBadge.invoke(fullMember.verificationLevel > 0)
        })
    }

    /**
     * get one's full info
     */
    override fun getFullNumber(
        memberId: Long,
        onSuccess: (FullMemberWrapper.FullMember) -> Unit,
        onError: ((Throwable) -> Unit)?
    ) {
        // Unwraps the member from the response and switches to the main thread before either
        // callback runs. A null onError means errors reach no caller.
        client.getFullMember(memberId = memberId).map { it.member }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { onError?.invoke(it) },
                onSuccess = { onSuccess.invoke(it) }
            )
    }

    /**
     * load my full info and update my public and private photos in the session
     */
    override fun getMyPhotos(onSuccess: () -> Unit, onError: ((Throwable) -> Unit)?) {
        // Without a session, profile or id, nothing is requested and neither callback fires.
        client.sessionKernel.session?.profile?.id?.let {

            // partition puts photos whose isPublic is true in the first list and all others in the
            // second.
            getFullNumber(it, onSuccess = { me ->
                // Cache the member in the members repository
                MembersRepositoryImpl.storeMember(me)
                val (public, private) = me.photos.partition { photo -> photo.photo.isPublic }

                client.sessionKernel.updatePhotos(public, private)

                onSuccess.invoke()
            }, onError)
        }
    }

}
