// Stand-in for the Smaato ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here, so every load and prebid ends with a network error on the
// main thread.
package com.smaato.sdk.core.log;

public enum LogLevel { DEBUG, INFO, WARNING, ERROR }
