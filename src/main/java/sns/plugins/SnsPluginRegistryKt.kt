/*
 * Extension helpers on Context that reach the SnsPluginRegistry held by the SNS service locator
 * and register plugins into it. Plugins are either tied to a lifecycle through
 * LifecycleAwarePluginObserver or wrapped lazily in LazyPluginDelegate. The @JvmName call forms
 * expose the same operations to Java as static functions.
 */
@file:JvmName("SnsPluginRegistryKt")

package sns.plugins

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import io.wondrous.sns.services.AndroidServiceLocator
import sns.plugins.internal.LifecycleAwarePluginObserver

/**
 * When the plugin is added to or removed from the registry is left to
 * LifecycleAwarePluginObserver, driven by the owner's lifecycle events.
 */
fun SnsPluginRegistry.registerPlugin(plugin: SnsPlugin, owner: LifecycleOwner) =
    LifecycleAwarePluginObserver(
        this,
        plugin
    ).let(owner.lifecycle::addObserver)

fun Context.registerPluginLazy(init: () -> SnsPlugin) {
    AndroidServiceLocator.requireSnsLocator(this)
        .whenServiceAdded(SnsPluginRegistry::class.java) { provider ->
            val registry = provider.get()
            registry.plugins.add(LazyPluginDelegate(lazy(init)))
            // Querying extensions calls getExtensions on every registered plugin, which reads the
            // new delegate's lazy value, so init runs here; the result itself is discarded.
            registry.getExtensions(PluginRegistrationExtension.Descriptor).forEach { _ -> }
        }
}

/**
 * The call form of [Context.registerPluginLazy].
 */
@JvmName("registerPluginLazyCall")
fun registerPluginLazy(context: Context, init: () -> SnsPlugin) = context.registerPluginLazy(init)

fun Context.requirePluginRegistry(): SnsPluginRegistry =
    AndroidServiceLocator.requireSnsLocator(this).requireService(
        SnsPluginRegistry::class.java
    )

/**
 * The call form of [Context.requirePluginRegistry].
 */
@JvmName("requirePluginRegistryCall")
fun requirePluginRegistry(context: Context): SnsPluginRegistry = context.requirePluginRegistry()

fun Context.registerPlugin(plugin: SnsPlugin, owner: LifecycleOwner) =
    requirePluginRegistry().registerPlugin(plugin, owner)

/**
 * The call form of [Context.registerPlugin].
 */
@JvmName("registerPluginCall")
fun registerPlugin(context: Context, plugin: SnsPlugin, owner: LifecycleOwner): Unit =
    context.registerPlugin(plugin, owner)

/**
 * The extensions of this type that the plugins registered in [context]'s registry provide.
 */
@Suppress("UNCHECKED_CAST")
fun <T : SnsPluginExtension> SnsPluginExtensionDescriptor<out T>.extensions(context: Context): List<T> =
    context.requirePluginRegistry().getExtensions(this as SnsPluginExtensionDescriptor<T>)
