package io.wondrous.sns.api.tmg.announcement.model

/**
 * An announcement item; its "type" field picks the concrete kind when parsing.
 */
abstract class TmgAnnouncement
