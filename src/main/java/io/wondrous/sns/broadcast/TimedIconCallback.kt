/*
 * Declares no members, so any class can implement it purely as a marker type.
 */
package io.wondrous.sns.broadcast

interface TimedIconCallback
