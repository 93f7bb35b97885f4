/*
 * Redraws a labeled text field as a two-argument Compose function. It forwards the label, hint,
 * change callback, line limits, text size, prefix, keyboard type and read-only flag to
 * CommerceScreensKt.LabeledTextField.
 */
package app.ui2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {

    public final String label;
    public final String hint;
    public final Function1 onValueChange;
    public final int maxLines;
    public final boolean singleLine;
    public final float textSize;
    public final String prefix;
    public final int minLines;
    public final int keyboardType;
    public final boolean readOnly;
    /**
     * Holds the flags captured at creation; invoke uses them instead of the value arriving in p2.
     */
    public final int changed;
    public final int mask;

    /**
     * Positions fix meaning: i becomes maxLines, i2 minLines and i3 keyboardType, so reordering
     * these ints changes the field silently.
     */
    public TextFieldContent(String String, String String2, Function1 function1, int i, boolean b, float float_, String String3, int i2, int i3, boolean readOnly, int changed, int mask) {
        this.label = String;
        this.hint = String2;
        this.onValueChange = function1;
        this.maxLines = i;
        this.singleLine = b;
        this.textSize = float_;
        this.prefix = String3;
        this.minLines = i2;
        this.keyboardType = i3;
        this.readOnly = readOnly;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = ((Composer)p1);
        int changedFlags;
        changedFlags = (Integer) p2;
        // ORing with 1 sets bit 0 before updateChangedFlags; for example, a stored changed of 6
        // becomes 7. mask is passed through unchanged as the final argument.
        changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CommerceScreensKt.LabeledTextField(this.label, this.hint, this.onValueChange, this.maxLines, this.singleLine, this.textSize, this.prefix, this.minLines, this.keyboardType, this.readOnly, $composer, changedFlags, this.mask);
        return Unit.INSTANCE;
    }

}
