/*
 * Loads the current user's social media list and keeps it current. Each UpdateUserNameInfo pushed
 * into onChangeUserNameSubject refetches the list and patches the entry for the matching platform
 * before emitting it. Results are cached and split into success, error and loading streams for the
 * view.
 */
package io.wondrous.sns.socialmedia

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.SocialMediaInfo

import javax.inject.Inject

class SocialMediaViewModel @Inject constructor(
    profileRepository: SnsProfileRepository,
): ViewModel() {

    val socialMediaSelected = PublishSubject.create<SocialMediaInfo>()

    /**
     * BehaviorSubject keeps the latest change, so a subscriber that arrives later still applies
     * it.
     */
    val onChangeUserNameSubject = BehaviorSubject.create<UpdateUserNameInfo>()

    /**
     * Same subject as socialMediaSelected, under a second name.
     */
    val changeSocialMediaName = socialMediaSelected

    private val currentUserId = profileRepository.currentUserId()
            .subscribeOn(Schedulers.io())
            .cache()

    /**
     * Each subscriber triggers its own getSocialMedia call.
     */
    val socialMediaListObservable: Observable<List<SocialMediaInfo>> = currentUserId
        .switchMap { userId ->
            return@switchMap profileRepository.getSocialMedia(userId)
        }

    // initial load + update the items locally
    private val socialMediaListResult = Observable.merge(
        socialMediaListObservable,
        onChangeUserNameSubject.switchMap { updateUserNameInfo ->

            return@switchMap socialMediaListObservable
                .subscribeOn(Schedulers.io())
                .map { list ->

                    val userNameInfoList = list.toMutableList()

                    // Finds the entry for the changed platform; if the fresh list lacks that
                    // platform, map throws and the stream fails.
                    val indexOfChanged = userNameInfoList.indexOfFirst { socialMediaInfo ->

                        return@indexOfFirst socialMediaInfo.platform == updateUserNameInfo.platform

                    }

                    // check for some edge case
                    if (indexOfChanged < 0) {
                        throw IllegalStateException("Invalid userNameInfoList")
                    }

                    // An empty name, as sent after a delete, removes the entry. For example,
                    // [A:"x", B:"y"] with B "" gives [A:"x"], and with B "z" gives [A:"x", B:"z"].
                    if (updateUserNameInfo.userName.isEmpty()) {
                        userNameInfoList.removeAt(indexOfChanged)
                    } else {
                        userNameInfoList[indexOfChanged] =
                            userNameInfoList[indexOfChanged].copy(userName = updateUserNameInfo.userName)
                    }

                    userNameInfoList
                }
        }
    )
        .cache()
        .toResult()

    /**
     * cache() above makes the success, error and loading streams share one load rather than each
     * starting its own.
     */
    val socialMediaListSuccess = socialMediaListResult.success()

    val socialMediaListError = socialMediaListResult.error()

    /**
     * Every result, success or failure, ends loading.
     */
    val isLoading = socialMediaListResult.map { false }
}
