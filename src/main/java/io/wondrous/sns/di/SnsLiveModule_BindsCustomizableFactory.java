/*
 * Builds a CustomizableGiftDataSourceImpl from a metadata repository and a chat repository. Both
 * are taken from their providers only when get() runs, not when the factory is built. Each get()
 * call constructs a new data source.
 */
package io.wondrous.sns.di;

import io.wondrous.sns.customizable.CustomizableGiftDataSourceImpl;
import io.wondrous.sns.data.ChatRepository;
import io.wondrous.sns.data.MetadataRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_BindsCustomizableFactory implements Factory<CustomizableGiftDataSourceImpl> {
  /**
   * Provider of the metadata repository, passed as the first constructor argument.
   */
  public final Provider<MetadataRepository> repositoryProvider;

  /**
   * Provider of the chat repository, passed as the second constructor argument.
   */
  public final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * Both providers are only stored here; neither is asked for a value until get() runs.
   */
  public SnsLiveModule_BindsCustomizableFactory(Provider<MetadataRepository> repositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public CustomizableGiftDataSourceImpl get() {
    return new CustomizableGiftDataSourceImpl(repositoryProvider.get(), chatRepositoryProvider.get());
  }
}
