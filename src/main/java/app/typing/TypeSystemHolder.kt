/*
 * Serves as one object that plays several unrelated roles, chosen by the constructor: a type
 * checker context, a window insets listener for a bottom sheet, an action mode callback bridge, a
 * registry of named handler threads, a file lock and a callback remover. Each role keeps its state
 * in the two untyped fields first and second, and each method casts them to the types its role
 * expects, so a method works only on a holder built by the matching constructor. Most type system
 * methods forward to TypeSystemUtils; intersectTypes, isSubtypeConstructor and the bound lookups
 * carry logic of their own. The lazily created shared instance is built with kind 0, so it carries
 * the two concurrent maps that buildHandler and releaseHandler use.
 */
package app.typing

import actionmode.ActionModeCallbackHolder
import actionview.MenuWrapper
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.view.ActionMode
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsAnimation
import appcompat.CompatDelegate
import appcompat.FadeListener
import builtins.BuiltInTypes
import callbacks.ResultCallback
import callbacks.Subscription
import captured.CapturedConstructor
import captured.CapturedTypeImpl
import collection.KeyValueMap
import collection.LookupMap
import collection.ValueList
import com.google.android.material.bottomsheet.BottomSheetBehavior
import descriptors.Descriptor
import entries.DefaultEntryFactory
import entries.Entry
import errors.UnexpectedTypeException
import errortypes.ErrorTypeFactory
import errortypes.ErrorTypeKind
import factories.EntryFactories
import focus.FocusTracker
import graphics.InsetValues
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.nio.channels.FileChannel
import java.util.concurrent.ConcurrentHashMap
import lists.CollectionUtils
import lists.ListUtils
import logging.Logger
import markers.ArgumentList
import markers.CaptureStatus
import markers.CapturedTypeNode
import markers.TypeArgumentList
import markers.TypeArgumentsOwner
import markers.TypeBounds
import markers.TypeConstructorNode
import markers.TypeProjectionOwner
import markers.Variance
import menu.SupportMenu
import menu.WrappedMenu
import app.exception.LiteMessageException
import names.Identifier
import padding.RelativePadding
import params.TypeParameterOwner
import refs.RefVector
import registry.CallbackRegistry
import results.TaskResult
import sheet.SheetInsetsState
import slots.SlotKey
import special.SpecialType
import strings.StringUtils
import types.FlexibleType
import types.SimpleType
import types.TypeArgument
import types.TypeCheckerState
import types.TypeConstructor
import types.TypeDefinition
import types.TypeParameterDescriptor
import types.TypeUtils
import types.UnwrappedType
import typesystem.EqualityAxioms
import typesystem.IntersectionTypeFactory
import typesystem.SupertypesPolicy
import typesystem.TypeCapturer
import typesystem.TypeCheckerMarker
import typesystem.TypePreparator
import typesystem.TypeRefiner
import typesystem.TypeSystemUtils
import viewcompat.AnimationBoundsHelper
import viewcompat.ViewAnimations
import viewcompat.ViewCompatHelper
import viewcompat.WindowInsetsHolder
import viewcompat.WindowInsetsListener

class TypeSystemHolder : TypeCheckerMarker, WindowInsetsListener,
    ResultCallback {
    /**
     * Role tag set by each constructor; toString reads it and prints bounds only for 10. The
     * fixed-kind constructors set 1, 3, 8, 10, 11 or 15, and the others take it from the caller.
     */
    @JvmField
    val kind: Int
    /**
     * Second store of the role; its runtime type depends on the constructor, for example
     * EqualityAxioms for kind 1, a FileChannel once lockFile succeeds, or the map of handlers for
     * the default kinds. A method that reads it as the wrong type throws ClassCastException.
     */
    @JvmField
    var second: Any? = null
    /**
     * First store of the role, such as the constructor map for subtyping, the lock file path, the
     * SheetInsetsState for insets or the map of handler threads; each method casts it in the same
     * way as second.
     */
    @JvmField
    var first: Any? = null

    companion object {
        @Volatile
        var instance: TypeSystemHolder? = null
            get() {
        if (field == null) {
            synchronized(TypeSystemHolder::class.java) {
                if (field == null) {
                    field = TypeSystemHolder(0)
                }
            }
        }
        // Assigning null through the setter makes the next read build a fresh kind 0 holder.
        return field!!
    }
    }

    override fun isStubType(typeConstructor: TypeConstructorNode): Boolean {
        return TypeSystemUtils.isStubType(typeConstructor)
    }

    /**
     * Reads the value stored under key in the KeyValueMap held in second, as made for kind 4. A
     * missing key or an empty ValueList returns without change; a value that is not a ValueList
     * throws ClassCastException; a non-empty list throws NullPointerException when its first slot
     * is null and ClassCastException otherwise.
     */
    fun removeMultiValueEntry(key: SlotKey) {
        val current = (second as KeyValueMap<Any?, Any?>).get(key)
        if (current == null) return
        if (current !is ValueList<*>) throw ClassCastException()
        val content = current.content
        if (current.size > 0) {
            if (content[0] == null) {
                throw NullPointerException(
                    "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap"
                )
            }
            throw ClassCastException()
        }
    }

    override fun captureType(type: TypeProjectionOwner): SupertypesPolicy {
        return TypeSystemUtils.captureType(this, type)
    }

    /**
     * Builds the name as name.asString() followed by suffix, so "Main" with "Impl" gives
     * "MainImpl", wraps it in a LiteMessageException and passes it with this holder to a new
     * ActionModeCallbackHolder.
     */
    fun createNamedClass(name: Identifier, suffix: String): ActionModeCallbackHolder {
        val fullName = name.asString() + suffix
        val message = LiteMessageException(fullName)
        return ActionModeCallbackHolder(this, message)
    }

    override fun isSingleClassifierType(typeConstructor: TypeConstructorNode):Boolean {
        return TypeSystemUtils.isSingleClassifierType(typeConstructor)
    }

    /**
     * Compares the constructor of getLowerBoundOrUpper, which reads a flexible type through
     * getLowerBoundOfFlexible, with that of lowerBoundOf, which uses getLowerBound; both fall back
     * to the same upper bound lookup when the type is not flexible.
     */
    override fun hasDifferentBounds(type: TypeArgumentsOwner): Boolean {
        val lowerBound = this.getLowerBoundOrUpper(type)
        return TypeSystemUtils.typeConstructorOf(lowerBound) !=
            TypeSystemUtils.typeConstructorOf(
                this.lowerBoundOf(
                    type
                )
            )
    }

    override fun getTypeArgument(type: TypeArgumentsOwner, index: Int): TypeArgument {
        return TypeSystemUtils.getTypeArgument(type, index)
    }

    override fun getLowerBound(flexibleType: FlexibleType): SimpleType {
        return TypeSystemUtils.getLowerBound(flexibleType)
    }

    override fun isStarProjection(projection: TypeArgument): Boolean {
        return TypeSystemUtils.isStarProjection(projection)
    }

    override fun getUpperBoundOrNull(type: TypeArgumentsOwner): SimpleType? {
        return TypeSystemUtils.getUpperBoundOrNull(type)
    }

    override fun isPrimitiveType(type: TypeProjectionOwner): Boolean {
        return TypeSystemUtils.isPrimitiveType(
            TypeSystemUtils.typeConstructorOf(
                type
            )
        )
    }

    override fun typeConstructorOf(type: TypeProjectionOwner): TypeConstructor {
        return TypeSystemUtils.typeConstructorOf(type)
    }

    override fun isNothingConstructor(typeConstructor: TypeConstructorNode): Boolean {
        return TypeSystemUtils.isPrimitiveType(typeConstructor)
    }

    override fun isInlineClass(typeConstructor: TypeConstructorNode): Boolean {
        return TypeSystemUtils.isInlineClass(typeConstructor)
    }

    override fun argumentCount(type: TypeArgumentsOwner): Int {
        return TypeSystemUtils.argumentCount(type)
    }

    override fun getCapturedArgument(capturedConstructor: CapturedConstructor): TypeArgument {
        return TypeSystemUtils.getCapturedArgument(capturedConstructor)
    }

    override fun getClassifierScope(parameter: TypeParameterOwner): Variance {
        return TypeSystemUtils.getClassifierScope(parameter)
    }

    /**
     * Dispatches on the list's runtime kind: TypeBounds are read as type argument owners, an
     * ArgumentList is indexed directly, and any other implementation throws IllegalStateException
     * naming the list and its class.
     */
    override fun getArgumentAt(list: TypeArgumentList, index: Int): TypeArgument {
        if (list is TypeBounds) {
            return TypeSystemUtils.getTypeArgument(list as TypeArgumentsOwner, index)
        } else if (list is ArgumentList) {
            val argument =
                list.get(index)
            return argument as TypeArgument
        } else {
            throw IllegalStateException(
                (("unknown type argument list type: " + list + ", " + list::class).toString())
            )
        }
    }

    override fun isCapturedTypeConstructor(capturedType: CapturedTypeNode): Boolean {
        return capturedType is CapturedTypeImpl
    }

    override fun areEqualTypeConstructors(type: TypeProjectionOwner, other: TypeProjectionOwner): Boolean {
        return TypeSystemUtils.areEqualTypeConstructors(type, other)
    }

    override fun asCapturedProjection(projection: TypeArgument): UnwrappedType {
        return TypeSystemUtils.asCapturedProjection(this, projection)
    }

    override fun getUpperBoundOfProjection(projection: TypeArgument): Variance {
        return TypeSystemUtils.getUpperBoundOfProjection(projection)
    }

    override fun withNullability(type: TypeArgumentsOwner): TypeArgumentsOwner {
        return TypeSystemUtils.withNullability(this, type)
    }

    /**
     * True only when the constructor from getTypeConstructorOfUpper is a single classifier and the
     * type itself is not a special form.
     */
    override fun isDynamicBoundedType(type: TypeProjectionOwner): Boolean {
        return TypeSystemUtils.isSingleClassifierType(this.getTypeConstructorOfUpper(type)) &&
            !TypeSystemUtils.isSpecialForm(type)
    }

    override fun isTypeVariableConstructor(typeConstructor: TypeConstructorNode):Boolean {
        return TypeSystemUtils.isTypeVariableConstructor(typeConstructor)
    }

    /**
     * Intersects the given types. An empty list throws and a single type is returned as is.
     * Otherwise each type contributes a lower bound: a SimpleType itself, a FlexibleType its
     * lowerBound, and anything else throws UnexpectedTypeException. If any input is an error type,
     * the result is an error type that names the whole list.
     */
    override fun intersectTypes(types: ArrayList<*>): UnwrappedType {
        val size = types.size
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        if (size == 1) {
            return ListUtils.first(types) as UnwrappedType
        }
        // Capacity hint from collectionSizeOrDefault with 10 as the default, since the loop adds
        // exactly one lower bound per input.
        val lowerBounds = ArrayList<Any?>(
            CollectionUtils.collectionSizeOrDefault(
                types,
                10
            )
        )
        val iterator = types.iterator()
        var hasError = false
        var hasFlexible = false
        while (iterator.hasNext()) {
            val next = iterator.next() as UnwrappedType
            hasError = hasError || TypeUtils.isError(next)
            val lower: SimpleType
            if (next is SimpleType) {
                lower = next
            } else {
                if (next !is FlexibleType) {
                    throw UnexpectedTypeException(0)
                }
                lower = next.lowerBound
                hasFlexible = true
            }
            lowerBounds.add(lower)
        }
        // The error check runs after the loop, so an input of an unexpected kind still throws
        // before an error type can be returned.
        if (hasError) {
            return ErrorTypeFactory.create(
                ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES,
                types.toString()
            )
        }
        val factory = IntersectionTypeFactory.INSTANCE
        // Without flexible inputs the lower bounds are the inputs themselves, so a single
        // intersection is the result.
        if (!hasFlexible) {
            return factory.create(lowerBounds)
        }
        // Example: inputs [S, F(lo..up)] give lower bounds [S, lo] and, through upperIfFlexible,
        // upper bounds [S, up]; the result is the flexible type from the intersection of S and lo
        // to that of S and up.
        val upperBounds =
            ArrayList<Any?>(
                CollectionUtils.collectionSizeOrDefault(
                    types,
                    10
                )
            )
        val upperIterator = types.iterator()
        while (upperIterator.hasNext()) {
            upperBounds.add(
                TypeUtils.upperIfFlexible(
                    upperIterator.next() as UnwrappedType
                )
            )
        }
        return TypeUtils.flexibleType(factory.create(lowerBounds), factory.create(upperBounds))
    }

    override fun isEqualTypeParameter(parameter: TypeParameterOwner, typeConstructor: TypeConstructorNode):Boolean {
        return TypeSystemUtils.isEqualTypeParameter(parameter, typeConstructor)
    }

    /**
     * Constructors count as related here when they are equal, when the EqualityAxioms in second
     * declare them equal, or when the constructor map in first maps either one onto the other.
     * Both arguments must be TypeConstructor instances, or require throws
     * IllegalArgumentException.
     */
    override fun isSubtypeConstructor(c1: TypeConstructorNode, c2: TypeConstructorNode): Boolean {
        require(c1 is TypeConstructor) { "Failed requirement." }
        require(c2 is TypeConstructor) { "Failed requirement." }
        if (TypeSystemUtils.areEqual(c1, c2)) {
            return true
        } else {
            // The casts assume the kind 1 constructor that stores the map and the axioms; a null
            // map leaves only equality and the axioms to decide.
            val map = first as Map<*, *>?
            val axioms = second as EqualityAxioms
            if (axioms.equalConstructors(c1, c2)) {
                return true
            }
            if (map != null) {
                val firstMatch = map[c1] as TypeConstructor?
                val secondMatch = map[c2] as TypeConstructor?
                if ((firstMatch != null && firstMatch == c2) || (secondMatch != null && secondMatch == c1)) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * True when exactly one of the two lower bound lookups is marked nullable; hasDifferentBounds
     * shows how the two lookups differ.
     */
    override fun isNullableOrFlexible(type: UnwrappedType): Boolean {
        return TypeSystemUtils.isMarkedNullable(
            this.getLowerBoundOrUpper(type)
        ) !=
                TypeSystemUtils.isMarkedNullable(this.lowerBoundOf(type))
    }

    override fun lowerBoundIfFlexible(type: TypeProjectionOwner): SimpleType {
        val status = CaptureStatus.FOR_SUBTYPING
        return TypeSystemUtils.captureFromArguments(type)
    }

    override fun getLowerBoundOfFlexible(flexibleType: FlexibleType): SimpleType {
        return TypeSystemUtils.getLowerBoundOfFlexible(flexibleType)
    }

    override fun getErasedUpperBound(type: TypeProjectionOwner): SimpleType {
        return TypeSystemUtils.adjustNullability(type, false)
    }

    override fun countParameters(typeConstructor: TypeConstructorNode): Int {
        return TypeSystemUtils.countParameters(typeConstructor)
    }

    override fun isNonBoundCapturedType(capturedType: CapturedTypeNode): Boolean {
        return TypeSystemUtils.isNonBoundCapturedType(capturedType)
    }

    /**
     * Recomputes the sheet view's padding and margins from the insets, starting from the padding
     * saved in second rather than the view's current padding, so repeated calls do not add the
     * same inset twice. Requires first to be a SheetInsetsState whose behavior is a
     * BottomSheetBehavior and second to be a RelativePadding.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsHolder): WindowInsetsHolder {
        val state = first as SheetInsetsState
        val initialPadding = second as RelativePadding
        val start = initialPadding.start
        val end = initialPadding.end
        val bottom = initialPadding.bottom
        val impl = insets.impl
        // systemInsets supplies the top, left and right values used below; gestureInsets is read
        // only for its bottom.
        val systemInsets = impl.getInsets(519)
        val gestureInsets = impl.getInsets(32)
        val behavior = state.behavior as BottomSheetBehavior<*>
        val insetTop = systemInsets.top
        val insetRight = systemInsets.right
        val insetLeft = systemInsets.left
        behavior.x = insetTop
        // A layout direction of 1 is right-to-left, which swaps which of the saved start and end
        // paddings lands on each physical side.
        var isRtl =
            view.layoutDirection == 1
        val paddingBottom = view.paddingBottom
        val paddingLeft = view.paddingLeft
        val paddingRight = view.paddingRight
        val bottomEnabled = behavior.p
        var newPaddingBottom: Int
        // Example: a saved bottom padding of 16 and a bottom inset of 48 give 64; when the flag is
        // off the view's current bottom padding is kept.
        if (bottomEnabled) {
            behavior.w = insets.getBottomInset()
            newPaddingBottom = behavior.w + bottom
        } else {
            newPaddingBottom = paddingBottom
        }
        val leftEnabled = (behavior.q)
        var newPaddingLeft: Int
        // Left-to-right with start 8 and a left inset of 24 gives 32; right-to-left adds the saved
        // end padding instead.
        if (leftEnabled) {
            newPaddingLeft = (if (isRtl) end else start) + insetLeft
        } else {
            newPaddingLeft = paddingLeft
        }
        val rightEnabled = behavior.r
        var newPaddingRight: Int
        if (rightEnabled) {
            newPaddingRight = (if (isRtl) start else end) + insetRight
        } else {
            newPaddingRight = paddingRight
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Margins are written only when they differ, and layoutParams is reassigned only if
        // something changed, because assigning layoutParams requests a new layout.
        var changed = false
        if (behavior.t && layoutParams.leftMargin != insetLeft) {
            layoutParams.leftMargin = insetLeft
            changed = true
        }
        if (behavior.u && layoutParams.rightMargin != insetRight) {
            layoutParams.rightMargin = insetRight
            changed = true
        }
        // The top margin follows the top system inset only when this flag is set.
        if (behavior.v) {
            val topMargin = layoutParams.topMargin
            val newTopMargin = systemInsets.top
            if (topMargin != newTopMargin) {
                layoutParams.topMargin = newTopMargin
                changed = true
            }
        }
        if (changed) {
            view.layoutParams = layoutParams
        }
        // Top padding is kept as it is; only left, right and bottom come from the insets.
        view.setPadding(newPaddingLeft, view.paddingTop, newPaddingRight, newPaddingBottom)
        if (state.applyGestureInset) {
            behavior.n = gestureInsets.bottom
        }
        // L is called only when the bottom inset or the gesture inset was written to the behavior
        // above.
        if (bottomEnabled || state.applyGestureInset) {
            behavior.L()
        }
        return insets
    }

    override fun getDefinitelyNotNullType(type: TypeProjectionOwner): SimpleType {
        return TypeSystemUtils.adjustNullability(type, true)
    }

    /**
     * Always throws, so callers of this checker must not ask it for built-in types.
     */
    override fun getBuiltIns(): BuiltInTypes {
        throw UnsupportedOperationException("Not supported")
    }

    override fun getParameter(typeConstructor: TypeConstructorNode, index: Int): TypeParameterOwner {
        return TypeSystemUtils.getParameter(typeConstructor, index)
    }

    /**
     * Reads the upper bound property directly instead of going through TypeSystemUtils.
     */
    override fun getUpperBoundIfFlexible(flexibleType: FlexibleType): SimpleType {
        return flexibleType.upperBound
    }

    override fun getTypeCapturer(capturedType: CapturedTypeNode): TypeCapturer {
        return TypeSystemUtils.getTypeCapturer(capturedType)
    }

    override fun markCaptured(type: TypeProjectionOwner) {
        TypeSystemUtils.markCaptured(type)
    }

    /**
     * True only when an upper bound exists and TypeSystemUtils returns a non-null underlying type
     * for it; a type with no upper bound gives false.
     */
    override fun isInlineClassType(type: TypeArgumentsOwner): Boolean {
        val upperBoundOrNull = TypeSystemUtils.getUpperBoundOrNull(type)
        return (if (upperBoundOrNull != null) TypeSystemUtils.getInlineClassUnderlyingType(
            upperBoundOrNull
        ) else null) != null
    }

    override fun isDynamicType(type: TypeArgumentsOwner): Boolean {
        return TypeSystemUtils.isDynamicType(type)
    }

    override fun isNotNullType(type: TypeProjectionOwner): Boolean {
        return TypeSystemUtils.isTypeVariableConstructor(TypeSystemUtils.typeConstructorOf(type))
    }

    override fun getRefinedType(type: TypeArgumentsOwner): UnwrappedType {
        return TypeSystemUtils.getRefinedType(type)
    }

    override fun getCapturedTypeParameters(capturedType: CapturedTypeNode): UnwrappedType {
        return TypeSystemUtils.getCapturedTypeParameters(capturedType)
    }

    override fun getTypeDescriptor(type: TypeProjectionOwner): TypeArgumentList {
        return TypeSystemUtils.getTypeDescriptor(type)
    }

    override fun getCaptureStatus(capturedType: CapturedTypeNode): CaptureStatus {
        return TypeSystemUtils.getCaptureStatus(capturedType)
    }

    /**
     * Same dispatch as getArgumentAt: a TypeProjectionOwner is counted through argumentCount, an
     * ArgumentList by its size, and any other list throws IllegalStateException.
     */
    override fun getArgumentCount(list: TypeArgumentList): Int {
        if (list is TypeProjectionOwner) {
            return TypeSystemUtils.argumentCount(list as TypeArgumentsOwner)
        } else if (list is ArgumentList) {
            return list.size
        } else {
            throw IllegalStateException(
                (("unknown type argument list type: " + list + ", " + list::class).toString())
            )
        }
    }

    /**
     * True only when an upper bound exists and createCaptureType returns non-null for that bound
     * after upperIfFlexible; upperIfFlexible throws ClassCastException when the bound has no
     * original and is not TypeBounds.
     */
    override fun isMarkedNullable(type: TypeArgumentsOwner): Boolean {
        val upperBoundOrNull = TypeSystemUtils.getUpperBoundOrNull(type)
        return (if (upperBoundOrNull != null) TypeSystemUtils.createCaptureType(
            this,
            this.upperIfFlexible(upperBoundOrNull)
        ) else null) != null
    }

    override fun isErrorType(type: TypeProjectionOwner): Boolean {
        return TypeSystemUtils.getInlineClassUnderlyingType(type) != null
    }

    override fun isDenotableType(typeConstructor: TypeConstructorNode):Boolean {
        return TypeSystemUtils.isDenotableType(typeConstructor)
    }

    override fun createCaptureType(simpleType: SimpleType): CapturedTypeNode {
        return TypeSystemUtils.createCaptureType(this, simpleType)
    }

    /**
     * Removes the Subscription in first from the callbacks map of the CallbackRegistry in second;
     * the result argument is not read.
     */
    override fun removeFromCache(result: TaskResult) {
        ((second as CallbackRegistry).callbacks as MutableMap<Any?, Any?>).remove(first as Subscription)
    }

    /**
     * Does nothing; each constraint passed here is discarded.
     */
    override fun addSubtypeConstraint(type: TypeProjectionOwner, typeConstructor: TypeConstructorNode) {
    }

    override fun getTypeDefinition(type: TypeArgumentsOwner): TypeDefinition {
        return TypeSystemUtils.getTypeDefinition(type)
    }

    override fun intersectBounds(first: TypeBounds, second: TypeBounds): UnwrappedType {
        return TypeSystemUtils.intersectBounds(this, first, second)
    }

    /**
     * Bounds-checked access: for a type with 2 arguments, indices 0 and 1 return the argument,
     * while -1 and 2 return null instead of throwing.
     */
    override fun getArgumentOrNull(type: TypeProjectionOwner, index: Int): TypeArgument? {
        return if (index >= 0 && index < TypeSystemUtils.argumentCount(type)) {
            TypeSystemUtils.getTypeArgument(type, index)
        } else {
            null
        }
    }

    /**
     * Returns getLowerBound of the flexible view when there is one; otherwise falls back to the
     * upper bound, and the !! throws NullPointerException when neither is available.
     */
    override fun lowerBoundOf(type: TypeArgumentsOwner): SimpleType {
        val flexibleType = TypeSystemUtils.asFlexibleType(type)
        if (flexibleType != null) {
            val bound = TypeSystemUtils.getLowerBound(flexibleType)
            if (bound != null) {
                return bound
            }
        }
        var upperBoundOrNull = TypeSystemUtils.getUpperBoundOrNull(type)
        upperBoundOrNull!!
        return upperBoundOrNull
    }

    override fun captureFromProjection(type: TypeProjectionOwner): CapturedTypeNode {
        return TypeSystemUtils.createCaptureType(this, this.upperIfFlexible(type))
    }

    override fun getSupertypes(typeConstructor: TypeConstructorNode):Collection<*> {
        return TypeSystemUtils.getSupertypes(typeConstructor)
    }

    /**
     * Calls asFlexibleType and ignores the returned value.
     */
    override fun ensureExpandedType(type: TypeArgumentsOwner) {
        TypeSystemUtils.asFlexibleType(type)
    }

    override fun getDefaultType(descriptor: TypeParameterDescriptor): SimpleType? {
        return TypeSystemUtils.getUpperBoundOrNull(descriptor)
    }

    /**
     * Same fallback as lowerBoundOf, but the flexible side is read through
     * getLowerBoundOfFlexible.
     */
    override fun getLowerBoundOrUpper(type: TypeArgumentsOwner): SimpleType {
        val flexibleType = TypeSystemUtils.asFlexibleType(type)
        if (flexibleType != null) {
            val bound = TypeSystemUtils.getLowerBoundOfFlexible(flexibleType)
            if (bound != null) {
                return bound
            }
        }
        var upperBoundOrNull = TypeSystemUtils.getUpperBoundOrNull(type)
        upperBoundOrNull!!
        return upperBoundOrNull
    }

    override fun markNotNull(type: TypeProjectionOwner) {
        TypeSystemUtils.markNotNull(type)
    }

    // Returns the handler bound to the named thread, restarting the thread if it has ended.
    @Synchronized
    fun buildHandler(context: Context, s: String, handlerType: Int): MtMessageHandler? {
        // The whole body runs under the holder's monitor, so two callers asking for the same name
        // cannot create two threads for it. Any failure is logged and turns into a null result.
        try {
            // Requires a holder whose first and second are the concurrent maps made by the default
            // branch of constructor(kind), such as the shared instance.
            val threads = first as ConcurrentHashMap<String, MtHandlerThread>
            var handlerThread = threads[s]
            if (handlerThread == null) {
                handlerThread = MtHandlerThread(s)
                threads[s] = handlerThread
            }
            // A newly created thread is in state NEW and is started here; a running thread is left
            // alone, and the thread is always started before its looper is requested.
            if (handlerThread.state == Thread.State.NEW) {
                handlerThread.start()
            }
            val handlers = second as ConcurrentHashMap<String, MtMessageHandler>
            var handler = handlers[s]
            // An ended thread cannot be started again, so the old handler's queued messages and
            // callbacks are cleared and both the thread and its handler are replaced under the
            // same name.
            if (handlerThread.state == Thread.State.TERMINATED) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(
                        null
                    )
                }
                handlerThread =
                    MtHandlerThread(s)
                handlerThread.start()
                threads[s] = handlerThread
                handler = MtMessageHandler(handlerType, context, handlerThread.getLooper())
                handlers[s] = handler
                Logger.debug("MTHandler", "buildHandler\uff1a$s")
            }
            // First request for a live thread: the handler is built on that thread's looper and
            // cached, so later calls with the same name return the same handler.
            if (handler == null) {
                handler = MtMessageHandler(handlerType, context, handlerThread.getLooper())
                handlers[s] = handler
                Logger.debug("MTHandler", "buildHandler\uff1a$s")
            }
            return handler
        } catch (error: Throwable) {
            Logger.error("MTHandler", "buildHandler failed " + error.message)
            return null
        }
    }

    /**
     * Prefers the upper bound; without one it calls getLowerBoundOrUpper, which for a non-flexible
     * type tries the upper bound again and throws NullPointerException.
     */
    override fun getTypeConstructorOfUpper(type: TypeArgumentsOwner): TypeConstructor {
        var simpleType = TypeSystemUtils.getUpperBoundOrNull(type)
        if (simpleType == null) {
            simpleType = this.getLowerBoundOrUpper(type)
        }
        return TypeSystemUtils.typeConstructorOf(simpleType)
    }

    /**
     * Only kind 10, built from WindowInsetsAnimation.Bounds, prints its two InsetValues; every
     * other kind uses the default Object text.
     */
    override fun toString(): String {
        return if (this.kind != 10) {
            super.toString()
        } else {
            "Bounds{lower=" + this.first as InsetValues + " upper=" + this.second as InsetValues + "}"
        }
    }

    override fun isIntegerLiteral(typeConstructor: TypeConstructorNode):Boolean {
        return TypeSystemUtils.isIntegerLiteral(typeConstructor)
    }

    @Throws(IOException::class)
    fun lockFile() {
        // Takes an exclusive lock on the file whose path is in first, creating parent directories
        // as needed. The channel is kept in second, which turns a repeat call into a no-op while
        // it is held.
        val path = this.first as String
        val current: FileChannel? = second as FileChannel?
        if (current == null) {
            try {
                val file = File(path)
                val parentFile = file.getParentFile()
                parentFile?.mkdirs()
                // FileOutputStream truncates an existing file. The channel is stored before
                // locking so the catch block can close it if lock fails; lock blocks until no
                // other process holds the lock.
                val channel = FileOutputStream(file).getChannel()
                this.second = channel
                channel?.lock()
            } catch (error: Throwable) {
                // On any failure the channel is closed, second is reset so a later call can try
                // again, and the cause is wrapped in an IllegalStateException that names the path.
                val opened: FileChannel? = second as FileChannel?
                opened?.close()
                this.second = null
                throw IllegalStateException(StringUtils.concat("Unable to lock file: '", path, "'."),
                    error
                )
            }
        }
    }

    override fun getTypeCapture(type: TypeArgumentsOwner): FlexibleType? {
        return TypeSystemUtils.asFlexibleType(type)
    }

    /**
     * Builds a fresh TypeCheckerState on each call, with this holder as its context plus the
     * shared preparator and refiner instances.
     */
    fun createTypeCheckerState(): TypeCheckerState {
        return TypeCheckerState(true, true, this, TypePreparator.INSTANCE, TypeRefiner.INSTANCE)
    }

    override fun isSpecialType(receiver: TypeArgumentsOwner): Boolean {
        return receiver is SpecialType
    }

    fun onDestroyActionMode2(mode: MenuWrapper) {
        // Forwards destruction to the wrapped ActionMode.Callback, then tears down the mode UI
        // kept by the CompatDelegate in second: the pending popup runnable is removed, the mode
        // view fades out, the action mode is cleared and insets are requested again.
        val actionModeCallbackHolder = first as ActionModeCallbackHolder
        (actionModeCallbackHolder.callback as ActionMode.Callback).onDestroyActionMode(
            actionModeCallbackHolder.getActionModeWrapper(
                mode
            )
        )
        val delegate = second as CompatDelegate
        if (delegate.popup != null) {
            delegate.window.decorView.removeCallbacks(delegate.popupRunnable)
        }
        if (delegate.modeView != null) {
            // Any running animator is cancelled before the fade starts, so the delegate tracks
            // only one animator for the mode view.
            val running = delegate.animator
            running?.cancel()
            val fade = ViewAnimations.animate(delegate.modeView)
            fade.alpha(0f)
            delegate.animator = fade
            fade.setListener(FadeListener(2, this))
        }
        delegate.actionMode = null
        val rootView: ViewGroup = delegate.contentRoot
        ViewCompatHelper.requestApplyInsets(rootView)
        delegate.refreshState()
    }

    override fun getLowerBoundIfFlexible(flexibleType: FlexibleType): SimpleType {
        return TypeSystemUtils.getLowerBoundOfFlexible(flexibleType)
    }

    fun onPrepareActionMode(mode: MenuWrapper, menu: Menu): Boolean {
        // Requests new insets for the content root before the callback runs, then passes the
        // callback a wrapped mode and a wrapped menu.
        val delegate = second as CompatDelegate
        val rootView: ViewGroup = delegate.contentRoot
        ViewCompatHelper.requestApplyInsets(rootView)
        val actionModeCallbackHolder = first as ActionModeCallbackHolder
        val callback = actionModeCallbackHolder.callback as ActionMode.Callback
        val wrappedMode = actionModeCallbackHolder.getActionModeWrapper(mode)
        val menus = actionModeCallbackHolder.menus as LookupMap<Any?, Any?>
        // Each framework menu's wrapper is cached in the holder's menus map, so repeated prepare
        // calls for the same menu reuse one WrappedMenu; the menu must be a SupportMenu or the
        // cast throws.
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = WrappedMenu(actionModeCallbackHolder.context as Context, menu as SupportMenu)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(
            wrappedMode,
            wrappedMenu
        )
    }

    override fun getSuperTypes(type: TypeProjectionOwner): Collection<*> {
        return TypeSystemUtils.getSuperTypes(this, type)
    }

    fun upperIfFlexible(type: TypeProjectionOwner): TypeBounds {
        // Returns the original of the underlying type that TypeSystemUtils reports; when there is
        // none, or it has no original, the type itself is returned cast to TypeBounds, which
        // throws ClassCastException for other types.
        val wrapped = TypeSystemUtils.getInlineClassUnderlyingType(type)
        val original = wrapped?.original
        return original ?: type as TypeBounds
    }

    override fun isUnitType(type: TypeArgumentsOwner): Boolean {
        return TypeSystemUtils.isMarkedNullable(type)
    }

    fun releaseHandler(s: String) {
        // Undoes buildHandler for one name: clears the handler's queue, quits the thread and
        // removes both entries. Names that are not present are skipped, and failures are logged
        // instead of thrown.
        val threads = first as ConcurrentHashMap<String, MtHandlerThread>
        val handlers = second as ConcurrentHashMap<String, MtMessageHandler>
        try {
            if (handlers.containsKey(s)) {
                val handler = handlers[s] as Handler?
                if (handler != null) {
                    Logger.debug("MTHandler", "releaseHandler:$s")
                    handler.removeCallbacksAndMessages(null)
                }
                handlers.remove(s)
            }
            if (threads.containsKey(s)) {
                val thread = threads[s] as HandlerThread?
                thread?.quit()
                threads.remove(s)
            }
        } catch (error: Throwable) {
            StringUtils.logFailure(error, StringBuilder("releaseHandler failed "), "MTHandler")
        }
    }

    // The kind decides which pair of stores the holder starts with.
    constructor(kind: Int) {
        this.kind = kind
        // Kind 4 gets two KeyValueMaps, as removeMultiValueEntry expects; kind 7 leaves both
        // stores null; kind 12 gets a 16-slot RefVector and a ReferenceQueue; any other kind,
        // including the shared instance's 0, gets two ConcurrentHashMaps for buildHandler.
        if (kind != 4) {
            if (kind != 7) {
                if (kind != 12) {
                    this.first = ConcurrentHashMap<Any?, Any?>()
                    this.second = ConcurrentHashMap<Any?, Any?>()
                } else {
                    this.first = RefVector(arrayOfNulls<Reference<*>>(16))
                    this.second = ReferenceQueue<Any>()
                }
            }
        } else {
            this.first = KeyValueMap<Any?, Any?>()
            this.second = KeyValueMap<Any?, Any?>()
        }
    }

    constructor(constructorMap: HashMap<*, *>, equalityAxioms: EqualityAxioms) {
        // Subtyping context: isSubtypeConstructor reads the map from first and the axioms from
        // second.
        kind = 1
        first = constructorMap
        second = equalityAxioms
    }

    constructor(value: Any?) {
        // Stores the value together with the thread that built the holder.
        kind = 8
        first = value
        second = Thread.currentThread()
    }

    constructor(path: String) {
        // Only first is set, so "data/app" becomes "data/app.lck"; second stays null until
        // lockFile opens the channel.
        kind = 15
        first = "$path.lck"
    }

    constructor(tracker: FocusTracker, values: HashMap<*,*>, map: HashMap<*,*>) {
        kind = 11
        first = tracker
        second = values
    }

    constructor(kind: Int, name: String, descriptor: Descriptor) {
        // Kind becomes 3. first starts as an empty list, and second gets one new Entry for each
        // factory in EntryFactories.all(); each factory must be a DefaultEntryFactory or the cast
        // throws ClassCastException.
        this.kind = 3
        this.first = ArrayList<Any?>(1)
        val iterable = EntryFactories.all() as Iterable<*>
        val entries = ArrayList<Any?>(CollectionUtils.collectionSizeOrDefault(iterable, 10))
        val iterator: Iterator<*> = iterable.iterator()
        while (iterator.hasNext()) {
            val factory = iterator.next()
            factory as DefaultEntryFactory
            entries.add(Entry())
        }
        this.second = entries
    }

    constructor(bounds: WindowInsetsAnimation.Bounds) {
        // Keeps the lower and upper InsetValues so toString can print them as Bounds.
        kind = 10
        first = AnimationBoundsHelper.getLowerBound(bounds)
        second = AnimationBoundsHelper.getUpperBound(bounds)
    }

    constructor(second: Any?, kind: Int, first: Any?) {
        // The argument order puts second before kind and first.
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        // Sets the three fields as given; flag is not stored.
        this.kind = kind
        this.first = first
        this.second = second
    }
}
