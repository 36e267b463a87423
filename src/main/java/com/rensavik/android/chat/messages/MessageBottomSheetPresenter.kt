/*
 * Presenter for the message sheet. It hands the context and the shared API client from
 * HornetApiClientImpl.getInstance(context) to the base bottom-sheet presenter.
 */
package com.rensavik.android.chat.messages

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.rensavik.android.commons.components.bottom_sheet.HornetBottomSheetPresenter
import com.rensavik.android.features.message_reactions.MessageReactionInteractor
import com.rensavik.android.net.HornetApiClientImpl

@StabilityInferred(parameters = 0)
class MessageBottomSheetPresenter(context: Context,
                                  messageReactionInteractor: MessageReactionInteractor = MessageReactionInteractor.getInstance(context)) : HornetBottomSheetPresenter(context, HornetApiClientImpl.getInstance(context))
