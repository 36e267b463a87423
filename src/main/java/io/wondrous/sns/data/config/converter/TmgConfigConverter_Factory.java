/*
 * Supplies the converter package's own TmgConfigConverter through Dagger's Factory. Because it has
 * no dependencies, create returns one shared factory, while get and newInstance construct a new
 * converter on each call.
 */
package io.wondrous.sns.data.config.converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TmgConfigConverter_Factory implements Factory<TmgConfigConverter> {
  @Override
  public TmgConfigConverter get() {
    return newInstance();
  }

  public static TmgConfigConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TmgConfigConverter newInstance() {
    return new TmgConfigConverter();
  }

  /**
   * The holder class is initialized on the first create call, so the shared factory is built once,
   * lazily.
   */
  public static final class InstanceHolder {
    static final TmgConfigConverter_Factory INSTANCE = new TmgConfigConverter_Factory();

    private InstanceHolder() {}
  }
}
