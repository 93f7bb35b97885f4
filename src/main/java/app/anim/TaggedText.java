/*
 * Holds an optional text whose kind is fixed by the constructor: 0 from the no-argument form,
 * leaving text null, and 1 from the String form.
 */
package app.anim;

import app.coroutines.ErrorLogger;

public final class TaggedText {
    public final int kind;
    public String text;
    public static volatile TaggedText sharedInstance;

    public TaggedText() {
        this.kind = 0;
    }

    public TaggedText(String str) {
        this.kind = 1;
        this.text = str;
    }

    // Kind 1 renders as <text>
    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder("<");
                return ErrorLogger.appendWrapped(sb, text, '>');
            default:
                // Kind 0 falls back to Object's class-name-and-hash form.
                return super.toString();
        }
    }
}
