package io.wondrous.sns.broadcast

import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import javax.inject.Inject

class ReportBroadcasterUseCase @Inject constructor(
        configRepository: ConfigRepository,
        val videoRepository: VideoRepository
) {

    val isBlockEnabled =
            configRepository.liveConfig
                    .map { it.reportStreamConfig.blockEnabled }
                    .subscribeOn(Schedulers.io())

    /**
     * Sends the config's block flag with the report. Only the first liveConfig emission sends
     * a report request.
     */
    fun report(reportData: ReportBroadcastData) = isBlockEnabled
            .take(1)
            .flatMapSingle {
                videoRepository.reportBroadcaster(reportData, it)
            }
}
