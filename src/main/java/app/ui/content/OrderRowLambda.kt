/*
 * Supplies three composable row bodies through one function object, and the constructor used picks
 * the kind. Kind 0 draws a product's package name and price, or its spec name. Kind 1 wraps an
 * inner text field in a decoration panel. Any other kind draws the agreement checkbox and a
 * sentence with links. Each constructor fills the shared kind, flag, content and extra fields.
 * invoke casts content and extra back to the types that kind stored, so the values must come from
 * that kind's constructor. When the Composer allows, invoke draws; otherwise it skips its group.
 * It always returns Unit.
 */
package app.ui.content

import actions.ActionLambda
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import callbacks.StateLambda
import com.fenvedor.autopartsmall.R
import com.fenvedor.autopartsmall.core.model.v1.entity.OrderProduct
import compose.theme.ColorPalette
import compose.theme.SpacingTokens
import gestures.TapHandlerLambda
import image.AvatarPlaceholder
import login.LoginScreens
import panel.EmptyStatePanel
import price.PriceText
import resources.StringResources
import runtime.ComposableLambdaFactory
import text.MessageBusiness
import typography.HeaderSpec
import widget.MaterialText

/**
 * A function of receiver, Composer and changed bits, so it can be passed where a composable lambda
 * with a receiver is expected; the receiver is a RowScope for kind 0, the inner text field for
 * kind 1, and unused otherwise.
 */
internal class OrderRowLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Fixed by the constructor that was called (0, 1 or 2) and read only by the when in invoke.
     */
    val kind: Int
    /**
     * Means something different per kind: expand for kind 0, active for kind 1, checked for kind
     * 2.
     */
    val flag: Boolean
    /**
     * Holds the OrderProduct, the MutableState or the toggle callback, and is cast back to that
     * type in the matching branch.
     */
    val content: Any?
    val extra: Any?

    constructor(product: OrderProduct, trailingContent: Function2<*, *, *>?, expand: Boolean) {
        this.kind = 0
        this.flag = expand
        this.content = product
        this.extra = trailingContent
    }

    constructor(state: MutableState<*>, active: Boolean, hint: String) {
        this.kind = 1
        this.flag = active
        this.content = state
        this.extra = hint
    }

    /**
     * Kind 2 has no receiver; invoke ignores it for this kind.
     */
    constructor(checked: Boolean, onToggle: Function0<*>, onLinkClick: Function1<*, *>) {
        this.kind = 2
        this.flag = checked
        this.content = onToggle
        this.extra = onLinkClick
    }

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val result = Unit
        when (this.kind) {
            0 -> {
                val product = this.content as OrderProduct
                val trailingContent = this.extra as Function2<*, *, *>?
                val rowScope = receiver as RowScope
                val composer = composerArg as Composer
                var changed = changedArg as Int
                // When the caller gave no change information for the RowScope, asks the Composer
                // whether it changed, so the skip check below can trust that bit.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(rowScope)) 4 else 2
                }
                // Runs the body only when inputs changed or the Composer forces it; otherwise
                // skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // A non-zero skuPackageId picks the package layout, and zero falls back to the
                    // spec name; for example, 0L shows specName in BODY_SMALL.
                    if (product.skuPackageId != 0L) {
                        composer.startReplaceGroup(-2011086265)
                        // The name takes the leftover row width when trailing content exists or
                        // expand is set, which leaves room beside it; trailingContent is only
                        // tested for null here and is never drawn.
                        val modifier = if (trailingContent != null || this.flag) with(rowScope) { Modifier.weight(1.0f, true) } else Modifier
                        val packageName = product.packageName
                        val style = HeaderSpec.BODY_MEDIUM
                        val fontWeight = FontWeight.Normal
                        val colorSchemeLocal = LocalColorScheme
                        // Name and price share the on-surface colour at 40% alpha, so the package
                        // line reads as secondary text.
                        MaterialText(packageName, modifier, null, style, composer.consume(colorSchemeLocal).onSurface.copy(alpha = 0.4f), fontWeight, 0L, null, 0L, 2, false, 1, 0, null, null, false, composer, 199680, 24960, 2076612)
                        PriceText(product.packagePrice, null, product.symbol, composer.consume(colorSchemeLocal).onSurface.copy(alpha = 0.4f), style, fontWeight, false, 0L, composer, 221184, 194)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-2009766688)
                        val specName = product.specName
                        val style = HeaderSpec.BODY_SMALL
                        val fontWeight = FontWeight.Normal
                        MaterialText(specName, null, null, style, composer.consume(LocalColorScheme).onSurface.copy(alpha = 0.4f), fontWeight, 0L, null, 0L, 2, false, 1, 0, null, null, false, composer, 199680, 24960, 2076614)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Decoration content wrapped around the inner text field
                val state = this.content as MutableState<*>
                val hint = this.extra as String
                val innerTextField = receiver as Function2<*, *, *>
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    // The receiver here is a function, so it is compared as an instance rather
                    // than by value.
                    changed = changed or if (composer.changedInstance(innerTextField)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The DecorationLambda is remembered under a fixed key and captures the state,
                    // active flag, hint and inner field, so the panel draws the real field inside
                    // itself.
                    EmptyStatePanel(null, false, 0.0f, ComposableLambdaFactory.rememberLambda(-621024143, DecorationLambda(state, this.flag, hint, innerTextField), composer), composer, 3072, 7)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val onToggle = this.content as Function0<*>
                val onLinkClick = this.extra as Function1<*, *>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // Kind 2 has no receiver, so only the Composer's own bits decide the skip.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val empty = Composer.Empty
                    // Checked shows the selected icon; unchecked shows an empty outlined circle.
                    // Both tap through the same onToggle.
                    if (this.flag) {
                        composer.startReplaceGroup(-537591003)
                        val size = 15f
                        val toggleChanged = composer.changed(onToggle)
                        var clickAction = composer.rememberedValue()
                        // The click wrapper is rebuilt only when onToggle changes or nothing was
                        // remembered yet, so recomposition keeps one stable instance.
                        if (toggleChanged || clickAction === empty) {
                            clickAction = ActionLambda(17, onToggle)
                            composer.updateRememberedValue(clickAction)
                        }
                        val modifier = Modifier.clickable(onClick = clickAction as () -> Unit)
                        AvatarPlaceholder(R.drawable.icon_agreement_selected, modifier, Dp(size), null, 0L, 0L, false, 0L, null, composer, 384, 1016)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-537363525)
                        // The 15dp padding gives the outlined circle about the same footprint as
                        // the 15dp selected icon.
                        val padded = Modifier.padding(15.dp)
                        val toggleChanged = composer.changed(onToggle)
                        var clickAction = composer.rememberedValue()
                        if (toggleChanged || clickAction === empty) {
                            clickAction = ActionLambda(18, onToggle)
                            composer.updateRememberedValue(clickAction)
                        }
                        val modifier = padded.clickable(onClick = clickAction as () -> Unit)
                        val shape = CircleShape
                        val background = Color.Transparent
                        val borderColor = ColorPalette.hint
                        Surface(modifier, shape, background, 0L, 0.0f, 0.0f, BorderStroke(1.dp, SolidColor(borderColor)), LoginScreens.emptyContent, composer, 12583296, 56)
                        composer.endReplaceGroup()
                    }
                    SpacingTokens.SpacerS(0, composer)
                    // Remembered once with no keys, this null-initialised state is the one object
                    // shared by the tap handler and the text layout callback below.
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = mutableStateOf<Any?>(null)
                        composer.updateRememberedValue(remembered)
                    }
                    val layoutState = remembered as MutableState<Any?>
                    // Agreement text with tappable privacy policy and user terms links
                    composer.startReplaceGroup(-1818430491)
                    val builder = AnnotatedString.Builder()
                    composer.startReplaceGroup(-1818429692)
                    val prefixStyle = builder.pushStyle(SpanStyle(ColorPalette.hint, 10.sp))
                    // try/finally pops the pushed style even if append throws, so the builder's
                    // style stack stays balanced.
                    try {
                        builder.append(StringResources.get(R.string.login_agreement_prefix, composer))
                    } finally {
                        builder.pop(prefixStyle)
                    }
                    composer.endReplaceGroup()
                    // Marks where the privacy link begins, so its annotation covers exactly the
                    // bracketed text appended next.
                    val privacyStart = builder.length
                    composer.startReplaceGroup(-1818422280)
                    val linkColor = ColorPalette.link
                    val privacyStyle = builder.pushStyle(SpanStyle(linkColor, 10.sp))
                    try {
                        builder.append("《" + StringResources.get(R.string.privacy_policy, composer) + "》")
                    } finally {
                        builder.pop(privacyStyle)
                    }
                    composer.endReplaceGroup()
                    // The annotation runs from privacyStart to the current length, brackets
                    // included. If the prefix is 10 chars and the policy title 4, the range is 10
                    // to 16.
                    builder.addStringAnnotation("PRIVACY", "privacy_policy", privacyStart, builder.length)
                    // The terms link starts right where the privacy link ended (16 in the example
                    // above), so the two ranges never overlap.
                    val termsStart = builder.length
                    composer.startReplaceGroup(-1818405768)
                    val termsStyle = builder.pushStyle(SpanStyle(linkColor, 10.sp))
                    try {
                        builder.append("《" + StringResources.get(R.string.user_agreement, composer) + "》")
                    } finally {
                        builder.pop(termsStyle)
                    }
                    composer.endReplaceGroup()
                    // Tags PRIVACY and TERMS with their item strings mark which link a tap
                    // position falls inside.
                    builder.addStringAnnotation("TERMS", "user_terms", termsStart, builder.length)
                    val agreementText = builder.toAnnotatedString()
                    composer.endReplaceGroup()
                    // Both are or-ed without short-circuit, so each changed call runs on every
                    // pass. The handler is rebuilt when either the text or onLinkClick changes.
                    val handlerChanged = composer.changed(agreementText) or composer.changed(onLinkClick)
                    var handler = composer.rememberedValue()
                    if (handlerChanged || handler === empty) {
                        handler = TapHandlerLambda(layoutState, agreementText, onLinkClick, 3)
                        composer.updateRememberedValue(handler)
                    }
                    // The pointer input is keyed on Unit, and the tap logic is carried by the
                    // remembered handler.
                    val tapModifier = Modifier.pointerInput(result, handler as PointerInputEventHandler)
                    var onTextLayout = composer.rememberedValue()
                    // Created only once; it stays valid because layoutState is itself remembered
                    // once.
                    if (onTextLayout === empty) {
                        onTextLayout = StateLambda(layoutState, 11)
                        composer.updateRememberedValue(onTextLayout)
                    }
                    MessageBusiness.clickableText(agreementText, tapModifier, null, onTextLayout as Function1<*, *>, 0, false, 0, 0, null, composer, 3072, 0, 2036)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch falls through to here, so the result is Unit whatever the kind.
        return result
    }
}
