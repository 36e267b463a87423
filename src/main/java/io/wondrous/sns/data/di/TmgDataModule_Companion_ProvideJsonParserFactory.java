/*
 * Supplies a Gson JsonParser from TmgDataModule.Companion.provideJsonParser, which takes no
 * dependencies, so create() hands every caller the same factory instance.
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
public final class TmgDataModule_Companion_ProvideJsonParserFactory implements Factory<JsonParser> {
  @Override
  public JsonParser get() {
    return provideJsonParser();
  }

  public static TmgDataModule_Companion_ProvideJsonParserFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JsonParser provideJsonParser() {
    return Preconditions.checkNotNullFromProvides(TmgDataModule.Companion.provideJsonParser());
  }

  /**
   * Holds the single factory that create() returns. The JVM builds INSTANCE the first time this
   * class is used, so creation is lazy and happens once, even across threads.
   */
  public static final class InstanceHolder {
    static final TmgDataModule_Companion_ProvideJsonParserFactory INSTANCE = new TmgDataModule_Companion_ProvideJsonParserFactory();

    private InstanceHolder() {}
  }
}
