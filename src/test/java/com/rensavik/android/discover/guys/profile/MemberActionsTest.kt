package com.rensavik.android.discover.guys.profile

import android.app.Application
import android.os.Looper
import android.provider.Settings
import com.rensavik.android.TestFirebase
import com.rensavik.android.chat.ChatsInteractor
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.response.FavouriteResponse
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.JsonUtils
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.testing.unused
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

/** Job 18: following and blocking a member from the profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemberActionsTest {

    private val activity = TestFirebase.activity()
    private val gson = JsonUtils.getFullFeaturedGsonInstance()
    private val events = mutableListOf<String>()
    private var retry: () -> Unit = {}
    private val follows = ArrayDeque<Single<FavouriteResponse>>()

    private val client = object : HornetApiClient by unused() {
        override val isSessionAvailable = true
        override val sessionKernel get() = SessionKernel.getInstance(activity)
        override val productInteractor get() = ProductInteractor.getInstance(activity)
        override val chatsInteractor get() = ChatsInteractor.getInstance(activity)
        override fun followMember(memberId: Long) = follows.removeFirst().also { events += "follow:$memberId" }
        override fun getFullMember(memberId: Long): Single<FullMemberWrapper> {
            events += "fetch:$memberId"
            return Single.just(gson.fromJson("""{"member":{"id":$memberId}}""", FullMemberWrapper::class.java))
        }
        override fun blockUser(memberId: Long?) = Completable.complete().also { events += "block:$memberId" }
    }
    private val view = object : GuyProfileContract.GuyProfileView by unused() {
        override fun showProgressIndicator() {}
        override fun hideProgressIndicator() {}
        override fun enableFollowButton() {}
        override fun onFollowStateChanged(followingNow: Boolean, isFan: Boolean) { events += "following:$followingNow/mutual=$isFan" }
        override fun onFollowStateChangeFailure(followingNow: Boolean, retryCallback: () -> Unit) {
            events += "failed"
            retry = retryCallback
        }
        override fun bind(fullMember: Any) { events += "bind:${(fullMember as FullMemberWrapper.FullMember).id}" }
        override fun closeActivityAfterBlock() { events += "closed" }
    }

    private fun presenter(own: Boolean) = GuyProfilePresenter(view, unused<Router>(),
        gson.fromJson("""{"id":42}""", MemberList.MemberSearchResult::class.java), own, activity, client)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun followingRetriesAfterAFailureAndRefreshesTheProfile() {
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        presenter(own = true).onFollowClick() // one's own profile has no follow
        follows += Single.error(IOException("offline"))
        follows += Single.just(gson.fromJson("""{"mutual":true}""", FavouriteResponse::class.java))
        presenter(own = false).onFollowClick()
        idle()
        retry()
        idle()
        assertEquals(listOf("follow:42", "failed", "follow:42", "following:true/mutual=true", "fetch:42", "bind:42"), events)
        assertEquals(true, MembersRepositoryImpl.getMemberFollowStatus(42))
    }

    @Test
    fun aBlockedMemberLeavesEveryGridAndTheScreenCloses() {
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        fun result(id: Long) = gson.fromJson("""{"id":$id}""", MemberList.MemberSearchResult::class.java)
        MembersRepositoryImpl.clearMemberSearchResultsList(MemberListId.Nearby)
        MembersRepositoryImpl.clearMemberSearchResultsList(MemberListId.NewGuys)
        MembersRepositoryImpl.addMemberSearchResultsToList(MemberListId.Nearby, listOf(result(41), result(42)))
        MembersRepositoryImpl.addMemberSearchResultsToList(MemberListId.NewGuys, listOf(result(42)))
        presenter(own = false).onBlockMemberClick()
        idle()
        assertEquals(listOf("block:42", "closed"), events)
        assertEquals(listOf(41L), MembersRepositoryImpl.getMemberSearchResultsInList(MemberListId.Nearby).map { it.id })
        assertEquals(emptyList<Long>(), MembersRepositoryImpl.getMemberSearchResultsInList(MemberListId.NewGuys).map { it.id })
    }
}
