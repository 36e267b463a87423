/*
 * An interface with no methods, plus one shared empty DEFAULT implementation.
 */
package io.wondrous.sns.configurations;

public interface VideoConfig {

    VideoConfig DEFAULT = new VideoConfig() {};

}
