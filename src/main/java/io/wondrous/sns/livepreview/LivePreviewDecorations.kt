/*
 * Declares LivePreviewDecorations as a class with no members.
 */
package io.wondrous.sns.livepreview

class LivePreviewDecorations
