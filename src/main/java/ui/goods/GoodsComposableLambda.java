/*
 * Wraps a goods item's rendering arguments in a two-argument function that a Composer runtime
 * calls with a composer and an integer changed value, and forwards them to
 * GoodsItems.GoodsItemContent. The constructor used decides the kind field: the nine-argument
 * constructor sets kind 0, and the one taking an extra id sets kind 1. Kind 0 can skip its content
 * depending on the changed bits. Every other kind re-invokes GoodsItemContent with
 * ComposeUtils.updateChangedFlags(1) as its flags. All fields are final and set once, so each call
 * reads the same captured values.
 */
package ui.goods;

import catalog.GoodsItems;

import com.fenvedor.autopartsmall.core.model.entity.Goods;

import filter.OrderFilter;

import header.HeaderActions;
import header.HeaderSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

import text.ColorSet;

import units.Measure;

public final class GoodsComposableLambda implements Function2 {

    /**
     * Chooses the branch in invoke: 0 from the first constructor and 1 from the second. Apart from
     * this, both constructors store the same fields.
     */
    public final int kind;
    public final Goods goods;
    public final HeaderSpec stateHolder;
    public final HeaderActions callbacks;
    public final ColorSet colors;
    public final int flagsA;
    public final int flagsB;
    public final OrderFilter layout;
    public final float weight;
    public final Measure modifier;

    public GoodsComposableLambda(
            Goods goods,
            HeaderSpec state,
            HeaderActions callbacks,
            ColorSet colors,
            int flagsA,
            int flagsB,
            OrderFilter layout,
            float weight,
            Measure modifier
    ) {
        this.kind = 0;
        this.goods = goods;
        this.stateHolder = state;
        this.callbacks = callbacks;
        this.colors = colors;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.layout = layout;
        this.weight = weight;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                // Bit 0 of changed becomes the first argument to shouldExecute, and the second
                // argument is true unless the low two bits equal 2. For example, changed 2 gives
                // (0, false), changed 3 gives (1, true) and changed 1 gives (1, true).
                Composer current = (Composer) composer;
                // Skips the content when recomposition is not needed.
                if (current.shouldExecute((((int) changed) & 1), (((int) changed) & 3) != 2)) {
                    // Passes 0 as the final flags argument, unlike the default branch, which
                    // passes updateChangedFlags(1).
                    GoodsItems.GoodsItemContent(
                            this.goods,
                        this.stateHolder,
                        this.callbacks,
                        this.colors,
                        this.flagsA,
                        this.flagsB,
                        this.layout,
                        this.weight,
                        this.modifier,
                        current,
                        0
                    );
                } else {
                    // When shouldExecute returns false, the composer jumps to the end of the
                    // current group instead of emitting the item.
                    current.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Reads no bits of changed and never consults shouldExecute, so this path renders
                // on every call.
                GoodsItems.GoodsItemContent(
                        this.goods,
                        this.stateHolder,
                        this.callbacks,
                        this.colors,
                        this.flagsA,
                        this.flagsB,
                        this.layout,
                        this.weight,
                        this.modifier,
                        (Composer) composer,
                        ComposeUtils.updateChangedFlags(1)
                );
                return Unit.INSTANCE;
        }
    }

    public GoodsComposableLambda(
            Goods goods,
            HeaderSpec state,
            HeaderActions callbacks,
            ColorSet colors,
            int flagsA,
            int flagsB,
            OrderFilter layout,
            float weight,
            Measure modifier,
            int id
    ) {
        // Sets kind 1 so invoke takes the default branch.
        this.kind = 1;
        this.goods = goods;
        this.stateHolder = state;
        this.callbacks = callbacks;
        this.colors = colors;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.layout = layout;
        this.weight = weight;
        this.modifier = modifier;
    }
}
