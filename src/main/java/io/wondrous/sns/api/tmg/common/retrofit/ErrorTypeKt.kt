/*
 * Collects ErrorType annotations from an annotation array in order, flattening each ErrorTypes
 * container into its members and ignoring other annotations.
 */
@file:JvmName("ErrorTypeKt")

package io.wondrous.sns.api.tmg.common.retrofit

internal val Array<Annotation>.errorTypes: List<ErrorType>
    get() = fold(mutableListOf<ErrorType>()) { acc, it ->
        acc.apply {
            addAll(when (it) {
                is ErrorTypes -> it.value.toList()
                is ErrorType -> listOf(it)
                else -> emptyList()
            })
        }
    }
