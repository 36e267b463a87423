package io.wondrous.sns.nextguest

import io.wondrous.sns.NextGameController
import io.wondrous.sns.broadcast.BroadcastSocketLogger
import io.wondrous.sns.broadcast.unsupported.IncompatibleFeatureUseCase
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantInfo
import io.wondrous.sns.data.model.nextguest.NextGuestClientStatus
import io.wondrous.sns.data.model.nextguest.NextGuestHostSettings
import io.wondrous.sns.data.model.nextguest.SnsNextGuestFeature
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestRealtimeMessage
import io.wondrous.sns.nextguest.usecase.NextGuestFaceObscureUseCase
import io.wondrous.sns.nextguest.usecase.NextGuestShowJoinTooltipUseCase
import io.wondrous.sns.nextguest.usecase.NextGuestShowNueUseCase
import io.wondrous.sns.nextguest.usecase.NextGuestStartUseCase
import io.wondrous.sns.nextguest.usecase.NextGuestUpdateUseCase
import javax.inject.Inject
import sns.option.Option

/**
 * The five type arguments bind the settings, realtime message, feature, contestant info and client
 * status types for next-guest. socketLogger must stay public because the three error handler
 * classes reach it through the controller, and making it private breaks them.
 */
class NextGuestGameController @Inject constructor(val nextGuestRepository: NextGuestRepositoryWithGameIdValidation,
                                                  override val startGameUseCase: NextGuestStartUseCase,
                                                  override val updateGameUseCase: NextGuestUpdateUseCase,
                                                  override val showNueUseCase: NextGuestShowNueUseCase,
                                                  override val incompatibleFeatureUseCase: IncompatibleFeatureUseCase,
                                                  override val joinTooltipUseCase: NextGuestShowJoinTooltipUseCase,
                                                  override val faceObscureUseCase: NextGuestFaceObscureUseCase,
                                                  val socketLogger : BroadcastSocketLogger)
    : NextGameController<NextGuestHostSettings,
        NextGuestRealtimeMessage,
        Option<SnsNextGuestFeature>,
        SnsNextDateContestantInfo,
        NextGuestClientStatus> {
}
