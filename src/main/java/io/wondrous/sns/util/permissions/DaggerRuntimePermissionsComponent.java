/*
 * Dagger-generated component for runtime permissions. Callers get a builder, supply a context and
 * a logger, and then build a component whose fragment factory hands out sub-factories linked back
 * to it. Both builder setters reject null at once, and build checks that both were set, so a
 * missing dependency fails when build is called rather than later.
 */
package io.wondrous.sns.util.permissions;

import android.content.Context;

import io.wondrous.sns.logger.SnsLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerRuntimePermissionsComponent {

  /**
   * Private, so the component is reached only through the static builder.
   */
  private DaggerRuntimePermissionsComponent() {
  }

  public static RuntimePermissionsComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements RuntimePermissionsComponent.Builder {
    public SnsLogger snsLogger;

    public Context context;

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder snsLogger(SnsLogger snsLogger) {
      this.snsLogger = Preconditions.checkNotNull(snsLogger);
      return this;
    }

    @Override
    public RuntimePermissionsComponent build() {
      // Each requirement check throws if its setter was never called; after both pass, only the
      // logger is handed to the component.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(snsLogger, SnsLogger.class);
      return new RuntimePermissionsComponentImpl(snsLogger);
    }
  }

  public static final class RuntimePermissionsComponentImpl extends RuntimePermissionsComponent {
    /**
     * Self-reference passed to each fragment factory, which keeps it as its link back to this
     * component.
     */
    public final RuntimePermissionsComponentImpl runtimePermissionsComponentImpl = this;

    public final SnsLogger snsLogger;

    public RuntimePermissionsComponentImpl(SnsLogger snsLoggerParam) {
      this.snsLogger = snsLoggerParam;
    }

    @Override
    public final RuntimePermissionsComponent.FragmentComponent.Factory fragmentFactory() {
      // A new factory is created on every call, and all of them share this same component
      // instance.
      return new FragmentComponentFactory(runtimePermissionsComponentImpl);
    }
  }

  public static final class FragmentComponentFactory implements RuntimePermissionsComponent.FragmentComponent.Factory {
    public final RuntimePermissionsComponentImpl runtimePermissionsComponentImpl;

    public FragmentComponentFactory(RuntimePermissionsComponentImpl runtimePermissionsComponentImpl) {
      this.runtimePermissionsComponentImpl = runtimePermissionsComponentImpl;
    }
  }

  public static final class FragmentComponentImpl implements RuntimePermissionsComponent.FragmentComponent {
  }

  public static final class RequestPermissionsComponentImpl implements RequestPermissionsComponent {
  }
}
