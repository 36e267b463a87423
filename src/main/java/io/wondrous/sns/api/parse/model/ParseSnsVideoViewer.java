/*
 * Maps the Parse class SNSVideoViewer to a BaseSnsObject subclass with no members.
 */
package io.wondrous.sns.api.parse.model;

import com.parse.ParseClassName;

@ParseClassName("SNSVideoViewer")
public class ParseSnsVideoViewer extends BaseSnsObject {

}
