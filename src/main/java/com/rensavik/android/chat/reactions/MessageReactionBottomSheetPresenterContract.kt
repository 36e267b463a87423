/*
 * Presenter contract for the reaction bottom sheet; it declares no methods.
 */
package com.rensavik.android.chat.reactions

interface MessageReactionBottomSheetPresenterContract {
}
