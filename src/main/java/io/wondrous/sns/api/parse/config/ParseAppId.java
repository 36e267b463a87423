/*
 * Typed string wrapper used as the application id binding type.
 */
package io.wondrous.sns.api.parse.config;

public class ParseAppId extends StringValue {}
