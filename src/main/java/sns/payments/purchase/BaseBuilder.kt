/*
 * Self-typed generic base for builders, where T is the built type and B is the concrete builder
 * subclass.
 */
package sns.payments.purchase

abstract class BaseBuilder<T : Any, B : BaseBuilder<T, B>>
