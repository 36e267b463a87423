/*
 * Maps the Parse class SNSChatParticipant to a BaseSnsObject subclass with no members.
 */
package io.wondrous.sns.api.parse.model;

import com.parse.ParseClassName;

@ParseClassName("SNSChatParticipant")
public class ParseSnsChatParticipant extends BaseSnsObject {

}
