package com.meetme.gson.adapters.kotlin

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaType

class DeserializationBinder<T>(
	val isStrict: Boolean,
	val gson: Gson,
	val type: TypeToken<T>,
	val rawTypeKotlin: KClass<T & Any>,
	kotlinDeclaredConstructor: KFunction<T & Any>
) {
	val constructor = kotlinDeclaredConstructor

	/** Forces the bindings to be generated; throws if the model can't be bound. */
	val isValid: Boolean by lazy { bindings.size >= 0 }

	/**
	 * Constructor parameters come first, in declaration order, with a null slot for an optional
	 * parameter that has no property; remaining mutable properties follow in no set order.
	 */
	val bindings: List<KotlinTypeAdapter.Binding<*>?> by lazy {
		val rawType: Class<in T> = type.rawType

		if (rawTypeKotlin.isAbstract) {
			throw IllegalArgumentException("Cannot serialize abstract class ${rawType.name}")
		}
		if (rawTypeKotlin.isInner) {
			throw IllegalArgumentException("Cannot serialize inner class ${rawType.name}")
		}
		if (rawType.isLocalClass) {
			throw IllegalArgumentException("Cannot serialize local class or object expression " +
				rawType.name)
		}
		if (rawTypeKotlin.objectInstance != null) {
			throw IllegalArgumentException("Cannot serialize object declaration ${rawType.name}")
		}

		// Map of constructor parameters by name.
		val parameterMap = constructor.parameters
			.associateBy { it.name }

		// Lazy access to field map -- it's only needed if no property or parameter annotation exists.
		val fieldsMap by lazy {
			LinkedHashMap<String, Field>()
				.apply{ allFieldsByName(rawType, this) }
		}

		// Allows private constructors to be called.
		constructor.isAccessible = true

		val allBindings = mutableMapOf<String?, KotlinTypeAdapter.Binding<*>>()

		rawTypeKotlin.memberProperties.forEach { field ->
			val parameter = parameterMap[field.name]
			val javaModifiers = field.javaField?.modifiers ?: 0

			// Transient properties never bind, so a required constructor parameter for one could
			// never be filled.
			if (Modifier.isTransient(javaModifiers)) {
				if (parameter != null && !parameter.isOptional) {
					throw IllegalArgumentException("No default value for transient constructor $parameter")
				}
				return@forEach // Skip this field
			}

			if (parameter != null &&
				parameter.type != field.returnType) {
				throw IllegalArgumentException(
					"'${field.name}' has a constructor parameter of type ${parameter.type} " +
						"but a property of type ${field.returnType}.")
			}

			// Always look to annotations first, either on the property itself or the matching
			// constructor
			// parameter in the case of data classes. If null, fall back to the backing field's
			// @SerializedName.
			var serializedName: SerializedName? =
				field.annotations
					.filterIsInstance<SerializedName>()
					.firstOrNull()
					?: if (parameter != null) {
						parameter.annotations
							.filterIsInstance<SerializedName>()
							.firstOrNull()
					} else {
						null
					}

			if (serializedName == null) {
				// Look up the backing field annotations as a fallback.
				serializedName =
					fieldsMap[field.name]
						?.getAnnotation(SerializedName::class.java)
			}

			// A read-only property outside the constructor has nowhere to receive a value, so it
			// gets no binding.
			if (field !is KMutableProperty1 &&
				parameter == null) {
				// Non-constructor property -- skip for this, but check if it has
				// an annotation. If it does and strict is true, complain.
				if (isStrict &&
					serializedName != null) {
					throw IllegalArgumentException(
						"Non-constructor, annotated field '$field' must be mutable (var)")
				}
			} else { // Or, field is mutable or a constructor parameter
				// Constructor parameters are set through the constructor, so only a field-set
				// property needs its backing field opened.
				if (parameter == null &&
					serializedName != null) {
					// Only need to change the field accessible if the field is the one that
					// Gson will set.
					try {
						field.isAccessible = true // Set the backing field accessible
					} catch (e: Error) {
						throw NoSuchFieldError(
							"Unable to access member property's backing field for '$field': " +
								"$e.\nThis could be caused by Proguard renaming a data class's " +
								"backing fields.")
					}
				}

				val name = serializedName?.value ?: field.name
				val alternate = serializedName?.alternate ?: emptyArray<String>()

				// Resolving the Java type can throw an Error; an unannotated property is then
				// dropped silently, while an annotated one rethrows.
				val fieldType = try {
					field.returnType.javaType
				} catch (e: Error) {
					if (serializedName != null) {
						throw e
					}
					return@forEach
				}
				val typeToken = TypeToken.get(fieldType)
				@Suppress("UNCHECKED_CAST")
				val adapter = gson.getAdapter(typeToken) as TypeAdapter<Any?>

				// Keyed by Kotlin property name rather than serialized name, because the later
				// lookup matches constructor parameter names.
				allBindings[field.name] = KotlinTypeAdapter.Binding(
					name,
					adapter,
					field,
					parameter,
					rawType.simpleName,
					alternate.toList())
			}
		}

		// Look up bindings for all the properties. Use the ordered list of parameters to yield
		// an ordered list of bindings.
		mutableListOf<KotlinTypeAdapter.Binding<*>?>().apply {
			constructor.parameters.forEach { parameter ->
				val arg = parameter.name

				@Suppress("USELESS_CAST") // Either type adapter binding or potentially null
				val binding = allBindings.remove(arg) ?: null
				if (binding == null &&
					!parameter.isOptional) {
					throw IllegalArgumentException("No property for required constructor $parameter")
				}
				add(binding)
			}

			// Any remaining bindings can be added without any sort of alignment.
			addAll(allBindings.values)
		}
	}
}

/** Collects the declared fields of [type] and its superclasses by name; subclass fields win. */
fun allFieldsByName(type: Class<*>, map: LinkedHashMap<String, Field>) {
	type.declaredFields.forEach {
		// Subclasses are visited first, so a shadowed superclass field never replaces the subclass
		// field of the same name.
		if (map[it.name] == null) {
			map[it.name] = it
		}
	}
	type.superclass?.let { allFieldsByName(it, map) }
}
