/*
 * Maps the Parse class SNSDiamond to a BaseSnsObject subclass with no members.
 */
package io.wondrous.sns.api.parse.model;

import com.parse.ParseClassName;

@ParseClassName("SNSDiamond")
public class ParseSnsDiamond extends BaseSnsObject {

}
