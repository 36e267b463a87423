/*
 * Dagger factory that builds a new SocialMediaActivityNavigator with its no-argument constructor
 * on every get call, while create hands back one shared factory instead of allocating one each
 * time.
 */
package io.wondrous.sns.socialmedia;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SocialMediaActivityNavigator_Factory implements Factory {
  @Override
  public final Object get() {
    return new SocialMediaActivityNavigator();
  }

  public static SocialMediaActivityNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The JVM initializes INSTANCE once, thread-safely, the first time create touches this holder
   * class.
   */
  public static final class InstanceHolder {
    public static final SocialMediaActivityNavigator_Factory INSTANCE = new SocialMediaActivityNavigator_Factory();
  }
}
