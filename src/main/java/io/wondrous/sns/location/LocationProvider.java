/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package io.wondrous.sns.location;

public interface LocationProvider {
}
