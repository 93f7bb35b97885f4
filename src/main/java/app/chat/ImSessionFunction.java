/*
 * Captures the full argument set for ImChatComposables.chatScaffold and replays it on each
 * two-argument call. The captured values include a cart line, a session, a message list, load-more
 * state, a product and many callbacks. invoke casts the first argument to g1.s_2, derives a flag
 * word from flagsH with bit 0 set, and passes the 24 stored values plus flagsI to chatScaffold,
 * returning Unit. Every field is final, so repeated calls pass the same references; different
 * inputs need a new instance.
 */
package app.chat;

import app.result3.CartLine;
import app.result3.LoadMoreState;

import com.fenvedor.autopartsmall.core.model.v1.entity.ImSession;
import com.fenvedor.autopartsmall.core.model.v1.entity.Product;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImSessionFunction implements Function2 {

    public final CartLine repository;
    public final ImSession imSession;
    /**
     * items and tags are raw List and Set; element types are not checked here, so chatScaffold
     * receives whatever the creator passed.
     */
    public final List items;
    public final boolean enabled;
    public final LoadMoreState viewModel;
    public final String name;
    public final Set tags;
    public final Function0 callbackQ;
    public final Function0 callbackR;
    public final Function0 callbackS;
    public final Function0 callbackT;
    public final Function1 mapperU;
    public final Function1 mapperV;
    public final Function0 callbackW;
    public final gn.h_2 stateX;
    public final Function1 mapperY;
    public final Function0 callbackZ;
    public final Product product;
    public final Function0 actionB;
    public final Function0 actionC;
    public final Function1 mapperD;
    public final Function2 actionE;
    public final Function2 actionF;
    public final Function1 mapperG;
    /**
     * flagsH reaches chatScaffold only through the bit-0 transform in invoke; flagsI goes in
     * unchanged as the last argument.
     */
    public final int flagsH;
    public final int flagsI;

    /**
     * Each argument is stored as given; none is checked for null here.
     */
    public ImSessionFunction(CartLine repository,
                             ImSession imSession,
                             List items,
                             boolean enabled,
                             LoadMoreState viewModel,
                             String name,
                             Set tags,
                             Function0 callbackQ,
                             Function0 callbackR,
                             Function0 callbackS,
                             Function0 callbackT,
                             Function1 mapperU,
                             Function1 mapperV,
                             Function0 callbackW,
                             gn.h_2 stateX,
                             Function1 mapperY,
                             Function0 callbackZ,
                             Product product,
                             Function0 actionB,
                             Function0 actionC,
                             Function1 mapperD,
                             Function2 actionE,
                             Function2 actionF,
                             Function1 mapperG,
                             int flagsH,
                             int flagsI) {
        this.repository = repository;
        this.imSession = imSession;
        this.items = items;
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.name = name;
        this.tags = tags;
        this.callbackQ = callbackQ;
        this.callbackR = callbackR;
        this.callbackS = callbackS;
        this.callbackT = callbackT;
        this.mapperU = mapperU;
        this.mapperV = mapperV;
        this.callbackW = callbackW;
        this.stateX = stateX;
        this.mapperY = mapperY;
        this.callbackZ = callbackZ;
        this.product = product;
        this.actionB = actionB;
        this.actionC = actionC;
        this.mapperD = mapperD;
        this.actionE = actionE;
        this.actionF = actionF;
        this.mapperG = mapperG;
        this.flagsH = flagsH;
        this.flagsI = flagsI;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        g1.s_2 composer = (g1.s_2) p0;
        // flagsH | 1 forces bit 0 on: flagsH = 0 gives 1, flagsH = 4 gives 5, and an odd flagsH
        // such as 5 stays 5.
        int changedFlags = g1.b_2.B(this.flagsH | 1);
        // The argument order must match chatScaffold's parameter list exactly. Many neighbours
        // share a type: callbacks Q, R, S, T, W, Z, B and C are all Function0, and U, V, Y, D and
        // G are all Function1. A swap would therefore still compile and silently wire the wrong
        // callback.
        ImChatComposables.chatScaffold(
                this.repository,
                this.imSession,
                this.items,
                this.enabled,
                this.viewModel,
                this.name,
                this.tags,
                this.callbackQ,
                this.callbackR,
                this.callbackS,
                this.callbackT,
                this.mapperU,
                this.mapperV,
                this.callbackW,
                this.stateX,
                this.mapperY,
                this.callbackZ,
                this.product,
                this.actionB,
                this.actionC,
                this.mapperD,
                this.actionE,
                this.actionF,
                this.mapperG,
                composer,
                changedFlags,
                this.flagsI
        );
        return Unit.INSTANCE;
    }
}
