/*
 * Declares an empty, deprecated class with no members or behaviour.
 */
package com.rensavik.android.features.boost.boost_video.feed.button

@Deprecated("")
class BoostVideoEntryButtonViewHelper
