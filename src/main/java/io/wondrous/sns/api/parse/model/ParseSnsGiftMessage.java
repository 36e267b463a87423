/*
 * Maps the Parse class SNSGiftMessage to a BaseSnsObject subclass with no members.
 */
package io.wondrous.sns.api.parse.model;

import com.parse.ParseClassName;

@ParseClassName("SNSGiftMessage")
public class ParseSnsGiftMessage extends BaseSnsObject {

}
