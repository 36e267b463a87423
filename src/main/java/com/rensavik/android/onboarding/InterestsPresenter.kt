/*
 * Keeps the user's chosen hashtag interests during onboarding, loads the full list of hashtags
 * from the API client and saves the choice back to the profile. onViewCreated seeds the selection
 * from the session profile, starts the load and shows the primary photo. The adapter changes the
 * selection through the select and deselect calls. saveHashtagInterests sends a selective profile
 * update, and on success applies it to the cached session and persists it.
 * selectedHashtagInterests is assigned only when ensureSessionExists returns true, so the later
 * calls need that to have happened.
 */
package com.rensavik.android.onboarding

import android.content.Context
import android.util.Log

import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.HashtagsListWrapper
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers

class InterestsPresenter constructor(val view: InterestsView, context: Context, client: HornetApiClient = HornetApiClientImpl.getInstance(context)) : LifecycleBoundPresenter(context, client) {

    /**
     * Created on first read of currentProfileUpdate and then kept, so changes added on one save
     * stay in the wrapper for the next one.
     */
    private var profileUpdateWrapper: ProfileSelectiveUpdateWrapper? = null

    /**
     * Assigned only when the load succeeds; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hashtagInterests: List<HashtagsListWrapper.HashtagWrapper.Hashtag>
    lateinit var selectedHashtagInterests: MutableList<HashtagsListWrapper.HashtagWrapper.Hashtag>

    override fun onViewCreated() {
        super.onViewCreated()
        if (ensureSessionExists(context, client)) {
            // Falls back to an empty list when the session, profile, interests or hashtags are
            // null.
            selectedHashtagInterests =
                client.sessionKernel.session?.profile?.interests?.hashtags?.map { it.hashtag }?.toMutableList() ?: mutableListOf()
            loadHashtagInterests()
            view.setProfilePhoto(client.sessionKernel.primaryPhoto)
        }
    }

    fun onHashtagInterestSelected(interest: HashtagsListWrapper.HashtagWrapper.Hashtag) {
        // No duplicate check; a repeated add leaves the same title in the list twice.
        selectedHashtagInterests.add(interest)
        view.onSelectedHashtagInterestsChanged()
    }

    fun onHashtagInterestDeselected(interest: HashtagsListWrapper.HashtagWrapper.Hashtag) {
        // Matches by title rather than object equality and builds a new list, so every entry with
        // that title is removed.
        selectedHashtagInterests = selectedHashtagInterests.filter { it.title != interest.title }.toMutableList()
        view.onSelectedHashtagInterestsChanged()
    }

    fun loadHashtagInterests() {
        view.loadingHashtagInterests()
        // Results are delivered on the main thread because both callbacks touch the view; the
        // returned subscription is not kept.
        client.getInterestsHashtags()
            .observeOn(AndroidSchedulers.mainThread())
            .cache()
            .subscribeBy(
                { e ->
                    Crashlytics.logException(e)
                    view.hashtagInterestsLoadFailed()
                },
                { hashtagsListWrapper ->
                    hashtagInterests = hashtagsListWrapper.hashtags.map { it.hashtag }
                    view.hashtagInterestsLoadSuccess()
                }
            )
    }

    /**
     * Goes through the lazily created wrapper, so every access returns the same update object.
     */
    private val currentProfileUpdate: ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate
        get() {
            if (profileUpdateWrapper == null) {
                profileUpdateWrapper = ProfileSelectiveUpdateWrapper()
            }
            return profileUpdateWrapper!!.profileSelectiveUpdate
        }

    fun saveHashtagInterests() {
        // Titles are sent as a set, so duplicate selections collapse into one entry.
        currentProfileUpdate.addChange("interests", selectedHashtagInterests.map { it.title }.toSet())
        profileUpdateWrapper?.let { wrapper ->
            client.updateProfile(wrapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    { e ->
                        Crashlytics.log(Log.ERROR, "InterestsPresenter", "Failed to update profile")
                        Crashlytics.logException(e)
                        view.onSaveInterestsFailed()
                    },
                    { session ->
                        currentProfileUpdate.addChange("about_you", session.profile.about)

                        // The about_you change is added after the request was sent, so it only
                        // goes into this local profile update; session!! throws if the session was
                        // cleared meanwhile.
                        client.sessionKernel.session!!.profile.update(currentProfileUpdate)
                        client.sessionKernel.saveKernel(client.sessionKernel.session!!)

                        view.onSaveInterestsSuccess()
                    }
                )
        }
    }
}
