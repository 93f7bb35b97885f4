/*
 * Binds a chat message, two flags and five callbacks so that a later two-argument call can draw
 * the inquiry banner. invoke casts its first argument to g1.s_2, forwards the stored message,
 * flags and callbacks to ImChatComposables.inquiryBanner with a flag word from g1.b_2.B(3457), and
 * returns Unit.
 */
package app.chat;

import com.fenvedor.autopartsmall.core.model.entity.CsMsg;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CsMsgFunction implements Function2 {

    public final CsMsg message;
    public final boolean flagB;
    public final boolean flagC;
    public final Function0 callback;
    public final Function1 mapper;
    public final Function2 actionO;
    public final Function2 actionP;
    public final Function1 mapperQ;

    public CsMsgFunction(CsMsg message,
                         boolean flagB,
                         boolean flagC,
                         Function0 callback,
                         Function1 mapper,
                         Function2 actionO,
                         Function2 actionP,
                         Function1 mapperQ,
                         int flags1) {
        this.message = message;
        this.flagB = flagB;
        this.flagC = flagC;
        this.callback = callback;
        this.mapper = mapper;
        this.actionO = actionO;
        this.actionP = actionP;
        this.mapperQ = mapperQ;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        g1.s_2 composer = (g1.s_2) p0;
        // The argument to B is the constant 3457, not a stored field, unlike ScreenAction and
        // ImSessionFunction, which pass their own flags with bit 0 set.
        int changedFlags = g1.b_2.B(3457);
        // Arguments go in the order of inquiryBanner's parameters; actionO and actionP are both
        // Function2 and mapper and mapperQ both Function1, so swapping a pair would still compile
        // but wire the wrong handler.
        ImChatComposables.inquiryBanner(
                this.message,
                flagB,
                this.flagC,
                this.callback,
                this.mapper,
                this.actionO,
                this.actionP,
                this.mapperQ,
                composer,
                changedFlags
        );
        return Unit.INSTANCE;
    }
}
