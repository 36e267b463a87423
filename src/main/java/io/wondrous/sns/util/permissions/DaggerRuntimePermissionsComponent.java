package io.wondrous.sns.util.permissions;

import android.content.Context;

import io.wondrous.sns.logger.SnsLogger;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DaggerRuntimePermissionsComponent {

  /**
   * The builder only carries the logger and context values to assign.
   */
  public static final class Builder implements RuntimePermissionsComponent.Builder {
    public SnsLogger snsLogger;

    public Context context;
  }

  public static final class RuntimePermissionsComponentImpl extends RuntimePermissionsComponent {
    /**
     * This self reference is handed to child factories so they share this component.
     */
    public final RuntimePermissionsComponentImpl runtimePermissionsComponentImpl = this;

    public final SnsLogger snsLogger;

    /**
     * The component keeps only the logger, not the context.
     */
    public RuntimePermissionsComponentImpl(SnsLogger snsLoggerParam) {
      this.snsLogger = snsLoggerParam;
    }

    /**
     * Each call returns a new fragment factory, and all of them point at this same component.
     */
    @Override
    public final RuntimePermissionsComponent.FragmentComponent.Factory fragmentFactory$sns_runtime_permissions_release() {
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
