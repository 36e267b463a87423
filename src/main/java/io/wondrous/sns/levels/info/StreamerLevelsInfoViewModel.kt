package io.wondrous.sns.levels.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.LevelRepository
import javax.inject.Inject

class StreamerLevelsInfoViewModel @Inject constructor(
    levelRepository: LevelRepository
) : ViewModel() {

    /**
     * Emits exactly one list: the first catalog's preview URLs, or an empty list if the catalog
     * fails or completes without emitting.
     */
    val previewLevelImageUrls: LiveData<List<String>> =
        (
            levelRepository.catalog
                .map { it.previewImagesUrls }
                .subscribeOn(Schedulers.io())
                .onErrorReturn { emptyList() }
                .first(emptyList())
                .toFlowable()
        ).toLiveData()
}
