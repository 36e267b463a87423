/*
 * Maps the Parse class SNSFreeGift to a BaseSnsObject subclass with no members.
 */
package io.wondrous.sns.api.parse.model;

import com.parse.ParseClassName;

@ParseClassName("SNSFreeGift")
public class ParseSnsFreeGift extends BaseSnsObject {}
