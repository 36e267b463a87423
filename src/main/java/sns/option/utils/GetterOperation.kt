package sns.option.utils

/**
 * An operation that reads the value of type [V] kept under a key of type [K]; [GetterOperationImpl]
 * carries it as a plain function.
 */
interface GetterOperation<K, V>
