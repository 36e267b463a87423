package io.wondrous.sns.levels.info.viewer

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.LevelRepository
import javax.inject.Inject

class LevelsViewerLevelUpInfoViewModel @Inject constructor(levelRepository: LevelRepository) : ViewModel() {

    /**
     * The badges of the five highest visible viewer level groups, each shown by the group's top
     * level. The catalog is read on the io scheduler, and a failure emits an empty list.
     */
    val viewerLevelsGroupsInfo: Observable<List<ViewerLevelsGroupsInfo>> =
        levelRepository.getCatalog()
            .subscribeOn(Schedulers.io())
            .map { catalog ->
                // groupBy keeps the sorted order, so last() is each group's highest level.
                // Levels without a medium image are dropped, which makes the !! below hold.
                catalog.viewer
                    .sorted()
                    .groupBy { it.group.id }
                    .map { it.value.last() }
                    .filter { !it.isHidden && it.mediumImageUrl != null }
                    .takeLast(5)
                    .map { ViewerLevelsGroupsInfo(it.id, it.mediumImageUrl!!) }
            }
            .onErrorReturn { emptyList() }
}
