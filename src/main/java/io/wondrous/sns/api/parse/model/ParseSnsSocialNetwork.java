/*
 * Maps the Parse class SNSSocialNetwork to a BaseSnsObject subclass with no members.
 */
package io.wondrous.sns.api.parse.model;

import com.parse.ParseClassName;

@ParseClassName("SNSSocialNetwork")
public class ParseSnsSocialNetwork extends BaseSnsObject {

}
