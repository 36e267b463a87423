package io.wondrous.sns.overlays.viewer

import androidx.lifecycle.toLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.levels.realtime.LevelsViewerLevelChangedMessage
import io.wondrous.sns.levels.model.ViewerLevelChanged
import io.wondrous.sns.broadcast.viewerLevelChange

import javax.inject.Inject

/**
 * Each accepted message is turned into the new level with the rewards of every level it reached,
 * looked up in the level catalog.
 */
class ViewerLevelUpServiceViewModel @Inject constructor(configRepository: ConfigRepository, levelRepository: LevelRepository) : ViewModel() {
    /**
     * Drops level-changed messages whose new level equals the previous one.
     */
    val viewerLevelEventChanges: Flowable<LevelsViewerLevelChangedMessage> = levelRepository.getPrivateUserEvents()
            .ofType(LevelsViewerLevelChangedMessage::class.java)
            .filter { it.newLevel != it.previousLevel }

    // Level change events are only listened to while levels are enabled
    val viewerLevelChangeEvents: LiveData<LiveDataEvent<ViewerLevelChanged>> = (configRepository.levelsConfig.map {
            it.enabledForViewer
        }.toFlowable(BackpressureStrategy.LATEST)
            .switchMap {
                if (it) {
                    viewerLevelEventChanges
                } else {
                    Flowable.empty()
                }
            }
            .subscribeOn(Schedulers.io())
            .flatMapSingle { message -> levelRepository.viewerLevelChange(message) }
            .map { LiveDataEvent(it) }).toLiveData()
}
