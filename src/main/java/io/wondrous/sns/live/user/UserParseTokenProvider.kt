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
        // The delegate token is requested only after the current profile has been handed to the
        // profile repository; any error from that step fails the token request.
        return useCase.userProvider.flatMapCompletable { profile ->
            // The source is typed nullable; without a profile there is nothing to hand over.
            profile?.let { useCase.profileRepo.get().setProfile(it) } ?: Completable.complete()
        }.andThen(delegate.token())
    }
}
