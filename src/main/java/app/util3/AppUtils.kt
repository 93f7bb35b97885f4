/*
 * Gathers stateless helpers that other code calls directly: request-code arithmetic,
 * integer-to-name lookups, lazy list and grid interval registration, null-argument checks that
 * throw with a descriptive message, a reflection filter over a class's members, and a
 * snapshot-scoped prefetch scheduler. The object holds no fields of its own, and its helpers do
 * not depend on each other or on call order. Most lookup functions map small integer codes
 * starting at 1 to names and throw NullPointerException for any code not listed. jsonTokenName
 * instead returns the text "null".
 */
package app.util3

import adapters.SpanAdapter

import binding.StateHolder

import app.anim.ApiBridge

import com.facebook.q_2
import com.hjq.toast.ToastParams

import composable.ContentLambda

import dispatch.TaskRunner
import dispatch.ThreadKind

import functions.BinaryFunction
import functions.UnaryFunction

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.f0_2

import kotlinx.serialization.json.JsonElement

import app.ui2.DispatchLambda2

import lazygrid.GridContentTypes
import lazygrid.GridInterval
import lazygrid.GridScope

import lazylist.ItemContentLambda
import lazylist.ItemInterval
import lazylist.LazyItemScope2
import lazylist.ListContentTypes
import lazylist.ListLayoutResult
import lazylist.ListLayoutState

import lazyvalue.LazyValue

import prefetch.PrefetchHandle

import reflectimpl.CallableImpl
import reflectimpl.ClassData
import reflectimpl.ClassHandleImpl

import reflection.MemberHandle

import requestcodes.RequestCodeOffset

import resources.ResourceItem

import snapshotops.SnapshotOps

import store.ValueStore

import strutil.Strings

import tasks.Callback

import text.TextJoin
import text.TextNode

import validation.FlagValidator

object AppUtils {
    /**
     * Adds the index that RequestCodeOffset derives from offset to the base in q_2.i. That base is
     * read only after ApiBridge.ensureInitialized has run.
     */
    fun requestCode(offset: Int): Int {
        val behaviors = q_2.a
        ApiBridge.ensureInitialized()
        val base = q_2.i
        return RequestCodeOffset.toIndex(offset) + base
    }

    /**
     * Passes callback to runner on ThreadKind.Main and returns whatever the runner returns.
     */
    fun withMainContext(runner: TaskRunner, callback: Callback): Any? {
        return runner.run(ThreadKind.Main, callback)
    }

    /**
     * Codes 1 and 2 count as not finished and 3 and 4 as finished; 0 or any other code throws
     * NullPointerException.
     */
    fun isFinished(state: Int): Boolean = when (state) {
        1, 2 -> false
        3, 4 -> true
        else -> throw NullPointerException()
    }

    /**
     * For example, code 2 gives "cancel"; codes outside 1 to 3 throw instead of returning a
     * default.
     */
    fun resultName(result: Int): String = when (result) {
        1 -> "success"
        2 -> "cancel"
        3 -> "error"
        else -> throw NullPointerException()
    }

    /**
     * Code 1 yields a null reference rather than a name, so callers must accept a nullable result;
     * 2 to 4 give lowercase audience strings.
     */
    fun audienceName(audience: Int): String? = when (audience) {
        1 -> null
        2 -> "only_me"
        3 -> "friends"
        4 -> "everyone"
        else -> throw NullPointerException()
    }

    /**
     * Registers a single item, interval size 1 and no key, whose content type is
     * DispatchLambda2(19). The content is wrapped first in ItemContentLambda with mode 0 and then
     * in a ContentLambda.
     */
    fun addComposable(scope: LazyItemScope2, content: ContentLambda) {
        val intervals = scope.intervals
        val contentType = DispatchLambda2(19)
        val itemContent = ItemContentLambda(content, 0)
        val wrappedContent = ContentLambda(-857469575, itemContent, true)
        intervals.addInterval(1, ItemInterval(null, contentType, wrappedContent))
    }

    // Bit 2 of flags marks the span as omitted.
    fun addScopedContent(scope: GridScope, span: UnaryFunction?, content: ContentLambda, flags: Int) {
        var spanFunction = span
        // For example, flags = 3 has the 2 bit set, so a span passed in is dropped and the default
        // grid span is used.
        if (flags and 2 != 0) {
            spanFunction = null
        }
        val intervals = scope.intervals
        // A non-null span is wrapped in SpanAdapter(1, ...); with no span the scope-wide
        // GridScope.DEFAULT_SPAN applies.
        val spanAdapter: BinaryFunction = if (spanFunction != null) SpanAdapter(1, spanFunction) else GridScope.DEFAULT_SPAN
        val contentType = DispatchLambda2(19)
        val itemContent = ItemContentLambda(content, 1)
        val wrappedContent = ContentLambda(-291643851, itemContent, true)
        intervals.addInterval(1, GridInterval(null, spanAdapter, contentType, wrappedContent))
        // This call only ever sets hasCustomSpans and never resets it, so one item with its own
        // span marks the whole scope.
        if (spanFunction != null) {
            scope.hasCustomSpans = true
        }
    }

    /**
     * Adds count unkeyed items with ListContentTypes.NONE through scope.items, with no extra
     * wrapping of content.
     */
    fun addIndexedContent(scope: LazyItemScope2, count: Int, content: ContentLambda) {
        scope.items(count, null, ListContentTypes.NONE, content)
    }

    /**
     * Unlike addScopedContent, this adds one interval covering count items with the default span
     * and no content type. It leaves hasCustomSpans untouched.
     */
    fun addGridContent(scope: GridScope, count: Int, content: ContentLambda) {
        scope.intervals.addInterval(count, GridInterval(null, GridScope.DEFAULT_SPAN, GridContentTypes.NONE, content))
    }

    /**
     * The arguments reach only Intrinsics.d; the returned ToastParams is freshly built and carries
     * neither of them.
     */
    fun createToastParams(value: String?, message: String): ToastParams {
        Intrinsics.d(value, message)
        return ToastParams()
    }

    /**
     * Reads list[index] and its class, so an index out of range or a null element throws here.
     * Otherwise the ClassCastException is returned to the caller, not thrown.
     */
    fun castOrThrow(list: ArrayList<*>, index: Int): ClassCastException {
        list[index]!!.javaClass
        return ClassCastException()
    }

    /**
     * Appends the decimal index after prefix; for example, prefix "item" and index 3 give "item3".
     */
    fun concatWithIndex(index: Int, prefix: String): String {
        return StringBuilder(prefix).append(index).toString()
    }

    /**
     * Passes type to factory.b and casts the result down to the lazily held ClassData to reach its
     * members, so a different shape throws ClassCastException. The result iterates over a new
     * list, so it is separate from the member collection.
     */
    fun iterateMatching(factory: f0_2, type: Class<*>): Iterator<Any?> {
        val kClass = factory.b(type)
        val members = (((kClass as ClassHandleImpl).data as LazyValue).value as ClassData).members
        val value = members.invoke()
        val iterable: Iterable<*> = value as Collection<*>
        val list = ArrayList<Any?>()
        for (item in iterable) {
            val callable = item as CallableImpl
            // An item is skipped when it has a receiver parameter or is not a MemberHandle.
            if (callable.descriptor().receiverParameter() != null || callable !is MemberHandle) {
                continue
            }
            list.add(item)
        }
        return list.iterator()
    }

    /**
     * Runs FlagValidator.check on the five values in argument order; if one check throws, the
     * later values are never checked.
     */
    fun validateFlags(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        FlagValidator.check(first)
        FlagValidator.check(second)
        FlagValidator.check(third)
        FlagValidator.check(fourth)
        FlagValidator.check(fifth)
    }

    fun emitInteger(value: Int, store: ValueStore, key: Any?) {
        store.put(key, value)
    }

    /**
     * A present value of 0 means the argument was missing; any other value returns with no effect.
     */
    fun throwIfNull(present: Int, parameterName: String?) {
        if (present == 0) {
            val stackTrace = Thread.currentThread().stackTrace
            val name = Intrinsics::class.java.name
            // The owner is Intrinsics when any frame belongs to it, and otherwise this class,
            // which is always on the stack while this code runs.
            val owner = if (stackTrace.any { it.className == name }) name else AppUtils::class.java.name
            // Skip to the first frame past Intrinsics, or past this class when no Intrinsics frame
            // is present, to name the calling method.
            var index = 0
            while (stackTrace[index].className != owner) {
                index++
            }
            while (stackTrace[index].className == owner) {
                index++
            }
            val element = stackTrace[index]
            // The message names the caller's class and method from the frame found above, followed
            // by parameterName.
            val message = TextJoin.join(
                "Parameter specified as non-null is null: method ", element.className, ".",
                element.methodName, ", parameter "
            ).append(parameterName).toString()
            val exception = NullPointerException(message)
            // Intrinsics.sanitizeStackTrace trims the frames up to the named Intrinsics class, so
            // the thrown trace starts nearer the caller.
            Intrinsics.sanitizeStackTrace(exception, Intrinsics::class.java.name)
            throw exception
        }
    }

    /**
     * value!! throws NullPointerException before either Intrinsics.e call runs; node is then
     * passed with nodeName before item with itemName.
     */
    fun checkParams(value: Int?, node: TextNode?, nodeName: String, item: ResourceItem?, itemName: String) {
        value!!
        Intrinsics.e(node, nodeName)
        Intrinsics.e(item, itemName)
    }

    /**
     * Any non-null value throws ClassCastException; null returns normally.
     */
    fun requireNull(value: Any?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    /**
     * Only value and message go to Intrinsics.c. The map is keyed by member.name, so a duplicate
     * name replaces the earlier entry.
     */
    fun addNamedValue(value: Any?, message: String, member: MemberHandle, map: HashMap<Any?, Any?>, entry: Any?) {
        Intrinsics.c(value, message)
        map.put(member.name, entry)
    }

    /**
     * StringBuilder writes a null prefix or suffix as the text "null"; for example, "t=", 5 and
     * "ms" give "t=5ms".
     */
    fun appendLabeled(builder: StringBuilder, prefix: String?, value: Long, suffix: String?) {
        builder.append(prefix)
        builder.append(value)
        builder.append(suffix)
    }

    /**
     * Writes the typeName of factory.b for type, then separator, then the same for the element's
     * runtime class.
     */
    fun appendTypeNames(factory: f0_2, type: Class<*>, builder: StringBuilder, separator: String?, element: JsonElement) {
        builder.append(factory.b(type).typeName())
        builder.append(separator)
        builder.append(factory.b(element.javaClass).typeName())
    }

    /**
     * Uses the same 0-means-missing rule as throwIfNull, but the message is only name plus " must
     * not be null", with no stack walk.
     */
    fun checkNotNull(present: Int, name: String?) {
        if (present == 0) {
            val exception = NullPointerException(Strings.concat(name, " must not be null"))
            Intrinsics.sanitizeStackTrace(exception, Intrinsics::class.java.name)
            throw exception
        }
    }

    /**
     * Upper-case counterpart of audienceName, except that code 1 gives "NONE" instead of null.
     */
    fun audienceConstant(audience: Int): String = when (audience) {
        1 -> "NONE"
        2 -> "ONLY_ME"
        3 -> "FRIENDS"
        4 -> "EVERYONE"
        else -> throw NullPointerException()
    }

    /**
     * Codes 1 to 7 map to constant names; 0 or anything above 7 throws NullPointerException.
     */
    fun enumName(behavior: Int): String = when (behavior) {
        1 -> "NATIVE_WITH_FALLBACK"
        2 -> "NATIVE_ONLY"
        3 -> "KATANA_ONLY"
        4 -> "WEB_ONLY"
        5 -> "WEB_VIEW_ONLY"
        6 -> "DIALOG_ONLY"
        7 -> "DEVICE_AUTH"
        else -> throw NullPointerException()
    }

    /**
     * The holder's target must be a ListLayoutState, or the cast throws ClassCastException. The
     * index is scheduled with the current layout's constraints and the state's density.
     */
    fun schedulePrefetch(holder: StateHolder, index: Int): PrefetchHandle {
        val state = holder.target as ListLayoutState
        // Read the layout result inside the current snapshot, then restore it.
        val snapshot = SnapshotOps.current()
        val observer = snapshot?.readObserver()
        // makeCurrent returns the snapshot that was current before, and restore needs it along
        // with the read observer.
        val previous = SnapshotOps.makeCurrent(snapshot)
        val layout = try {
            state.layoutInfo.value as ListLayoutResult
        } finally {
            // Running restore in finally reinstates the previous snapshot even when the
            // ListLayoutResult cast throws.
            SnapshotOps.restore(snapshot, previous, observer)
        }
        // The DispatchLambda2 passed to the prefetcher captures both index and the layout read
        // above.
        return state.prefetcher.schedule(index, layout.constraints, state.density, DispatchLambda2(index, layout))
    }

    /**
     * Tokens 1 to 10 map to names; any other code returns the four-letter string "null", not a
     * null reference or an exception.
     */
    fun jsonTokenName(token: Int): String = when (token) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}
