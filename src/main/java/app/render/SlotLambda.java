/*
 * Four shared ComposableFunction3 singletons told apart by kind; kinds 0 to 2 draw nothing and
 * only decide whether to skip their group, while kind 3 works out whether its first slot changed
 * and then draws DefaultSlot.content. The second argument is the Composer and the third the
 * changed mask.
 */
package app.render;

public final class SlotLambda implements lambdas.ComposableFunction3 {

    public final int kind;
    public static final SlotLambda primary = new SlotLambda(0);
    public static final SlotLambda secondary = new SlotLambda(1);
    public static final SlotLambda tertiary = new SlotLambda(2);
    public static final SlotLambda quaternary = new SlotLambda(3);

    public SlotLambda(int k) { kind = k; }

    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        switch (kind) {
            case 0: {
                runtime.Composer composer = (runtime.Composer) a2;
                int changed = ((Number) a3).intValue();
                // The test is false only when bit 0x10 is set and bit 0x1 is clear: changed 16
                // makes it false, changed 17 or 0 makes it true.
                if (!composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    composer.skipToGroupEnd();
                }
                return base.Unit.INSTANCE;
            }
            case 1: {
                runtime.Composer composer = (runtime.Composer) a2;
                int changed = ((Number) a3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    composer.skipToGroupEnd();
                }
                return base.Unit.INSTANCE;
            }
            case 2: {
                runtime.Composer composer = (runtime.Composer) a2;
                int changed = ((Number) a3).intValue();
                if (!composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    composer.skipToGroupEnd();
                }
                return base.Unit.INSTANCE;
            }
            default: {
                runtime.Composer composer = (runtime.Composer) a2;
                int changed = ((Number) a3).intValue();
                // Nothing known about the first argument yet: record whether it changed
                if ((changed & 6) == 0) {
                    // Compares null, so bit 4 or bit 2 records the result; for example changed 16
                    // becomes 18 when nothing changed.
                    changed |= composer.changed(null) ? 4 : 2;
                }
                // False only with bits 0x10 and 0x2 set and 0x1 clear, so 18 from the step above
                // can skip while 20 cannot.
                if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                    // Only bits 0x2 to 0x8 of the mask go on to DefaultSlot.content.
                    DefaultSlot.content(changed & 0xe, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return base.Unit.INSTANCE;
            }
        }
    }
}
