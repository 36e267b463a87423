// Stand-in for the fraud-check SDK, which no registry serves: only the members this project calls.
// Requests and results are plain holders; the checks themselves are sent by the project's own
// Email/Phone/Proxy classes through ApiClient2.
package com.lanrovia.FraudEngine.Results;

/** The device-tracking answer; raw is the service's JSON as received. */
public class MobileTrackerResult extends FraudCheckResult {
}
