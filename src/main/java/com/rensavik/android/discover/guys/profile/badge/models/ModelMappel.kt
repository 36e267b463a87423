/*
 * Turns a network HornetBadgeCard into a HornetBadgeCardModel by copying each field. A null card
 * or null field becomes an empty string or false, so the model's default title and body are always
 * replaced.
 */
package com.rensavik.android.discover.guys.profile.badge.models

import com.rensavik.android.models.net.response.HornetBadgeCard

object ModelMappel {

    fun toHornetBadgeContentModel(input: HornetBadgeCard?) : HornetBadgeCardModel {
        val model =HornetBadgeCardModel()
        model.titleText = input?.title ?: ""
        model.bodyText = input?.body ?: ""
        // The three button fields stay null rather than empty when missing.
        model.buttonText = input?.button_text
        model.buttonAction = input?.button_action
        model.buttonBgColor = input?.button_bg_color
        model.iconPath = input?.icon ?: ""
        model.iconBgColor = input?.icon_bg_color ?: ""
        model.isComplete = input?.complete ?: false

        return model
    }

}
