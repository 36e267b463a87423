package io.wondrous.sns.data.messages

/**
 * A next-date message of a type this client does not know; it keeps the common fields only.
 */
class TmgNextDateUnknownMessage : TmgNextDateMessage()
