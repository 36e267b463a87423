/*
 * Sets up paging for the battles feed when the view model is built. The pages hold 20 items with
 * placeholders, and the first load starts at key "0". The pagination status is mapped through
 * three transforms, and the current user profile is turned into LiveData. None of these results is
 * stored in a field.
 */
package io.wondrous.sns.feed2

import androidx.lifecycle.toLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ProfileRepository

import javax.inject.Inject

class LiveFeedBattlesViewModel @Inject constructor(dataSourceFactory: SnsDataSourceLiveFeedBattles.Factory, profileRepository: ProfileRepository) : ViewModel() {

    init {
        val config = PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(20).build()
        dataSourceFactory.getPaginationStatusLiveData().map(paginationTransform(23))
        dataSourceFactory.getPaginationStatusLiveData().map(paginationTransform(24))
        dataSourceFactory.getPaginationStatusLiveData().map(paginationTransform(25))
        // The key is the string "0", so the data source receives a string key for its first page.
        LivePagedListBuilder(dataSourceFactory, config).setInitialLoadKey("0").build()
        // subscribeOn(Schedulers.io()) runs the profile lookup off the main thread.
        val currentUser = profileRepository.getCurrentUser()
                .subscribeOn(Schedulers.io())
                .toFlowable()
        currentUser.toLiveData()
    }
}
