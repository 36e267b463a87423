/*
 * Maps the Parse class SNSFavorite to a BaseSnsObject subclass with no members.
 */
package io.wondrous.sns.api.parse.model;

import com.parse.ParseClassName;

@ParseClassName("SNSFavorite")
public class ParseSnsFavorite extends BaseSnsObject {

}
