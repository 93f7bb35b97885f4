/*
 * Bundles the arguments of one of two composable calls into a Function2 that is invoked with a
 * composer and a changed value, which it does not read. Kind 0 comes from the constructor taking
 * Goods and renders through GoodsItems.GoodsItem. Kind 1 comes from the constructor taking a
 * SessionManager and renders through LayoutHelper.SessionLayout. The fields are typed as Object so
 * both constructors can share them, and invoke casts each one back to the type its constructor
 * accepted. Those casts hold only because kind and the stored types are fixed together at
 * construction.
 */
package ui.goods;

import app.ui.util.LayoutHelper;

import catalog.GoodsItems;

import com.fenvedor.autopartsmall.core.model.entity.Goods;

import filter.OrderFilter;

import foundation.ThemeSpec;
import foundation.TokenStore;

import header.HeaderActions;
import header.HeaderSpec;

import interaction.TokenSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.Spacing;

import runtime.ComposeUtils;
import runtime.Composer;

import session.SessionManager;
import session.SessionState;

import text.ColorSet;

import uicore.Modifier3;

import units.Measure;

public final class GoodsContentLambda implements Function2 {

    /**
     * Either 0 or 1. It decides which call invoke makes and which concrete types the Object fields
     * hold.
     */
    public final int kind;
    public final Object goods;
    public final Modifier3 scope;
    public final Object stateHolder;
    public final Object callbacks;
    public final float weight;
    public final Object colors;
    public final Object layout;
    public final boolean enabled;
    public final Object modifier;
    public final Function1 onClick;
    /**
     * Holds flagsA from either constructor. For kind 1 it is ORed with 1 before
     * ComposeUtils.updateChangedFlags, and for kind 0 it is passed as a plain argument.
     */
    public final int flags;
    public final int flags2;

    public GoodsContentLambda(
            Modifier3 scope,
            Goods goods,
            Function1 onClick,
            HeaderSpec state,
            HeaderActions callbacks,
            ColorSet colors,
            int flagsA,
            int flagsB,
            OrderFilter layout,
            float weight,
            Measure modifier,
            boolean enabled,
            int kind
    ) {
        // Sets kind 0 whatever the kind argument holds, so instances built here always call
        // GoodsItem.
        this.kind = 0;
        this.scope = scope;
        this.goods = goods;
        this.onClick = onClick;
        this.stateHolder = state;
        this.callbacks = callbacks;
        this.colors = colors;
        this.flags = flagsA;
        this.flags2 = flagsB;
        this.layout = layout;
        this.weight = weight;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    public GoodsContentLambda(
            SessionManager goods,
            Modifier3 scope,
            SessionState state,
            ThemeSpec callbacks,
            float weight,
            TokenStore colors,
            Spacing layout,
            boolean enabled,
            TokenSource modifier,
            Function1 onClick,
            int flagsA,
            int flagsB
    ) {
        // With kind 1, the fields hold session types: goods a SessionManager, stateHolder a
        // SessionState, callbacks a ThemeSpec, colors a TokenStore, layout a Spacing and modifier
        // a TokenSource.
        this.kind = 1;
        this.scope = scope;
        this.goods = goods;
        this.onClick = onClick;
        this.stateHolder = state;
        this.callbacks = callbacks;
        this.colors = colors;
        this.layout = layout;
        this.enabled = enabled;
        this.modifier = modifier;
        this.weight = weight;
        this.flags = flagsA;
        this.flags2 = flagsB;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                // flags and flags2 go through unchanged as the goods item's two integer arguments,
                // and the changed flags are fixed at updateChangedFlags(1).
                GoodsItems.GoodsItem(
                        this.scope,
                        (Goods) goods,
                        onClick,
                        (HeaderSpec) stateHolder,
                        (HeaderActions) callbacks,
                        (ColorSet) colors,
                        this.flags,
                        flags2,
                        (OrderFilter) layout,
                        this.weight,
                        (Measure) modifier,
                        this.enabled,
                        (Composer) composer,
                        ComposeUtils.updateChangedFlags(1)
                );
                return Unit.INSTANCE;

            default:
                // flags is ORed with 1 before conversion, so flags 6 is sent as
                // updateChangedFlags(7), while flags2 is passed unchanged as the last argument.
                // These casts expect the types that only the second constructor stores.
                LayoutHelper.SessionLayout(
                        (SessionManager) goods,
                        scope,
                        (SessionState) stateHolder,
                        (ThemeSpec) callbacks,
                        this.weight,
                        (TokenStore) colors,
                        (Spacing) layout,
                        this.enabled,
                        (TokenSource) modifier,
                        this.onClick,
                        (Composer) composer,
                        ComposeUtils.updateChangedFlags(this.flags | 1),
                        this.flags2
                );
                return Unit.INSTANCE;
        }
    }
}
