/*
 * Renders one context menu entry for the given colors. It reads the label text through its own
 * lambda, checks it with an.o_2.j0, and passes text, colors, icon and click handler to
 * ContextMenuComposables.ContextMenuItem. When the body is skipped, it calls composer.R() instead.
 */
package app.functions;

import fk.n_2;
import fk.o_2;

import g1.s_2;

import rj.g0_2;

public final class ContextMenuItemContent implements o_2 {
    public final n_2 label;
    public final o_2 icon;
    public final fk.a_2 onClick;

    public ContextMenuItemContent(n_2 label, o_2 icon, fk.a_2 onClick) {
        this.label = label;
        this.icon = icon;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object colorsObj, Object composerObj, Object flags) {
        ContextMenuColors colors = (ContextMenuColors) colorsObj;
        s_2 composer = (s_2) composerObj;
        int flagsInt = ((Number) flags).intValue();

        if ((flagsInt & 6) == 0) {
            flagsInt |= composer.g(colors) ? 4 : 2;
        }

        if (composer.O(flagsInt & 1, (flagsInt & 0x13) != 0x12)) {
            // The label lambda is called with flags 0 each time the body runs, before the blank
            // check sees its text.
            String text = (String) label.invoke(composer, 0);
            if (an.o_2.j0(text)) {
                e0.a_2.c("Label must not be blank");
            }

            // The final argument shifts bits 1 to 3 of the flags up by six: flags 4 becomes 256
            // and flags 2 becomes 128.
            ContextMenuComposables.ContextMenuItem(
                    text,
                    colors,
                    s1.o_2.a,
                    icon,
                    onClick,
                    composer,
                    (flagsInt << 6) & 0x380
            );
        } else {
            composer.R();
        }
        return g0_2.a;
    }
}
