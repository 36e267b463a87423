/*
 * Maps the Parse class SNSLike to a BaseSnsObject subclass with no members.
 */
package io.wondrous.sns.api.parse.model;

import com.parse.ParseClassName;

@ParseClassName("SNSLike")
public class ParseSnsLike extends BaseSnsObject {

}
