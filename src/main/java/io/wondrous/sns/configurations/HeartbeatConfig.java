package io.wondrous.sns.configurations;

/**
 * The two values use different units: the rate is in milliseconds and the increment is in seconds.
 * Convert one before combining them.
 */
public interface HeartbeatConfig {

    boolean isEnabled();

    /**
     * @return heartbeat rate in milliseconds
     */
    long getRateInMilliseconds();

    /**
     * @return increment in seconds for each heartbeat
     */
    int getIncrementInSeconds();

}
