package io.wondrous.sns.live.user

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.parse.auth.RxParseTokenProvider
import io.wondrous.sns.live.auth.DelegateParseTokenProvider

internal class UserParseTokenProvider(
    delegate: RxParseTokenProvider,
    private val useCase: RegisterProfileUseCase
) : DelegateParseTokenProvider(delegate) {

    override fun token(): Single<String> {
        // The delegate token is requested only after the profile registration finishes.
        return useCase.userProvider.flatMapCompletable {
            // Emitted values are ignored, and any error from registration fails the token request.
            Completable.fromObservable(
                useCase.profileRepo.get().registerProfileToParse(it).filter {
                    it == true
                }
            )
        }.andThen(delegate.token())
    }
}
