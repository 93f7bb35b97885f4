/*
 * Packs several deferred computations into one function object: the integer id picks the branch,
 * and data is cast to the type that branch expects. Id 0 builds an intersection scope over a type
 * parameter's upper bounds, and 1 gathers every contributed function and variable of a member
 * scope. Id 2 reads a lazily held member list, and any other id derives a locked copy of a
 * renderer's options. If id and the type of data do not match, invoking it fails with
 * ClassCastException.
 */
package descriptors

import builtins.BuiltinFqNames
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import renderer.OptionProperty
import renderer.Renderer
import renderer.RendererOptions
import scopes.ScopeRequest
import scopes.TypeIntersectionScopes

/**
 * Lazily computed value; [id] selects which computation runs on [data].
 */
class DeferredComputation(val id: Int, val data: Any?) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (id) {
            0 -> {
                val request = data as ScopeRequest
                // The message names the type parameter and is passed along with the bounds to
                // label the resulting scope.
                val message = "Scope for type parameter " + (request.name as Name).asString()
                TypeIntersectionScopes.create((request.descriptor as TypeParameterBase).upperBounds, message)
            }
            1 -> {
                val scope = data as NamedMemberScope
                // Collecting into a HashSet drops duplicate descriptors returned under different
                // names.
                val result: MutableCollection<Any?> = HashSet()
                for (name in scope.owner.memberNames.invoke() as Set<Name>) {
                    val location = NoLookupLocation.FOR_NON_TRACKED_SCOPE
                    result.addAll(scope.getContributedFunctions(name, location))
                    result.addAll(scope.getContributedVariables(name, location))
                }
                result
            }
            2 -> (data as LazyMembers).members.value as List<*>
            else -> {
                // Copies every option property, then extends the excluded annotations and locks the copy
                val options = (data as Renderer).options
                val copy = RendererOptions()
                val declaredFields = RendererOptions::class.java.declaredFields
                for (field in declaredFields) {
                    // 8 is the static bit of java.lang.reflect.Modifier, so only instance fields
                    // are copied and static constants are skipped.
                    if ((field.modifiers and 8) == 0) {
                        field.isAccessible = true
                        val property = field.get(options) as? OptionProperty
                        if (property != null) {
                            val name = field.name
                            name.startsWith("is", false)
                            val ownerClass = Reflection.getOrCreateKotlinClass(RendererOptions::class.java)
                            field.name
                            val name2 = field.name
                            if (name2.length > 0) {
                                Character.toUpperCase(name2[0])
                                name2.substring(1)
                            }
                            CallableReference.NO_RECEIVER
                            (ownerClass as ClassReference).jClass
                            val value = property.value
                            // Each option gets a new property bound to the copy that holds the
                            // same current value, so the copy shares no property objects with the
                            // source options.
                            field.set(copy, OptionProperty(value, copy))
                        }
                    }
                }
                Renderer.DEFAULT
                // The two function-type annotation names are appended to whatever the copy already
                // excludes.
                val excluded = copy.excludedAnnotations() +
                        listOf(BuiltinFqNames.extensionFunctionType, BuiltinFqNames.contextFunctionTypeParams)
                val excludedProperty = RendererOptions.PROPERTIES[36]
                copy.excludedAnnotationsDelegate.setValue(excluded, excludedProperty)
                // Locked is set only after every change to the copy, including the exclusion
                // update, and before the Renderer is built from it.
                copy.locked = true
                Renderer(copy)
            }
        }
    }
}
