/*
 * Maps the Parse class SNSChatMessage to a BaseSnsObject subclass with no members.
 */
package io.wondrous.sns.api.parse.model;

import com.parse.ParseClassName;

@ParseClassName("SNSChatMessage")
public class ParseSnsChatMessage extends BaseSnsObject {

}
