/*
 * Builds the link rules that make chat text clickable, sends each kind of match to its presenter
 * callback, and draws every match in the link colour with an underline.
 */
package com.rensavik.android.chat

import android.net.Uri
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns

object ChatHelper {

    fun linkify(presenter: ChatContract.Presenter): CustomLinkify {
        return CustomLinkify.with(CustomPatterns.HRNT_LINK_PATTERN, { url ->
            val uri = Uri.parse(url)
            presenter.onHornetLinkClick(uri)
        }).andWith(CustomPatterns.HASHTAG_PATTERN, { hashtag ->
            presenter.onHashtagClick(hashtag)
        }).andWith(CustomPatterns.USERNAME_PATTERN, { username ->
            presenter.onUsernameClick(username.removePrefix("@"))
        }).andWith(CustomPatterns.MARKDOWN_URLS_PATTERN,
                { url -> presenter.onMarkDownLinkClicked(url)},
                matchTransformation = { matcher ->  CustomLinkify.TransformedMatch(matcher.group(1), matcher.group(2)) })
                .useLinkColourForMatches(true)
                .useUnderlineForMatches(true)
    }

}
