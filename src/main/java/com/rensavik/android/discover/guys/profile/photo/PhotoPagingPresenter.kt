/*
 * Supplies the photo pager with member data. It holds the member id passed in by the activity,
 * looks that member up in the shared members repository and reduces the member to a username for
 * the adapter.
 */
package com.rensavik.android.discover.guys.profile.photo

import android.content.Context
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.domain.discover.guys.MembersRepository
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl

class PhotoPagingPresenter(
    val view: PhotoPagingContract.PhotoPagingView,
    val memberId: Long,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context),
) : LifecycleBoundPresenter(context, client) {

  private val membersRepository: MembersRepository = MembersRepositoryImpl

    /**
     * The result is nullable; getUsername handles the null case.
     */
    fun getFullMember(): FullMemberWrapper.FullMember? = membersRepository.getMember(memberId)

    /**
     * Falls back to an empty string when the member, account or username is null, so the adapter
     * always gets a non-null name.
     */
    fun getUsername(): String = getFullMember()?.account?.username ?: ""
}
