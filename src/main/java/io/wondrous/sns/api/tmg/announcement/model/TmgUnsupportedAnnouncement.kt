package io.wondrous.sns.api.tmg.announcement.model

/**
 * An announcement of a type that this version does not know; it is parsed so that the rest of
 * the list survives, and then left out.
 */
class TmgUnsupportedAnnouncement : TmgAnnouncement()
