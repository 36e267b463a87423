package io.wondrous.sns.chat.input

/**
 * The new-gifter bonus can't be sent: the user's inventory lacks an item the bonus config requires.
 */
class UnableToSendNewGifterBonusException : Exception("Unable to send the new gifter bonus")
