/*
 * Declares an empty private abstract class with no members or bindings.
 */
package io.wondrous.sns.levels.progress.streamer

private abstract class LevelStreamerProgressBindModule {
}
