/*
 * Maps the Parse class SNSBouncer to a BaseSnsObject subclass with no members.
 */
package io.wondrous.sns.api.parse.model;

import com.parse.ParseClassName;

@ParseClassName("SNSBouncer")
public class ParseSnsBouncer extends BaseSnsObject {

}
