/*
 * Declares an empty final class with no fields or methods of its own.
 */
package io.wondrous.sns.api.parse.model;

public final class ParseLeaderboardSlice {
}
