// Stand-in for the Smaato ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here, so every load and prebid ends with a network error on the
// main thread.
package com.smaato.sdk.core;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.LogLevel;

/** SDK options. */
public final class Config {
    private final LogLevel logLevel;
    private final boolean httpsOnly;
    private final boolean loggingEnabled;

    private Config(LogLevel logLevel, boolean httpsOnly, boolean loggingEnabled) {
        this.logLevel = logLevel;
        this.httpsOnly = httpsOnly;
        this.loggingEnabled = loggingEnabled;
    }

    @NonNull
    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public LogLevel getConsoleLogLevel() {
        return logLevel;
    }

    public boolean isHttpsOnly() {
        return httpsOnly;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static final class ConfigBuilder {
        private LogLevel logLevel = LogLevel.INFO;
        private boolean httpsOnly;
        private boolean loggingEnabled;

        @NonNull
        public ConfigBuilder setLogLevel(@NonNull LogLevel level) {
            logLevel = level;
            return this;
        }

        @NonNull
        public ConfigBuilder setHttpsOnly(boolean value) {
            httpsOnly = value;
            return this;
        }

        @NonNull
        public ConfigBuilder enableLogging(boolean value) {
            loggingEnabled = value;
            return this;
        }

        @NonNull
        public Config build() {
            return new Config(logLevel, httpsOnly, loggingEnabled);
        }
    }
}
