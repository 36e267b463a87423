/*
 * Loads one member's profile and performs follow, unfollow, block, video-call block and report for
 * that memberId, keeping MembersRepository in step with the server. Each Rx call switches to the
 * main thread before its doOnSuccess or doOnComplete, so repository and session writes run there.
 * They run only after the server call succeeds. Block and report share the same cleanup, removing
 * the member from the cache, from every search list and from local conversations.
 */
package com.rensavik.android.discover.guys

import com.rensavik.android.models.net.video_chat.VideoCallBlockRequest
import com.rensavik.android.models.net.video_chat.DirectVideoCallBlockWrapper
import com.rensavik.android.domain.discover.guys.MembersRepository
import com.rensavik.android.models.net.lookup.ReportLookup
import com.rensavik.android.models.net.request.ReportRequest
import com.rensavik.android.models.net.response.FavouriteResponse
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.reactivex.completeInBackground
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class MemberInteractor(val client: HornetApiClient,
                       val memberId: Long,
                       val isOwnProfile: Boolean,
                       private val membersRepository: MembersRepository = MembersRepositoryImpl) {
    /**
     * This is read from the repository on each access and is not cached here.
     */
    val localMemberFollowedStatus: Boolean?
        get() = membersRepository.getMemberFollowStatus(memberId)


    fun updateCache(fullMember: FullMemberWrapper.FullMember) {
        membersRepository.storeMember(fullMember)
    }

    /**
     * Sources are tried in order: the cache unless forceRefresh is set, then the session profile,
     * then the network. The session profile is used only for one's own profile when
     * shouldFetchProfileFromSession is true. Example: forceRefresh=true on one's own profile,
     * whose session profile has 3 followers and 1 badge, returns the session profile with no
     * request.
     */
    fun getMemberDetails(forceRefresh: Boolean = false): Single<FullMemberWrapper.FullMember> {
        val fullMember = membersRepository.getMember(memberId)
        return if (fullMember != null && !forceRefresh) {
            Single.just(fullMember)
        } else if (isOwnProfile && shouldFetchProfileFromSession()) {
            Single.just(client.sessionKernel.session!!.profile)
        } else {
            client.getFullMember(memberId)
                    .map { (member): FullMemberWrapper -> member }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { member: FullMemberWrapper.FullMember ->
                        membersRepository.storeMember(member)
                        // Store to session as well
                        if (isOwnProfile && !shouldFetchProfileFromSession()) {
                            // This runs only when the session profile lacks followers or badges,
                            // so the fetched profile is written back to the session.
                            val session = client.sessionKernel.session
                            session?.updateProfile(member)
                        }
                    }
        }
    }

    //This just refreshes member details
    fun refreshMemberDetails(): Single<FullMemberWrapper.FullMember> {
        // Unlike getMemberDetails, this ignores the cache and always requests. For one's own
        // profile it needs a non-null session; otherwise the exception thrown in doOnSuccess
        // reaches the subscriber as an error.
        return client.getFullMember(memberId)
                .map { mw: FullMemberWrapper -> mw.member }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { member: FullMemberWrapper.FullMember ->
                    membersRepository.storeMember(member)
                    if (isOwnProfile)
                        client.sessionKernel.session!!.updateProfile(member)
                }
    }

    fun updateMemberPhotoAccessState(photosAccess: FullMemberWrapper.PhotosAccess) {
        membersRepository.storeMemberPrivatePhotoAccess(memberId, photosAccess)
    }

    fun setMemberVerifiedBadgeStatus(status: Boolean) {
        membersRepository.storeMemberVerificationStatus(memberId, status)
    }


    fun memberHasBadge(): Boolean {
        return false
    }

    fun followMember(): Single<FavouriteResponse> {
        return client.followMember(memberId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // The cached member, if any, is updated in place. The separate follow-status
                    // entry is also stored, so localMemberFollowedStatus changes even when the
                    // member isn't cached.
                    val member = membersRepository.getMember(memberId)
                    member?.isFavourite = true
                    membersRepository.storeMemberFollowStatus(memberId, true)
                }
    }

    fun unfollowMember(): Completable {
        return client.unfollowMember(memberId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // This mirrors followMember with false, applied only once the server
                    // completes.
                    val member = membersRepository.getMember(memberId)
                    member?.isFavourite = false
                    membersRepository.storeMemberFollowStatus(memberId, false)
                }
    }

    /**
     * Blocks video calls from this member (they can still chat). The result is the server's
     * answer as a Response: Success, or Error with the cause.
     */
    suspend fun videoBlockMember(): com.rensavik.commons.net.Response<DirectVideoCallBlockWrapper> =
        client.service.blockVideoCall(VideoCallBlockRequest(memberId))

    fun blockMember(): Completable {
        return client.blockUser(memberId).completeInBackground()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    membersRepository.removeMember(memberId)
                    membersRepository.removeMemberSearchResultFromAllLists(memberId)
                    client.chatsInteractor.removeConversationLocally(memberId)
                }
    }


    fun reportMember(reportReason: ReportLookup, reportText: String): Completable {
        // Delegates to the id-based overload using the lookup's reportReason id.
        return reportMember(reportReason.reportReason.id, reportText)
    }

    fun reportMember(reportReasonId: Int, reportText: String): Completable {
        return client.reportUser(ReportRequest(this.memberId, reportReasonId, reportText))
                .completeInBackground()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // This is the same cleanup as blockMember, applied after the report succeeds.
                    membersRepository.removeMember(memberId)
                    membersRepository.removeMemberSearchResultFromAllLists(memberId)
                    client.chatsInteractor.removeConversationLocally(memberId)
                }
    }

    private fun shouldFetchProfileFromSession(): Boolean {
        val profile = client.sessionKernel.session!!.profile
        // The result is true only when both lists are non-empty. Example: 5 followers and 0 badges
        // gives false, so getMemberDetails fetches from the network. A null session throws here.
        return profile.followers.size != 0 && profile.communityBadges.size != 0
    }
}
