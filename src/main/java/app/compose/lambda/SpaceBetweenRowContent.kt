/*
 * Lays out a row as two panels of weight 1 with a large spacer between them. The left panel shows
 * an ActionRowItem built from leading, label, gap and trailing, and the right panel shows a
 * SectionContent built from gap, action and hint. invoke expects a RowScope, a Composer and an Int
 * of change flags, in that order.
 */
package app.compose.lambda

import app.handler.CoroutineUtils
import app.task.AppUtils
import compose.theme.SpacingTokens
import f0.RowScope
import fk.Action0
import fk.ComposableFunction3
import fk.Function2
import g1.Composer
import l0.SectionContent
import o1.ComposableLambdaFactory
import s1.Modifier2

/**
 * gap is the one value that reaches both panels: the left ActionRowItem and the right
 * SectionContent.
 */
class SpaceBetweenRowContent(
    val leading: Action0,
    val label: String,
    val gap: Float,
    val trailing: Function2,
    val action: Action0,
    val hint: String
) : ComposableFunction3 {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val scope = p1 as RowScope
        val composer = p2 as Composer
        var changed = p3 as Int
        // When bits 1 and 2 of changed are clear, they are filled in from composer.g(scope): 4 if
        // it returns true, 2 otherwise. For example, 0 becomes 4 or 2, while 6 is left as it is.
        if (changed and 6 == 0) {
            changed = changed or if (composer.g(scope)) 4 else 2
        }
        // Two equally weighted panels separated by a spacer
        if (composer.O(changed and 1, changed and 0x13 != 0x12)) {
            // O gets false as its second argument only when changed and 0x13 equals 0x12. For
            // example, 0x12 or 0x16 give false, while 4 gives true.
            AppUtils.DefaultContentPanel(
                scope.weight(Modifier2, 1f, true), false, 0f, ComposableLambdaFactory.composableLambda(-681918652, object : ComposableFunction3 {
                    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
                        p1 as RowScope
                        val c = p2 as Composer
                        val c2 = p3 as Int
                        // The inner body checks its own flags with mask 0x11 against 0x10 and
                        // calls R on its composer when O returns false.
                        if (c.O(c2 and 1, c2 and 0x11 != 0x10)) {
                            CoroutineUtils.ActionRowItem(
                                leading, false, label, null, null, false, null, null, 0f, gap, 3, trailing,
                                c, 0, 48, 1018
                            )
                        } else {
                            c.R()
                        }
                        return Unit
                    }
                }, composer), composer, 0xc00, 6
            )
            SpacingTokens.SpacerL(0, composer)
            AppUtils.DefaultContentPanel(
                scope.weight(Modifier2, 1f, true), false, 0f, ComposableLambdaFactory.composableLambda(402295853, SectionContent(
                    this.gap,
                    1,
                    this.action,
                    this.hint
                ), composer), composer,
                0xc00,
                6
            )
            // This early return leaves the R call below for the case where O returned false.
            return Unit
        }
        composer.R()
        return Unit
    }
}
