/*
 * Builds a StreamViewersViewModel on demand from a stream-history repository, a config repository
 * and a follow-user use case. Each get() pulls one value from every provider and passes them to
 * the constructor in that fixed order, making a new view model per call.
 */
package io.wondrous.sns.streamhistory.viewers;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.StreamHistoryRepository;
import io.wondrous.sns.streamhistory.FollowUserUseCase;
import io.wondrous.sns.streamhistory.FollowUserUseCase_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamViewersViewModel_Factory implements Factory<StreamViewersViewModel> {
	public final Provider<StreamHistoryRepository> repositoryProvider;

	public final Provider<ConfigRepository> configRepositoryProvider;

	public final FollowUserUseCase_Factory followUserUseCaseProvider;

	public StreamViewersViewModel_Factory(Provider<StreamHistoryRepository> repositoryProvider,
			Provider<ConfigRepository> configRepositoryProvider,
			FollowUserUseCase_Factory followUserUseCaseProvider) {
		this.repositoryProvider = repositoryProvider;
		this.configRepositoryProvider = configRepositoryProvider;
		this.followUserUseCaseProvider = followUserUseCaseProvider;
	}

	@Override
	public StreamViewersViewModel get() {
		// The cast narrows the use-case factory's get() result to the type the constructor takes,
		// and the arguments must keep the constructor's parameter order.
		return new StreamViewersViewModel(repositoryProvider.get(), configRepositoryProvider.get(),
				(FollowUserUseCase) followUserUseCaseProvider.get());
	}
}
