/*
 * A single stateless payload instance for modules that carry no data.
 */
package io.wondrous.sns.profile.modular.data

object ProfileModuleNoopPayload : ProfileModulePayload
