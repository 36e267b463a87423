package io.wondrous.sns.broadcast.diamond.milestone.history

/**
 * Called with the user id of a user tapped in a milestone row (null for a row without a sender
 * profile).
 */
fun interface OnUserClickListener {
    operator fun invoke(userId: String?)
}
