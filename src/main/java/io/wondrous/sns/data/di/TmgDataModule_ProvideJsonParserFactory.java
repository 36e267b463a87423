/*
 * Supplies a Gson JsonParser from a static method on TmgDataModule itself rather than its
 * companion. Because it has no inputs, one stateless factory instance is shared through a lazily
 * loaded holder.
 */
package io.wondrous.sns.data.di;

import com.google.gson.JsonParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
    // Each call asks the module again, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(TmgDataModule.provideJsonParser());
  }

  public static final class InstanceHolder {
    static final TmgDataModule_ProvideJsonParserFactory INSTANCE = new TmgDataModule_ProvideJsonParserFactory();

    private InstanceHolder() {}
  }
}
