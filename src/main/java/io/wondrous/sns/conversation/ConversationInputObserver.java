/*
 * Recomputes the chat input bar's derived LiveData when one source emits. The view model builds
 * one instance per source, with a classId; the matching case casts the emitted value to that
 * source's type and reads the rest of the state from the view model's current values. Several
 * cases feed one output and each re-checks the other inputs, so a change to any input re-evaluates
 * the same rule. Cases 15, 16, 18 and 19 write isCameraVisible; 0, 17 and 20 write
 * isVideoCallingVisible; 5 to 9 write shouldShowVideoCallChatTooltip. Case 14 and the default case
 * form the send path: a pending message goes to sendMessage, and that emission clears the text.
 */
package io.wondrous.sns.conversation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meetme.util.Strings;

public final class ConversationInputObserver implements Observer {

    /**
     * Must match the LiveData this instance is attached to, because each case casts the emitted
     * value to the type it expects.
     */
    private final int classId;
    private final ConversationInputViewModel viewModel;

    public ConversationInputObserver(ConversationInputViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.classId) {
            case 0: {
                 Boolean isEnabled = (Boolean) t;

                 // A conversation that is still null counts as allowed here. Case 20 is stricter
                 // and writes false for a null conversation.
                 boolean allowMessageModified =
                         viewModel.mConversation.getValue() == null
                         || viewModel.mConversation.getValue().isVideoCallingEnabled;

                 // The button is shown only with input enabled, no typed text and the keyboard not
                 // open. If any check fails, nothing is written and the button keeps its previous
                 // visibility.
                 if (allowMessageModified
                         && Boolean.TRUE.equals(viewModel.mIsInputEnabled.getValue())
                         && Strings.isEmpty(viewModel.mMessageText.getValue())
                         && !Boolean.TRUE.equals(viewModel.mIsKeyboardOpen.getValue())) {
                     viewModel.isVideoCallingVisible.setValue(Boolean.TRUE.equals(isEnabled));
                 }
                 return;
            }
            case 1: {
                 ConversationModel user = (ConversationModel) t;
                 MutableLiveData value= viewModel.isGiftsVisible;
                 // No conversation, or gifts turned off for it, hides gifts. Otherwise gifts show
                 // for any typing status except TEXT, including a status that is still null.
                 if (user == null || !user.isGiftsEnabled) {
                     value.setValue(new VisibilityChange(false, false));
                 } else if (viewModel.typingStatus.getValue() != ConversationMessageType.TEXT) {
                     // Leave the visibility unchanged while a text message is being typed
                     value.setValue(new VisibilityChange(true, false));
                 }
                 return;
            }
            case 2: {
                 String text = (String) t;

                 MutableLiveData value = viewModel.isGiftsVisible;
                 // With no conversation, or gifts off, nothing is written, so the hidden state
                 // from case 1 stays.
                 if (viewModel.mConversation.getValue() != null && viewModel.mConversation.getValue().isGiftsEnabled) {
                     if (Strings.isEmpty(text)) {
                         // isGiftsEnabled was already checked, so the first argument is always
                         // true in this branch. Clearing the text therefore brings gifts back, and
                         // any typed text hides them.
                         value.setValue(new VisibilityChange(Boolean.TRUE.equals(viewModel.mConversation.getValue().isGiftsEnabled), true));
                     } else {
                         value.setValue(new VisibilityChange(false, false));
                     }
                 }
                 return;
            }
            case 3: {
                 ConversationModel user = (ConversationModel) t;
                 // The conversation's sticker flag alone decides; a null conversation hides
                 // stickers.
                 viewModel.isStickersVisible.setValue(user != null && user.isStickersEnabled);
                 return;
            }
            case 4: {
                 String text = (String) t;

                 // The send button follows whether the text is empty, so it disappears when the
                 // default case clears the text after a send.
                 viewModel.isSendVisible.setValue(!Strings.isEmpty(text));
                 return;
            }
            case 5: {
                 Boolean isVideoCallVisible = (Boolean) t;
                 // Cases 5 to 9 share one rule. The tooltip shows when video calling is visible
                 // and enabled for the far user, a chat is present, the tooltip config is on and
                 // the show count is under its limit. Each case requires the other four to be TRUE
                 // and writes its own value; the emitted Boolean is unboxed, so it must be
                 // non-null.
                 if (Boolean.TRUE.equals(viewModel.isVideoCallingEnabledForUser.getValue())
                         && Boolean.TRUE.equals(viewModel.mChatPresent.getValue())
                         && Boolean.TRUE.equals(viewModel.mIsVideoCallChatTooltipEnabled.getValue())
                         && Boolean.TRUE.equals(viewModel.mIsVideoCallChatTooltipShowCountValid.getValue())) {
                     viewModel.shouldShowVideoCallChatTooltip.setValue(isVideoCallVisible.booleanValue());
                 }
                 return;
            }
            case 6: {
                 Boolean isVideoCallingEnabledForUser = (Boolean) t;
                 if (Boolean.TRUE.equals(viewModel.isVideoCallingVisible.getValue())
                         && Boolean.TRUE.equals(viewModel.mChatPresent.getValue())
                         && Boolean.TRUE.equals(viewModel.mIsVideoCallChatTooltipEnabled.getValue())
                         && Boolean.TRUE.equals(viewModel.mIsVideoCallChatTooltipShowCountValid.getValue())) {
                     viewModel.shouldShowVideoCallChatTooltip.setValue(isVideoCallingEnabledForUser.booleanValue());
                 }
                 return;
            }
            case 7: {
                 Boolean isChatEnabled = (Boolean) t;
                 if (Boolean.TRUE.equals(viewModel.isVideoCallingVisible.getValue())
                         && Boolean.TRUE.equals(viewModel.isVideoCallingEnabledForUser.getValue())
                         && Boolean.TRUE.equals(viewModel.mIsVideoCallChatTooltipEnabled.getValue())
                         && Boolean.TRUE.equals(viewModel.mIsVideoCallChatTooltipShowCountValid.getValue())) {
                     viewModel.shouldShowVideoCallChatTooltip.setValue(isChatEnabled.booleanValue());
                 }
                 return;
            }
            case 8: {
                 Boolean isTooltipEnabled = (Boolean) t;
                 if (Boolean.TRUE.equals(viewModel.isVideoCallingVisible.getValue())
                         && Boolean.TRUE.equals(viewModel.isVideoCallingEnabledForUser.getValue())
                         && Boolean.TRUE.equals(viewModel.mChatPresent.getValue())
                         && Boolean.TRUE.equals(viewModel.mIsVideoCallChatTooltipShowCountValid.getValue())) {
                     viewModel.shouldShowVideoCallChatTooltip.setValue(isTooltipEnabled.booleanValue());
                 }
                 return;
            }
            case 9: {
                 Boolean isTooltipCountValid = (Boolean) t;
                 if (Boolean.TRUE.equals(viewModel.isVideoCallingVisible.getValue())
                         && Boolean.TRUE.equals(viewModel.isVideoCallingEnabledForUser.getValue())
                         && Boolean.TRUE.equals(viewModel.mChatPresent.getValue())
                         && Boolean.TRUE.equals(viewModel.mIsVideoCallChatTooltipEnabled.getValue())) {
                     viewModel.shouldShowVideoCallChatTooltip.setValue(isTooltipCountValid.booleanValue());
                 }
                 return;
            }
            case 10: {
                 Integer tooltipTextType = (Integer) t;
                 // The config's text type is published only while the tooltip is shown. Case 11
                 // republishes the stored type once the tooltip turns on, so the type arrives
                 // whichever input comes last. Hiding the tooltip leaves the last type in place.
                 if (Boolean.TRUE.equals(viewModel.shouldShowVideoCallChatTooltip.getValue())) {
                     viewModel.videoCallChatTooltipTextType.setValue(tooltipTextType);
                 }
                 return;
            }
            case 11: {
                 Boolean shouldShowVideoCallChatTooltip = (Boolean) t;
                 // Exits while no text type has arrived from config or the tooltip is hidden.
                 // Otherwise it copies the config type into the output.
                 if (viewModel.mVideoCallChatTooltipTextType.getValue() == null || !shouldShowVideoCallChatTooltip) {
                     return;
                 }
                 viewModel.videoCallChatTooltipTextType.setValue(viewModel.mVideoCallChatTooltipTextType.getValue());
                 return;
            }
            case 12: {
                 Integer chatIconType = (Integer) t;
                 // Same pattern as cases 10 and 11, with isVideoCallingVisible in place of the
                 // tooltip flag, feeding videoCallChatIconType.
                 if (Boolean.TRUE.equals(viewModel.isVideoCallingVisible.getValue())) {
                     viewModel.videoCallChatIconType.setValue(chatIconType);
                 }
                 return;
            }
            case 13: {
                 Boolean isVideoCallingVisible = (Boolean) t;
                 if (viewModel.mVideoCallChatIconType.getValue() == null || !isVideoCallingVisible) {
                     return;
                 }
                 viewModel.videoCallChatIconType.setValue(viewModel.mVideoCallChatIconType.getValue());
                 return;
            }
            case 14: {
                 ChatMessage pendingMessage = (ChatMessage) t;
                 ConversationInputViewModel vm = viewModel;
                 // This emission reaches mMessageText through its sendMessage source (the default
                 // case), which clears the input. The typing status then returns to NONE.
                 vm.sendMessage.setValue(pendingMessage);
                 vm.mTypingStatusSubject.onNext(ConversationMessageType.NONE);
                 return;
            }
            case 15: {
                 ConversationModel user = (ConversationModel) t;
                 // Only the conversation's photo flag decides here; a null conversation hides the
                 // camera.
                 viewModel.isCameraVisible.setValue(user != null && user.isPhotosEnabled);
                 return;
            }
            case 16: {
                 Boolean keyboardOpen = (Boolean) t;
                 ConversationInputViewModel vm = viewModel;
                 if (vm.mConversation.getValue() != null && vm.mConversation.getValue().isPhotosEnabled
                         && Boolean.TRUE.equals(vm.mIsInputEnabled.getValue())
                         && Strings.isEmpty(vm.mMessageText.getValue())) {
                     // Photos, input and empty text are checked, but the keyboard is not. Opening
                     // the keyboard hides the camera and closing it shows it again.
                     vm.isCameraVisible.setValue(!Boolean.TRUE.equals(keyboardOpen));
                 }
                 return;
            }
            case 17: {
                 // The emitted value comes from mIsKeyboardOpen, so true (keyboard open) writes
                 // false. The button returns when the keyboard closes, provided the config,
                 // conversation, input and text checks still pass.
                 Boolean isVideoCallingEnabled = (Boolean) t;
                 ConversationInputViewModel vm =  viewModel;
                 boolean isAllowedMessageModifiedCheck =
                         vm.mConversation.getValue() == null
                                || vm.mConversation.getValue().isVideoCallingEnabled;

                 if (Boolean.TRUE.equals(vm.mIsVideoCallingEnabled.getValue())
                         && isAllowedMessageModifiedCheck
                         && Boolean.TRUE.equals(vm.mIsInputEnabled.getValue())
                         && Strings.isEmpty(vm.mMessageText.getValue())) {
                     vm.isVideoCallingVisible.setValue(!Boolean.TRUE.equals(isVideoCallingEnabled));
                 }
                 return;
            }
            case 18: {
                 String text = (String) t;

                 ConversationInputViewModel vm =  viewModel;
                 if (vm.mConversation.getValue() != null && vm.mConversation.getValue().isPhotosEnabled) {

                     if (Boolean.TRUE.equals(vm.mIsInputEnabled.getValue())
                             && !Boolean.TRUE.equals(vm.mIsKeyboardOpen.getValue())) {
                         // Inside this branch, any typed text hides the camera and empty text
                         // shows it again. This applies only while input is enabled and the
                         // keyboard is not open.
                         vm.isCameraVisible.setValue(Strings.isEmpty(text));
                     }
                 }
                 return;
            }
            case 19: {
                  Boolean isEnabled = (Boolean) t;

                  MutableLiveData value = viewModel.isCameraVisible;
                  if (viewModel.mConversation.getValue() != null
                          && viewModel.mConversation.getValue().isPhotosEnabled) {
                      if (!Boolean.TRUE.equals(viewModel.mIsKeyboardOpen.getValue())
                              && Strings.isEmpty(viewModel.mMessageText.getValue())) {
                          // Disabling input hides the camera. Re-enabling shows it only with the
                          // keyboard not open and no text.
                          value.setValue(Boolean.TRUE.equals(isEnabled));
                      }
                  }
                  return;
            }
            case 20: {
                 ConversationModel user = (ConversationModel) t;
                 ConversationInputViewModel vm =  viewModel;
                 if (Boolean.TRUE.equals(vm.mIsVideoCallingEnabled.getValue())
                         && Boolean.TRUE.equals(vm.mIsInputEnabled.getValue())
                         && Strings.isEmpty(vm.mMessageText.getValue())
                         && !Boolean.TRUE.equals(vm.mIsKeyboardOpen.getValue())) {
                     // Requires a non-null conversation with video calling enabled; a null
                     // conversation writes false.
                     vm.isVideoCallingVisible.setValue(user != null && user.isVideoCallingEnabled);
                 }
                 return;
            }
            case 21: {
                 Boolean isVideoCallingEnabledForUsers = (Boolean) t;

                 MutableLiveData value = viewModel.isVideoCallingEnabledForUser;
                 // While the config does not allow calling far users of that kind, the per-user
                 // flag is the inverse of the far-user flag. Example: far-user flag true writes
                 // false, and false writes true. When the config allows it, nothing is written
                 // here.
                 if (!Boolean.TRUE.equals(viewModel.mIsVideoCallingEnabledForSkoutUsers.getValue())) {
                     value.setValue(true ^ Boolean.TRUE.equals(isVideoCallingEnabledForUsers));
                 }
                 return;
            }
            case 22: {
                 Boolean isVideoCallingEnabledForUsersConfig = (Boolean) t;

                 MutableLiveData value = viewModel.isVideoCallingEnabledForUser;
                 // Runs only while the far-user flag is TRUE, and then copies the config value.
                 // Example: config false writes false.
                 if (Boolean.TRUE.equals(viewModel.mFarUserIsSkout.getValue())) {
                     value.setValue(Boolean.TRUE.equals(isVideoCallingEnabledForUsersConfig));
                 }
                 return;
            }
            case 23: {
                 // A null value counts as false, which hides the container.
                 viewModel.isTypingContainerVisible.setValue(Boolean.TRUE.equals((Boolean) t));
                 return;
            }
            case 24: {
                 viewModel.isSendContainerVisible.setValue(Boolean.TRUE.equals((Boolean) t));
                 return;
            }
            default: {
                 // Reached with classId 25, which is attached to sendMessage. Each sent message
                 // therefore clears the text, and that in turn updates the send, camera, gifts and
                 // video call buttons.
                 viewModel.mMessageText.setValue(null);
                 return;
            }
        }
    }
}
