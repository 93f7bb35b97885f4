/*
 * Reflects any object's Kotlin properties into a HashMap of query parameters, keeping only those
 * that carry a value. getNoDefaultMemberVariables and scope are other names for the same
 * conversion.
 */
package app.reflect

import kotlin.reflect.full.memberProperties

/**
 * The object's properties that carry a value, as query parameters: null, empty or all-null
 * collections, blank strings and false are left out, null elements dropped.
 */
fun Any.toMap(): HashMap<String, Any> {
    val params = HashMap<String, Any>()
    for (property in this::class.memberProperties) {
        var value = property.getter.call(this)
        // For example, a false flag, an empty list and a list holding only nulls are all dropped,
        // while 0, true and "x" are kept.
        val include = when (value) {
            null -> false
            is Collection<*> -> value.isNotEmpty() && value.any { it != null }
            is String -> value.isNotBlank()
            is Boolean -> value
            else -> true
        }
        if (include) {
            if (value is Collection<*>) {
                // The filtered copy replaces the original, so a list [1, null, 2] is sent as [1,
                // 2].
                value = value.filterNotNull()
            }
            params[property.name] = value as Any
        }
    }
    return params
}

fun Any.getNoDefaultMemberVariables(): HashMap<String, Any> = toMap()

fun Any.scope(): HashMap<String, Any> = toMap()
