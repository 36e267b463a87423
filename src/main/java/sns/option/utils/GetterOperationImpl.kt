/*
 * Implements GetterOperation by holding a lookup function from key to value.
 */
package sns.option.utils

class GetterOperationImpl<K, V>(@JvmField val getter: (K) -> V) : GetterOperation<K, V>
