/*
 * Maps the Parse class SNSChat to a BaseSnsObject subclass with no members.
 */
package io.wondrous.sns.api.parse.model;

import com.parse.ParseClassName;

@ParseClassName("SNSChat")
public class ParseSnsChat extends BaseSnsObject {
}
