package io.wondrous.sns.data.messages

/**
 * The next-date game [gameId] ended; the message carries no other data.
 */
class TmgNextDateEndedMessage : TmgNextDateMessage()
