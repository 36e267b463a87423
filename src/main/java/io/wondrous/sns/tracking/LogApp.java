package io.wondrous.sns.tracking;

/**
 * An event that carries the host app's details (filled in by {@link Event#fillFrom}).
 */
public interface LogApp {

    void putApp(App app);
}
