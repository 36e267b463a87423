/*
 * Maps the Parse class SNSVideo to a BaseSnsObject subclass with no members.
 */
package io.wondrous.sns.api.parse.model;

import com.parse.ParseClassName;

@ParseClassName("SNSVideo")
public class ParseSnsVideo extends BaseSnsObject {

}
