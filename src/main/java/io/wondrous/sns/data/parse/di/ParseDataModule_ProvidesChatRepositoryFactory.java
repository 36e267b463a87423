/*
 * Supplies a ChatRepository by taking a ParseConverter and a ParseChatApi from their providers and
 * passing both to ParseDataModule.providesChatRepository. The constructor only stores the two
 * providers. Resolution happens in get(), which uses the static helper so that one null check
 * covers every path.
 */
package io.wondrous.sns.data.parse.di;

import io.wondrous.sns.api.parse.ParseChatApi;
import io.wondrous.sns.data.ChatRepository;
import io.wondrous.sns.data.parse.converters.ParseConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ParseDataModule_ProvidesChatRepositoryFactory implements Factory<ChatRepository> {
  private final Provider<ParseConverter> converterProvider;

  private final Provider<ParseChatApi> chatApiProvider;

  public ParseDataModule_ProvidesChatRepositoryFactory(Provider<ParseConverter> converterProvider,
      Provider<ParseChatApi> chatApiProvider) {
    this.converterProvider = converterProvider;
    this.chatApiProvider = chatApiProvider;
  }

  public static ParseDataModule_ProvidesChatRepositoryFactory create(
      Provider<ParseConverter> converterProvider, Provider<ParseChatApi> chatApiProvider) {
    return new ParseDataModule_ProvidesChatRepositoryFactory(converterProvider, chatApiProvider);
  }

  public static ChatRepository providesChatRepository(ParseConverter converter,
      ParseChatApi chatApi) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so this helper either returns a non-null repository or fails.
    return Preconditions.checkNotNullFromProvides(ParseDataModule.providesChatRepository(converter, chatApi));
  }

  @Override
  public ChatRepository get() {
    // Java evaluates arguments left to right, so the converter is fetched before the chat API.
    // Nothing is stored here, so every call reaches the module method again.
    return providesChatRepository(converterProvider.get(), chatApiProvider.get());
  }
}
