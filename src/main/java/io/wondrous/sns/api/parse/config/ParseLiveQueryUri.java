/*
 * Typed string wrapper used as the live query URI binding type.
 */
package io.wondrous.sns.api.parse.config;

public class ParseLiveQueryUri extends StringValue {}
