package app.compose.wrapper

import com.fenvedor.autopartsmall.R

import compose.theme.ScreenPadding
import app.handler.AppTextButton
import app.util4.OutlineAppActionButton
import inquiry.OrderStatus

/**
 * Order action row. isUploadMode is checked first; status only matters outside upload mode.
 */
class OrderActionBar(
    @JvmField val isUploadMode: Boolean,
    @JvmField val isUploading: Boolean,
    @JvmField val onSure: () -> Unit,
    @JvmField val status: OrderStatus?,
    @JvmField val onConnect: () -> Unit,
    @JvmField val onCancel: () -> Unit,
    @JvmField val onViewOrder: () -> Unit,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as g1.s_2
        val changed = p2 as Int
        // The second argument is false only when the low two bits of changed are exactly 2. For
        // example, changed = 2 gives false, while changed = 0 or 3 gives true.
        if (composer.O(changed and 1, (changed and 3) != 2)) {
            val modifier = androidx.compose.foundation.layout.a_2.j(s1.o_2.a, ScreenPadding)
            val measurePolicy = f0.v_2.a(f0.l_2.c, s1.c_2.v, composer, 0)
            val keyHash = composer.T
            // Folds the 64-bit key into an Int by xoring the high half onto the low half. For
            // example, 0x0000_0001_0000_0002 gives 3.
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.m()
            val materialized = s1.a_2.c(composer, modifier)
            val constructor = r2.j.b
            // Emit the row's layout node and apply its policy, locals, key hash and modifier
            composer.b0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.l0()
            }
            g1.b_2.y(r2.j.f, composer, measurePolicy)
            g1.b_2.y(r2.j.e, composer, localMap)
            val setKeyHash = r2.j.g
            // The folded hash is passed on for a new node, or when composer.L() no longer matches
            // it.
            if (composer.S || composer.L() != compositeKeyHash) {
                w.a_2.p(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            g1.b_2.y(r2.j.d, composer, materialized)
            // Upload mode replaces every status button. While isUploading is true, the button gets
            // false for !isUploading and shows the uploading text.
            if (isUploadMode) {
                composer.X(1379764940)
                val text = o6.i_2.J(if (isUploading) R.string.uploading else R.string.sure, composer)
                AppTextButton(
                    onSure, !isUploading, text, null, null, false, null, null, 0.0f, 10f,
                    if (isUploading) 2 else 0, null, composer, 0, 6, 5112,
                )
                composer.q(false)
            } else {
                composer.X(1380277866)
                // A null status, or any value not listed, takes the else branch and shows no
                // button. Each branch's X call is closed by its own q(false). The outer X at 55 is
                // closed at 86.
                when (status) {
                    OrderStatus.UNREAD, OrderStatus.BID -> {
                        composer.X(1380340796)
                        AppTextButton(
                            onConnect, false, o6.i_2.J(R.string.connect, composer), null, null, false, null, null,
                            0.0f, 10f, 0, connectIcon, composer, 0, 390, 3066,
                        )
                        composer.q(false)
                    }
                    OrderStatus.WAITING -> {
                        composer.X(1381226311)
                        val leftText = o6.i_2.J(R.string.cancel_inquiry, composer)
                        val rightText = o6.i_2.J(R.string.connect, composer)
                        // Two buttons: cancel_inquiry on the left with onCancel, connect on the
                        // right with onConnect.
                        OutlineAppActionButton(leftText, onCancel, rightText, onConnect, null, 0.0f, composer, 0, 48)
                        composer.q(false)
                    }
                    OrderStatus.READ -> {
                        composer.X(1381641246)
                        val text = o6.i_2.J(R.string.view_order, composer)
                        AppTextButton(
                            onViewOrder, false, text, null, null, false, null, null, 0.0f, 10f, 0, null,
                            composer, 0, 6, 7162,
                        )
                        composer.q(false)
                    }
                    else -> {
                        composer.X(1381895632)
                        composer.q(false)
                    }
                }
                composer.q(false)
            }
            composer.q(true)
        } else {
            com.fenvedor.autopartsmall.R()
        }
        return Unit
    }
}
