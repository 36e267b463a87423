package io.wondrous.sns.api.tmg.web

/**
 * Prepares web pages of the live SDK's backend for opening in a browser or web view.
 */
interface TmgWebApi {

    /**
     * Returns the url signed with the current user's access, or unchanged when there is none.
     */
    fun sign(url: String): String
}
