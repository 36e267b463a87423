/*
 * Adapts ParseDataModule.providesBouncerRepository to Dagger's Factory: get() pulls a
 * ParseConverter and a ParseBouncerApi from their providers and passes both to the module method.
 * The static create() and providesBouncerRepository() let callers build the factory or call the
 * module without an instance. Nothing is cached here; DaggerParseDataComponent wraps this factory
 * in DoubleCheck.
 */
package io.wondrous.sns.data.parse.di;

import io.wondrous.sns.api.parse.ParseBouncerApi;
import io.wondrous.sns.data.BouncerRepository;
import io.wondrous.sns.data.parse.converters.ParseConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ParseDataModule_ProvidesBouncerRepositoryFactory implements Factory<BouncerRepository> {
  private final Provider<ParseConverter> converterProvider;

  private final Provider<ParseBouncerApi> bouncerApiProvider;

  public ParseDataModule_ProvidesBouncerRepositoryFactory(
      Provider<ParseConverter> converterProvider, Provider<ParseBouncerApi> bouncerApiProvider) {
    this.converterProvider = converterProvider;
    this.bouncerApiProvider = bouncerApiProvider;
  }

  public static ParseDataModule_ProvidesBouncerRepositoryFactory create(
      Provider<ParseConverter> converterProvider, Provider<ParseBouncerApi> bouncerApiProvider) {
    return new ParseDataModule_ProvidesBouncerRepositoryFactory(converterProvider, bouncerApiProvider);
  }

  public static BouncerRepository providesBouncerRepository(ParseConverter converter,
      ParseBouncerApi bouncerApi) {
    BouncerRepository repository = ParseDataModule.providesBouncerRepository(converter, bouncerApi);
    // A null from the module method becomes a NullPointerException here instead of reaching
    // callers.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public BouncerRepository get() {
    return providesBouncerRepository(converterProvider.get(), bouncerApiProvider.get());
  }
}
