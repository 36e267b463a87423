package io.wondrous.sns.photo

/**
 * Which user's photo to open, and from where: by image id or by position.
 */
sealed class PhotoParams
