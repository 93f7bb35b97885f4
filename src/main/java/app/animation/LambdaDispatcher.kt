/*
 * Packs several callbacks into one Function1 object. The kind field picks the behaviour, and four
 * untyped slots hold its inputs, which are cast to the types that behaviour needs each time invoke
 * runs. Kind 3 fills a list scope, kind 5 forwards to a context action, and any other kind returns
 * null.
 */
package app.animation

import android.content.Context
import composable.TrackedLambda
import lazylist.ListScope
import lazylist.ListState
import listitems.ListItems
import runtime.MutableStateHolder
import screen.ScreenState
import screens.ContextAction
import app.product.FooterContent
import app.product.ScreenSingletons

class LambdaDispatcher : Function1<Any?, Any?> {
    val kind: Int
    val third: Any?
    val first: Any?
    val second: Any?
    val fourth: Any?

    constructor(
        compose: Any?,
        onPlaceLambdaModifier: Any?,
        onGloballyPositionedModifier: Any?,
        focusManager: Any?,
        kind: Int
    ) {
        // Constructor parameters go into the slots by position, not by name: compose goes to
        // third, onPlaceLambdaModifier to first, onGloballyPositionedModifier to second and
        // focusManager to fourth.
        this.kind = kind
        this.third = compose
        this.first = onPlaceLambdaModifier
        this.second = onGloballyPositionedModifier
        this.fourth = focusManager
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The slot types must match the kind, or the casts throw ClassCastException. Kind 3 also
        // needs third and p1 to be non-null.
        when (kind) {
            3 -> {
                val content = third as Function1<ListScope, Any?>
                val screenState = first as ScreenState?
                val listState = second as ListState?
                val onClick = fourth as Function0<Any?>?
                val scope = p1 as ListScope

                // Items are added in order: the shared header, then the caller's content, then the
                // footer, so the footer comes after whatever the content adds.
                ListItems.item(scope, ScreenSingletons.header)
                content.invoke(scope)
                val footer = FooterContent(screenState, listState, onClick, 0)
                ListItems.item(scope, TrackedLambda(250250064, footer, true))
                return Unit
            }

            5 -> {
                val text = third as String?
                val state = first as MutableStateHolder?
                val onFirst = second as Function1<Any?, Any?>?
                val onSecond = fourth as Function1<Any?, Any?>?
                return ContextAction.perform(
                    text,
                    state,
                    onFirst,
                    onSecond,
                    p1 as Context?
                )
            }

            else -> return null
        }
    }
}
