package io.wondrous.sns.data.di;

import com.google.gson.JsonParser;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Preconditions;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Needs no dependencies, so create() always returns the same holder instance.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TmgDataModule_ProvideJsonParserFactory implements Factory<JsonParser> {
  @Override
  public JsonParser get() {
    return provideJsonParser();
  }

  public static TmgDataModule_ProvideJsonParserFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JsonParser provideJsonParser() {
    // Calls the module's static method directly. A null result throws here.
    return Preconditions.checkNotNullFromProvides(TmgDataModule.provideJsonParser());
  }

  public static final class InstanceHolder {
    static final TmgDataModule_ProvideJsonParserFactory INSTANCE = new TmgDataModule_ProvideJsonParserFactory();

    private InstanceHolder() {}
  }
}
