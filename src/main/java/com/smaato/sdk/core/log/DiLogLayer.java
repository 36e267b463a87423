/*
 * Supplies the SDK's Logger through the DI container: createRegistry registers a singleton factory
 * for Logger, and that factory calls createLogger, which returns the LoggerFactory instance
 * configured with the given level, or a no-op logger when logging is off.
 */
package com.smaato.sdk.core.log;

import android.util.Log;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public final class DiLogLayer {

    // This logger is returned by DiLogLayer.getLoggerFrom when logging is disabled.
    // By replacing the logger with this empty one, all calls to
    // logger.fatal/.error/.debug do nothing.
    private static final Logger EMPTY = new EmptyLogger();

    @NonNull
    public static DiRegistry createRegistry(final boolean isLoggingNeeded, @NonNull final LogLevel logLevel) {
        return DiRegistry.of(diRegistry -> registerLogger(isLoggingNeeded, logLevel, diRegistry));
    }

    @NonNull
    public static Logger getLoggerFrom(@NonNull final DiConstructor diConstructor) {
        return diConstructor.get(Logger.class);
    }

    static void registerLogger(final boolean isLoggingNeeded, final LogLevel logLevel, final DiRegistry diRegistry) {
        diRegistry.registerSingletonFactory(Logger.class, diConstructor -> createLogger(isLoggingNeeded, logLevel, diConstructor));
    }

    /**
     * When logging is enabled, LoggerFactory is initialized with logLevel and then checked again,
     * falling back to the default console level if its instance is still null.
     */
    static Logger createLogger(final boolean isLoggingNeeded, final LogLevel logLevel, final DiConstructor diConstructor) {
        if (isLoggingNeeded) {
            LoggerFactory.initializeLogger(logLevel);
            safeInitializeLogger();
            return LoggerFactory.loggerInstance;
        } else {
            return EMPTY;
        }
    }

    /**
     * The check is repeated inside the lock so that two threads that both saw null initialize the
     * default level only once.
     */
    private static void safeInitializeLogger() {
        if (LoggerFactory.loggerInstance == null) {
            synchronized (LoggerFactory.class) {
                if (LoggerFactory.loggerInstance == null) {
                    Log.e(LoggerFactory.class.getName(), "Logger was not initialized! Going to initialize with a default console log level");
                    LoggerFactory.initializeLogger(LoggerFactory.DEFAULT_CONSOLE_LOG_LEVEL);
                }
            }
        }
    }
}
