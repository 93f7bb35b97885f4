/*
 * Holds a fixed set of arguments for SearchComponents.SearchTopBar and replays them on each
 * two-argument call. invoke casts its first argument to g1.s_2, derives a flag word from flags2
 * with bit 0 set, passes the handler, callback, title, subtitle, next action and flags1/flags3
 * along, and returns Unit.
 */
package app.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenAction implements Function2 {
    public final Function0 handler;
    public final Function1 callback;
    public final String title;
    public final String subtitle;
    public final Function2 nextAction;
    /**
     * flags1 and flags3 reach SearchTopBar unchanged; flags2 reaches it only after the transform
     * in invoke.
     */
    public final int flags1;
    public final int flags2;
    public final int flags3;

    public ScreenAction(Function0 handler, Function1 callback, String title, String subtitle, Function2 nextAction, int flags1, int flags2, int flags3) {
        this.handler = handler;
        this.callback = callback;
        this.title = title;
        this.subtitle = subtitle;
        this.nextAction = nextAction;
        this.flags1 = flags1;
        this.flags2 = flags2;
        this.flags3 = flags3;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        g1.s_2 composer2 = (g1.s_2) composer;

        // flags2 | 1 turns bit 0 on before g1.b_2.B is applied: flags2 = 6 gives 7, and flags2 = 7
        // stays 7.
        int flags = g1.b_2.B(this.flags2 | 1);
        SearchComponents.SearchTopBar(this.handler, this.callback, this.title, this.subtitle, this.nextAction, this.flags1, composer2, flags, this.flags3);

        return Unit.INSTANCE;
    }
}
