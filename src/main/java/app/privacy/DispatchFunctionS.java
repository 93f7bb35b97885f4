/*
 * Dispatches on kind to render one string. Kind 0 calls PermissionText, kinds 1 and 2 draw the
 * text directly through MaterialText.show, kind 3 calls ImChatComposables.titleBar, kind 4 calls
 * InquiryViewKt.infoBanner, and any other kind calls ProductScreens.ProductIntroduction. Both
 * constructors take the kind: the two-argument form from its second parameter, the three-argument
 * form from its third. Kinds 1 and 2 act as composable content, so for them the Integer argument
 * is real changed bits. The other kinds treat it only as a restart trigger.
 */
package app.privacy;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import app.chat.ImChatComposables;
import app.compose.wrapper.InquiryViewKt;
import app.design.HeaderSpec;
import app.design.TextRole;
import app.inquiry.ui.ProductScreens;
import app.text.MaterialText;
import compose.theme.SpacingTokens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchFunctionS implements Function2 {
    public final int kind;
    public final String text;

    public DispatchFunctionS(String text, int i1) {
        this.kind = i1;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj1;
                ((Integer) obj2).getClass();
                // Kind 0 starts from a fixed flags value of 7, while kinds 3 and above use 1.
                int i1 = RecomposeScopeImplKt.updateChangedFlags(7);
                PrivacyComposables.PermissionText(this.text, composer, i1);
                break;
            case 1:
                Composer composer2 = (Composer) obj1;
                // Here the Integer is the parent's changed bits, so it is read instead of only
                // cast.
                int i = (Integer) obj2;
                // (i & 3) != 2 is the "changed" test. For example, i = 2 gives false and i = 3
                // gives true. When shouldExecute declines, skipToGroupEnd keeps the text drawn
                // last time.
                if (composer2.shouldExecute((i & 1), (i & 3) != 2)) {
                    HeaderSpec header = HeaderSpec.BODY_MEDIUM;
                    // The colour is the theme's onSurface at 0.6 alpha, read from LocalColorScheme
                    // through the composer.
                    long color = Color.copy(0.6f, ((ColorScheme) composer2.consume(ColorSchemeKt.LocalColorScheme)).onSurface);
                    MaterialText.show(text, null, null, header, color, null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer2, 3072, 0, 2097126);
                    break;
                }
                composer2.skipToGroupEnd();
                break;
            case 2:
                Composer composer3 = (Composer) obj1;
                int i2 = (Integer) obj2;
                if (composer3.shouldExecute((i2 & 1), (i2 & 3) != 2)) {
                    HeaderSpec header2 = HeaderSpec.BODY_SMALL;
                    TextRole role = TextRole.TERTIARY;
                    float spaceS = SpacingTokens.spaceS;
                    // Pads by SpacingTokens.spaceS on the sides and 4 above and below.
                    Modifier modifier = PaddingKt.padding(Modifier.Companion, spaceS, 4);
                    // No explicit colour is passed (0L), so the TERTIARY role supplies the small
                    // body text's appearance.
                    MaterialText.show(text, modifier, role, header2, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, false, composer3, 3456, 0, 2097136);
                    break;
                }
                composer3.skipToGroupEnd();
                break;
            case 3:
                Composer composer4 = (Composer) obj1;
                ((Integer) obj2).getClass();
                int i5 = RecomposeScopeImplKt.updateChangedFlags(1);
                ImChatComposables.titleBar(text, composer4, i5);
                break;
            case 4:
                Composer composer5 = (Composer) obj1;
                ((Integer) obj2).getClass();
                int i3 = RecomposeScopeImplKt.updateChangedFlags(1);
                InquiryViewKt.infoBanner(text, composer5, i3);
                break;
            // The default branch catches kind 5 and any other value not listed.
            default:
                Composer composer6 = (Composer) obj1;
                ((Integer) obj2).getClass();
                int i4 = RecomposeScopeImplKt.updateChangedFlags(1);
                ProductScreens.ProductIntroduction(text, composer6, i4);
                break;
        }
        return Unit.INSTANCE;
    }

    public DispatchFunctionS(String text, int i1, int i2) {
        this.kind = i2;
        this.text = text;
    }
}
