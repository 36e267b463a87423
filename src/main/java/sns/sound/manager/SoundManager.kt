package sns.sound.manager

/**
 * Declares no members, so implementing it adds no required methods.
 */
interface SoundManager
