/*
 * View model that passes on the use case's showStreamerInfo stream unchanged, emitting an optional
 * UserInfo.Role.
 */
package io.wondrous.sns.challenges.bottomsheet

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.wondrous.sns.challenges.main.data.UserInfo
import io.wondrous.sns.challenges.usecase.ChallengesUserUseCase
import javax.inject.Inject
import sns.option.Option

class ChallengesUserViewModel @Inject constructor(
        userUseCase: ChallengesUserUseCase
) : ViewModel() {

    val showStreamerInfo: Observable<Option<UserInfo.Role>> = userUseCase.showStreamerInfo
}
