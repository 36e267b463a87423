/**
 * Automatically generated file. DO NOT MODIFY
 */
package io.wondrous.sns.live;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.wondrous.sns.live";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0";
}
