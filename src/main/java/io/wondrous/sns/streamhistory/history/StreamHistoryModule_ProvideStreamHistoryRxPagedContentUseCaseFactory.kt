/*
 * A Dagger Factory that builds an RxPagedContentUseCase for stream history, fed by a
 * StreamHistoryDataSource.Factory over the repository.
 */
package io.wondrous.sns.streamhistory.history

import io.wondrous.sns.RxPagedContentUseCase
import io.wondrous.sns.data.StreamHistoryRepository
import io.wondrous.sns.streamhistory.StreamHistoryDataSource
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class StreamHistoryModule_ProvideStreamHistoryRxPagedContentUseCaseFactory : Factory<Any> {
    val streamHistoryRepositoryProvider: Provider<StreamHistoryRepository>

    constructor(streamHistoryRepositoryProvider: Provider<StreamHistoryRepository>) {
        this.streamHistoryRepositoryProvider = streamHistoryRepositoryProvider
    }

    /**
     * Each call fetches the repository from its provider and constructs a new use case, exposed
     * only as Any.
     */
    public override fun get(): Any {
        val streamHistoryRepository: StreamHistoryRepository = streamHistoryRepositoryProvider.get()
        return RxPagedContentUseCase(StreamHistoryDataSource.Factory(streamHistoryRepository))
    }
}
