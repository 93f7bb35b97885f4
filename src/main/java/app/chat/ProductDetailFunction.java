/*
 * Acts as a deferred call to ImChatComposables.chatContent. The constructor stores 20 content
 * arguments, among them the item list, load-more state, product, and click, mapper and action
 * callbacks. Each two-argument invoke casts its first argument to g1.s_2, replays the stored
 * values with a flag word from g1.b_2.B(1), and returns Unit.
 */
package app.chat;

import com.fenvedor.autopartsmall.core.model.v1.entity.Product;

import java.util.List;
import java.util.Set;

import app.result3.LoadMoreState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductDetailFunction implements Function2 {

    /**
     * repository has type s1.r; it is only stored here and handed on to chatContent.
     */
    public final s1.r repository;
    public final List items;
    public final boolean enabled;
    public final LoadMoreState viewModel;
    public final String name;
    public final Set tags;
    /**
     * onClickP, onClickQ, callbackV, callbackX and callbackY are all Function0, so only their
     * position in the chatContent call tells them apart.
     */
    public final Function0 onClickP;
    public final Function0 onClickQ;
    public final Function1 mapperR;
    public final Function1 mapperS;
    public final Function1 mapperT;
    public final gn.h_2 stateU;
    public final Function0 callbackV;
    public final Product product;
    public final Function0 callbackX;
    public final Function0 callbackY;
    public final Function1 mapperZ;
    public final Function2 actionA;
    public final Function2 actionB;
    public final Function1 mapperC;

    /**
     * Every argument is stored without checks; no copy is made of items or tags here.
     */
    public ProductDetailFunction(s1.r repository,
                                 List items,
                                 boolean enabled,
                                 LoadMoreState viewModel,
                                 String name,
                                 Set tags,
                                 Function0 onClickP,
                                 Function0 onClickQ,
                                 Function1 mapperR,
                                 Function1 mapperS,
                                 Function1 mapperT,
                                 gn.h_2 stateU,
                                 Function0 callbackV,
                                 Product product,
                                 Function0 callbackX,
                                 Function0 callbackY,
                                 Function1 mapperZ,
                                 Function2 actionA,
                                 Function2 actionB,
                                 Function1 mapperC,
                                 int flags1) {
        this.repository = repository;
        this.items = items;
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.name = name;
        this.tags = tags;
        this.onClickP = onClickP;
        this.onClickQ = onClickQ;
        this.mapperR = mapperR;
        this.mapperS = mapperS;
        this.mapperT = mapperT;
        this.stateU = stateU;
        this.callbackV = callbackV;
        this.product = product;
        this.callbackX = callbackX;
        this.callbackY = callbackY;
        this.mapperZ = mapperZ;
        this.actionA = actionA;
        this.actionB = actionB;
        this.mapperC = mapperC;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        g1.s_2 composer = (g1.s_2) p0;
        // The flag argument is the constant 1, not a stored field, so chatContent receives the
        // same value from this class on every call.
        int changedFlags = g1.b_2.B(1);
        // The order follows chatContent's parameters. mapperR, mapperS, mapperT, mapperZ and
        // mapperC are all Function1, and actionA and actionB are both Function2, so a misplaced
        // argument compiles and goes unnoticed.
        ImChatComposables.chatContent(
                this.repository,
                this.items,
                this.enabled,
                this.viewModel,
                this.name,
                this.tags,
                this.onClickP,
                this.onClickQ,
                this.mapperR,
                this.mapperS,
                this.mapperT,
                this.stateU,
                this.callbackV,
                this.product,
                this.callbackX,
                this.callbackY,
                this.mapperZ,
                this.actionA,
                this.actionB,
                this.mapperC,
                composer,
                changedFlags
        );
        return Unit.INSTANCE;
    }
}
