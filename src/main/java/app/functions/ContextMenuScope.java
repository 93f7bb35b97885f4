/*
 * Collects menu entries through item$default and composes them in insertion order from Content,
 * giving each the same colors and flag bits. Content then stores a MultiplexFunction2 holding this
 * scope, the colors and the caller's flags in the scope returned by composer.s().
 */
package app.functions;

import fk.o_2;

import g1.s_2;
import g1.v1_2;

import q1.n_2;

public final class ContextMenuScope {
    public final n_2 items = new n_2();

    public static void item$default(
            ContextMenuScope scope,
            fk.n_2 label,
            o1.b_2 icon,
            fk.a_2 onClick,
            int flags
    ) {

        // When bit 8 is set, the icon argument is discarded and null is stored.
        if ((flags & 8) != 0) {
            icon = null;
        }
        n_2 items = scope.items;
        ContextMenuItemContent content = new ContextMenuItemContent(label, icon, onClick);
        items.add(new o1.b_2(424163756, content, true));
    }

    public final void Content(ContextMenuColors colors, s_2 composer, int flags) {
        composer.Z(1320309496);

        // Where the caller left a parameter's bits clear, bit 4 or 2 records composer.g(colors) and
        // bit 32 or 16 records composer.g(this).
        int finalFlags = flags;
        if ((flags & 6) == 0) finalFlags |= composer.g(colors) ? 4 : 2;
        if ((flags & 48) == 0) finalFlags |= composer.g(this) ? 32 : 16;

        if (composer.O(
                finalFlags & 1,
                (finalFlags & 0x13) != 0x12
        )) {
            n_2 items = this.items;
            int count = items.size();
            for (int i = 0; i < count; ++i) {
                o_2 item = (o_2) items.get(i);
                // Only bits 2, 4 and 8 reach each entry. With flags 0, composer.g(colors) true and
                // composer.g(this) false, finalFlags is 20 and each entry gets 4.
                item.invoke(colors, composer, finalFlags & 0xe);
            }
        } else {
            composer.R();
        }

        // The stored MultiplexFunction2 receives flags as passed in, not finalFlags.
        v1_2 scope = composer.s();
        if (scope != null) {
            MultiplexFunction2 deferredComposition = new MultiplexFunction2(
                    this,
                    colors,
                    flags,
                    0
            );
            scope.d = deferredComposition;
        }
    }
}
