/*
 * Typed string wrapper used as the server URL binding type.
 */
package io.wondrous.sns.api.parse.config;

public class ParseServerUrl extends StringValue {}
