/*
 * Packs three different composable bodies into one three-argument function object. Each public
 * constructor stores its arguments in the shared untyped fields and fixes kind at 0, 1 or 2.
 * invoke casts the fields back to that constructor's types and composes the matching body. Kind 0
 * draws a spacer and a status header with a remembered click handler. Kind 1 draws a padded,
 * scrolling column of content rows. Kind 2 draws a full-width row aligned by flag. The second and
 * third invoke arguments are the composer and the change bits, and only kind 1 reads the first, as
 * padding.
 */
package app.binding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.CsMessageLambda
import app.detail.DetailContent
import app.detail.DetailSlots
import app.layout.ArrangedRow
import app.result3.CartLine
import app.result3.LoadMoreState
import app.order.ui2.ContentRows
import app.status.StatusHeader
import compose.theme.SpacingTokens
import app.ui2.ListItemAction
import com.fenvedor.autopartsmall.core.model.entity.CsMsg
import com.fenvedor.autopartsmall.core.model.v1.entity.MarketCoupon
import kotlin.jvm.functions.Function3

/**
 * One field holds a different type for each kind: subject is a LoadMoreState for kind 0, a
 * CartLine for kind 1 and a Modifier for kind 2, so a field may only be read back through the cast
 * in its own kind's branch.
 */
class CouponContent private constructor(
    val kind: Int,
    val subject: Any,
    val flag: Boolean,
    val leading: Any,
    val trailing: Function<*>,
    val extra: Any,
    val payload: Any,
    val callback: Function<*>,
) : Function3<Any, Any, Any, Any> {

    /**
     * Builds kind 2, with the CsMsg in leading and the four function arguments matched to
     * callback, extra, trailing and payload by name rather than by position.
     */
    constructor(
        subject: Modifier,
        flag: Boolean,
        leading: CsMsg,
        callback: Function1<*, *>,
        extra: Function2<*, *, *>,
        trailing: Function2<*, *, *>,
        payload: Function1<*, *>,
    ) : this(2, subject, flag, leading, trailing, extra, payload, callback)

    constructor(
        subject: CartLine,
        leading: () -> kotlin.Unit,
        trailing: () -> kotlin.Unit,
        extra: MarketCoupon,
        flag: Boolean,
        payload: () -> kotlin.Unit,
        callback: () -> kotlin.Unit,
    ) : this(1, subject, flag, leading, trailing, extra, payload, callback)

    /**
     * Builds kind 0, the form CouponScreen uses, with the coupon list in payload and the
     * per-coupon callback in callback.
     */
    constructor(
        flag: Boolean,
        subject: LoadMoreState,
        leading: () -> kotlin.Unit,
        trailing: () -> kotlin.Unit,
        extra: @Composable () -> kotlin.Unit,
        payload: List<MarketCoupon>,
        callback: (MarketCoupon) -> kotlin.Unit,
    ) : this(0, subject, flag, leading, trailing, extra, payload, callback)

    override fun invoke(p2: Any, p3: Any, p4: Any): Any {
        when (kind) {
            0 -> {
                val content = subject as LoadMoreState
                val onPrimary = leading as () -> kotlin.Unit
                val onSecondary = trailing as () -> kotlin.Unit
                val textResText = extra as @Composable () -> kotlin.Unit
                val refresh = payload as List<MarketCoupon>
                val onToggle = callback as (MarketCoupon) -> kotlin.Unit
                val composer = p3 as Composer
                val other = p4 as Int
                // The body runs only when shouldExecute reports changed inputs or a forced pass;
                // otherwise the group is skipped and the earlier output kept.
                if (composer.shouldExecute(parametersChanged = (other and 0x11) != 16, flags = other and 1)) {
                    Spacer(Modifier.height(18.dp))
                    val padding = PaddingValues(0.dp)
                    // The item click handler is remembered until the list or the callback changes.
                    val invalid = composer.changedInstance(refresh) or composer.changed(onToggle)
                    var onItemClick = composer.rememberedValue()
                    // Composer.Empty means nothing is stored yet, as on the first composition, so
                    // the handler is built then too; while the list instance and the callback stay
                    // the same, later passes reuse the stored object.
                    if (invalid || onItemClick === Composer.Empty) {
                        onItemClick = ListItemAction(2, onToggle, refresh)
                        composer.updateRememberedValue(onItemClick)
                    }
                    // flag and the header state go in unchanged, and only the click handler comes
                    // from the remembered slot above.
                    StatusHeader(
                        null,
                        2,
                        flag,
                        content,
                        onPrimary,
                        onSecondary,
                        textResText,
                        onItemClick as (Int) -> kotlin.Unit,
                        null,
                        padding,
                        null,
                        null,
                        0f,
                        0f,
                        null,
                        composer,
                        48,
                        3072,
                        512157
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }

            1 -> {
                val onToggle = subject as CartLine
                val primary = leading as () -> kotlin.Unit
                val secondary = trailing as () -> kotlin.Unit
                val refresh = extra as MarketCoupon
                val action = payload as () -> kotlin.Unit
                val product = callback as () -> kotlin.Unit
                val paddingValues = p2 as PaddingValues
                val composer = p3 as Composer
                var other = p4 as Int
                // When the caller left the padding bits (other and 6) at zero, the body compares
                // the padding itself and sets 4 if it changed or 2 if not, so the skip test on the
                // next line sees padding changes.
                if ((other and 6) == 0) {
                    other = other or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute(parametersChanged = (other and 0x13) != 18, flags = other and 1)) {
                    // The column takes the caller's padding and scrolls vertically, so rows taller
                    // than the screen stay reachable.
                    Column(
                        Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .verticalScroll(rememberScrollState())
                    ) {
                        // The two actions, the coupon, flag and the other two lambdas are bundled
                        // into one DetailContent for ContentRows, and the loading and empty slots
                        // come from DetailSlots.
                        ContentRows(
                            onToggle,
                            null,
                            null,
                            null,
                            DetailSlots.loadingSlot,
                            DetailSlots.emptySlot,
                            DetailContent(primary, secondary, refresh, flag, action, product),
                            composer,
                            1794048,
                            14
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }

            else -> {
                // Kind 2 composes the row on every invoke without a skip test.
                val onToggle = subject as Modifier
                val pin = leading as CsMsg
                val muted = callback as Function1<*, *>
                val primary = extra as Function2<*, *, *>
                val secondary = trailing as Function2<*, *, *>
                val refresh = payload as Function1<*, *>
                val composer = p3 as Composer
                // The row spans the width with spaceM side padding and puts its content at the end
                // when flag is true and at the start when it is false; all message data goes
                // through CsMessageLambda.
                ArrangedRow(
                    onToggle
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens.spaceM),
                    if (flag) Arrangement.End else Arrangement.Start,
                    null,
                    false,
                    0f,
                    CsMessageLambda(
                        flag,
                        pin,
                        muted,
                        primary,
                        secondary,
                        refresh,
                    ),
                    composer,
                    196608,
                    28
                )
                return kotlin.Unit
            }
        }
    }
}
