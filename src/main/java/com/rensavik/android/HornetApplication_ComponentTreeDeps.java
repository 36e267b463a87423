/*
 * Empty final class that carries only the component-tree annotation.
 */
package com.rensavik.android;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

@ComponentTreeDeps
public final class HornetApplication_ComponentTreeDeps {
}
