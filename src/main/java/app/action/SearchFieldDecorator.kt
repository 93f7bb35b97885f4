package app.action

import app.ui.order.OrderComposables
import app.task.AppUtils
import fk.ComposableFunction3
import fk.Function2
import g1.Composer
import g1.SelectionFlow
import o1.ComposableLambdaFactory
import rj.Unit

/**
 * mode 0 and every other mode differ only in their group keys and in the second argument given to
 * OrderComposables (4 versus 5).
 */
class SearchFieldDecorator(
    val textState: SelectionFlow,
    val placeholder: String,
    val mode: Int
) : ComposableFunction3 {
    override fun invoke(innerTextFieldArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val innerTextField = innerTextFieldArg as Function2
        val composer = composerArg as Composer
        var changed = changedArg as Int
        when (mode) {
            0 -> {
                // innerTextField's slot is checked only when the caller left it empty. Otherwise
                // the caller's bits stand.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.i(innerTextField)) 4 else 2)
                }
                // The body is skipped only when bit 0 is clear and the masked bits equal 0x12,
                // that is, with innerTextField unchanged.
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    // Show the placeholder only while the field is empty
                    if ((textState.value as String).length == 0) {
                        composer.X(-2090417482)
                        AppUtils.i(
                            null, false, 0f,
                            ComposableLambdaFactory.d(1256144030, OrderComposables(placeholder, 4), composer),
                            composer, 3072, 7
                        )
                    } else {
                        composer.X(-2094139559)
                    }
                    composer.q(false)
                    // innerTextField is invoked in both branches, and only its own slot bits (0xe)
                    // are passed on.
                    innerTextField.invoke(composer, changed and 0xe)
                } else {
                    com.fenvedor.autopartsmall.R()
                }
                return Unit.a
            }
            else -> {
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.i(innerTextField)) 4 else 2)
                }
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    // Show the placeholder only while the field is empty
                    if ((textState.value as String).length == 0) {
                        composer.X(487386611)
                        AppUtils.i(
                            null, false, 0f,
                            ComposableLambdaFactory.d(1795459270, OrderComposables(placeholder, 5), composer),
                            composer, 3072, 7
                        )
                    } else {
                        composer.X(482895889)
                    }
                    composer.q(false)
                    // innerTextField runs whether or not the placeholder was shown, and it
                    // receives only its own slot bits.
                    innerTextField.invoke(composer, changed and 0xe)
                } else {
                    com.fenvedor.autopartsmall.R()
                }
                return Unit.a
            }
        }
    }
}
