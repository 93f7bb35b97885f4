/*
 * Turns a tap position into a link click on annotated text. invoke converts the tap Offset into a
 * character offset using the stored text layout, then looks up string annotations at that offset
 * and calls onLinkClick with a fixed label. Kinds 0 and 2 react only to "PRIVACY" ranges and send
 * "Privacy Policy". Kinds 1, 3 and any other kind also check "TERMS" and send "User Agreement". If
 * both tags cover the tapped character, "PRIVACY" wins.
 */
package app.privacy;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PrivacyLinkHandler implements Function1 {
    /**
     * Read as a TextLayoutResult. While it is null, for example before the text has been laid out,
     * a tap does nothing.
     */
    public final MutableState localeState;
    public final Function1 onLinkClick;
    /**
     * The text whose "PRIVACY" and "TERMS" string annotations mark the clickable ranges.
     */
    public final AnnotatedString linkResolver;
    public final int kind;

    public PrivacyLinkHandler(MutableState localeState, AnnotatedString linkResolver, Function1 onLinkClick, int kind) {
        this.kind = kind;
        this.localeState = localeState;
        this.linkResolver = linkResolver;
        this.onLinkClick = onLinkClick;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Offset packed = (Offset) obj;
        switch (kind) {
            case 0:
                // getOffsetForPosition takes the Offset in its packed long form.
                long offset = packed.packedValue;
                TextLayoutResult value = (TextLayoutResult) localeState.getValue();
                if (value != null) {
                    // Maps the tap point to the index of the character under it in the laid-out
                    // text.
                    int position = value.multiParagraph.getOffsetForPosition(offset);
                    AnnotatedString text = linkResolver;
                    // Querying from position to position returns only the annotations that cover
                    // that character. For example, with "PRIVACY" over 10 to 24, a tap mapped to
                    // 12 matches, while 30 gives an empty list, firstOrNull returns null and
                    // nothing is invoked.
                    if ((AnnotatedString.Range) CollectionsKt.firstOrNull(text.getStringAnnotations(position, position, "PRIVACY")) != null) {
                        onLinkClick.invoke("Privacy Policy");
                    }
                }
                return Unit.INSTANCE;
            case 1:
                long offset2 = packed.packedValue;
                TextLayoutResult value2 = (TextLayoutResult) localeState.getValue();
                if (value2 != null) {
                    int position2 = value2.multiParagraph.getOffsetForPosition(offset2);
                    AnnotatedString text2 = linkResolver;
                    AnnotatedString.Range privacyRange = (AnnotatedString.Range) CollectionsKt.firstOrNull(text2.getStringAnnotations(position2, position2, "PRIVACY"));
                    AnnotatedString.Range termsRange = (AnnotatedString.Range) CollectionsKt.firstOrNull(text2.getStringAnnotations(position2, position2, "TERMS"));
                    Function1 onClick = onLinkClick;
                    // The "PRIVACY" range is tested first, so "TERMS" is only used when no privacy
                    // range covers the tap.
                    if (privacyRange != null) {
                        onClick.invoke("Privacy Policy");
                    } else if (termsRange != null) {
                        onClick.invoke("User Agreement");
                    }
                }
                return Unit.INSTANCE;
            case 2:
                long offset3 = packed.packedValue;
                TextLayoutResult value3 = (TextLayoutResult) localeState.getValue();
                if (value3 != null) {
                    int position3 = value3.multiParagraph.getOffsetForPosition(offset3);
                    AnnotatedString text3 = linkResolver;
                    if ((AnnotatedString.Range) CollectionsKt.firstOrNull(text3.getStringAnnotations(position3, position3, "PRIVACY")) != null) {
                        onLinkClick.invoke("Privacy Policy");
                    }
                }
                return Unit.INSTANCE;
            // The default branch handles kind 3 and any higher value with the same two-tag check
            // as kind 1.
            default:
                long offset4 = packed.packedValue;
                TextLayoutResult value4 = (TextLayoutResult) localeState.getValue();
                if (value4 != null) {
                    int position4 = value4.multiParagraph.getOffsetForPosition(offset4);
                    AnnotatedString text4 = linkResolver;
                    AnnotatedString.Range privacyRange2 = (AnnotatedString.Range) CollectionsKt.firstOrNull(text4.getStringAnnotations(position4, position4, "PRIVACY"));
                    AnnotatedString.Range termsRange2 = (AnnotatedString.Range) CollectionsKt.firstOrNull(text4.getStringAnnotations(position4, position4, "TERMS"));
                    Function1 onClick2 = onLinkClick;
                    if (privacyRange2 != null) {
                        onClick2.invoke("Privacy Policy");
                    } else if (termsRange2 != null) {
                        onClick2.invoke("User Agreement");
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
