package io.wondrous.sns.toolsmenu

import io.wondrous.sns.data.rx.Result

class ToolsMenuViewModelLambda10 : (Any, Any, Any) -> Any {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val liveConfig = p1 as Result<*>
        val levelsConfig = p2 as Result<*>
        val nextDateConfig = p3 as Result<*>
        // The casts are unchecked, so a wrong type argument shows up only where a Configs field is
        // read.
        return ToolsMenuViewModel.Configs(liveConfig.castTo(), levelsConfig.castTo(), nextDateConfig.castTo())
    }
}

// Lets the parameter types of Configs decide the type arguments of each result
@Suppress("UNCHECKED_CAST")
private fun <T> Any.castTo(): T = this as T
