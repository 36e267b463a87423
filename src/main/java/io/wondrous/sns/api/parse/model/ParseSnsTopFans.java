/*
 * Maps the Parse class SNSTopFans to a BaseSnsObject subclass with no members.
 */
package io.wondrous.sns.api.parse.model;

import com.parse.ParseClassName;

@ParseClassName("SNSTopFans")
public class ParseSnsTopFans extends BaseSnsObject {}
