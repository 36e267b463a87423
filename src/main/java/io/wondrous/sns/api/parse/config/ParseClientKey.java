/*
 * Typed string wrapper used as the client key binding type.
 */
package io.wondrous.sns.api.parse.config;

public class ParseClientKey extends StringValue {}
