/*
 * Renders one of three page fragments chosen by kind, each reading the untyped data and handler
 * fields set at construction. Kind 0 shows an action button, labelled using number, only when its
 * list is non-empty. Kind 1 lays out a label cell and an action cell in the caller's RowScope. Any
 * other kind insets a refreshable list by the incoming padding. Each branch checks the change
 * bitmask and either emits content or skips its group.
 */
package app.ui2

import actions.ActionContent
import buttons.Buttons
import decor.Cells
import labels.LabelContent
import lambdas.ComposableLambdas
import layout.PaddingValues
import layout.RowScope
import lists.ListState
import market.NavigationContent
import navigation.Navigator
import refresh.RefreshLayouts
import runtime.Composer
import app.product.EmptyModifier

class PageContent : (Any?, Any?, Any?) -> Any? {
    val kind: Int
    val data: Any?
    val number: Int
    val handler: Any?

    constructor(number: Int, handler: () -> Any?, data: String) {
        kind = 1
        this.data = data
        this.number = number
        this.handler = handler
    }

    /**
     * The kind given here decides how invoke casts data, handler and scope. Arguments of the wrong
     * type fail with a ClassCastException when invoke runs.
     */
    constructor(data: Any?, handler: Any?, number: Int, kind: Int) {
        this.kind = kind
        this.data = data
        this.handler = handler
        this.number = number
    }

    // 按 kind 选择要渲染的页面片段
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val list = data as List<*>
                val action = handler as () -> Any?
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // There is no scope flag to compute here. The body is skipped only when the bits
                // under 0x11 equal 16.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Both branches open a replace group with a different key and share the single
                    // end(false) below. An empty list therefore leaves an empty group rather than
                    // unbalanced slots.
                    if (!list.isEmpty()) {
                        composer.startReplaceGroup(185108784)
                        Buttons.actionButton(
                            action, null, false, null, null, null,
                            ComposableLambdas.create(-1432285363, ButtonLabel(number, 0), composer),
                            composer, 805306368, 510
                        )
                    } else {
                        composer.startReplaceGroup(181918605)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val text = data as String
                val action = handler as () -> Any?
                val rowScope = scope as RowScope
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // Bits 6 describe the row scope: 4 when it changed, 2 when it did not. With only 2
                // set, 2 and 0x13 is 2, not 18, so the body runs.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(rowScope)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = EmptyModifier.INSTANCE
                    // Weights 0.65 and 0.35 add up to 1 and split the row between the label cell
                    // and the action cell.
                    Cells.primaryCell(
                        rowScope.weight(modifier, 0.65f, true), false, 0.0f,
                        ComposableLambdas.create(1507588587, LabelContent(text, number, 1), composer),
                        composer, 3120, 4
                    )
                    Cells.secondaryCell(
                        rowScope.weight(modifier, 0.35f, true), false, 0.0f,
                        ComposableLambdas.create(-128128988, ActionContent(3, action), composer),
                        composer, 3120, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val listState = data as ListState
                val navigator = handler as Navigator
                val padding = scope as PaddingValues
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    // Same flag scheme as kind 1, but tracking the padding values instead of a row
                    // scope.
                    changed = changed or (if (composer.changed(padding)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The scaffold padding is applied to the list modifier, so the refreshable
                    // list is inset by it.
                    val modifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.d_2.c, padding
                    )
                    // listState drives the refreshable list, and NavigationContent receives
                    // navigator and number to build the list body.
                    RefreshLayouts.refreshableList(
                        0.0f, 100663296, 16124, null, null, null, composer, null, null, listState,
                        ComposableLambdas.create(1472070087, NavigationContent(navigator, number), composer),
                        null, modifier, null, true
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
