/*
 * Defines the pledge pages in declaration order, each with a drawable, a title string, a message
 * string and a layout. A missing image or message holds the -1 marker, and only the intro supplies
 * its own layout instead of the shared page layout.
 */
package com.selvetor.safety

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import sns.core.R

/** Marks a page without an image or message; enum entries can't read the companion. */
private const val PAGE_NO_RESOURCE = -1

internal enum class SafetyPledgePage(
        @param:DrawableRes @field:DrawableRes val image: Int = PAGE_NO_RESOURCE,
        @param:StringRes @field:StringRes val title: Int,
        @param:StringRes @field:StringRes val message: Int = PAGE_NO_RESOURCE,
        @param:LayoutRes val layout: Int = R.layout.sns_safety_pledge_page) {
    /**
     * The intro keeps its message at the marker. The page view only looks up the message when its
     * layout has a message view.
     */
    INTRO(image = PAGE_NO_RESOURCE,
            title = R.string.sns_safety_pledge_intro_title,
            layout = R.layout.sns_safety_pledge_intro_page),
    MONEY(image = R.drawable.sns_safety_money,
            title = R.string.sns_safety_pledge_dont_send_money_title,
            message = R.string.sns_safety_pledge_dont_send_money_message),
    PERSONAL_INFO(image = R.drawable.sns_safety_phone,
            title = R.string.sns_safety_pledge_dont_share_personal_info_title,
            message = R.string.sns_safety_pledge_dont_share_personal_info_message),
    MEET_SAFELY(image = R.drawable.sns_safety_contact,
            title = R.string.sns_safety_pledge_meet_safely_title,
            message = R.string.sns_safety_pledge_meet_safely_message),
    ;

    companion object {
        /**
         * Exposes the file-private marker so the page view can compare against it.
         */
        const val NO_RESOURCE = PAGE_NO_RESOURCE
    }
}
