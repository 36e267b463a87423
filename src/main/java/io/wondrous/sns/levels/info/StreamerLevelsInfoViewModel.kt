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
     * Emits exactly one list: the first catalog's streamer level images (the levels not hidden,
     * in catalog order), or an empty list if the catalog fails or completes without emitting.
     */
    val previewLevelImageUrls: LiveData<List<String>> =
        (
            levelRepository.getCatalog()
                .map { catalog -> catalog.streamer.filterNot { it.isHidden }.mapNotNull { it.mediumImageUrl } }
                .subscribeOn(Schedulers.io())
                .onErrorReturn { emptyList() }
                .first(emptyList())
                .toFlowable()
        ).toLiveData()
}
