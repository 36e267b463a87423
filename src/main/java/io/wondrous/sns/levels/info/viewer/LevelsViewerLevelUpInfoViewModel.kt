package io.wondrous.sns.levels.info.viewer

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.wondrous.sns.data.LevelRepository
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers

class LevelsViewerLevelUpInfoViewModel @Inject constructor(levelRepository: LevelRepository) : ViewModel() {

    /**
     * The catalog is read on the io scheduler, and any failure, including a null level or icon,
     * emits an empty list.
     */
    val viewerLevelsGroupsInfo: Observable<List<ViewerLevelsGroupsInfo>> =
        levelRepository.catalog.subscribeOn(Schedulers.io()).map {
            it.groupsLatest.map { levelGroup ->
                ViewerLevelsGroupsInfo(
                    it.levelInFromGroup(levelGroup)!!.name,
                    levelGroup.iconUrl!!
                )
            }
        }.onErrorReturn { emptyList() }
}
