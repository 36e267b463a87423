/*
 * Contract for anything that can report an event name to a logger.
 */
package io.wondrous.sns.logger;

public interface SnsLoggedEvent {
    String getEventName();
}
