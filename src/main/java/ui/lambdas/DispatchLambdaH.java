/*
 * Forwards a captured scope, weight, shape style, palette, enabled flag, spacing and content
 * lambda to UrlUtils.WeightedPanel when invoked with a composer. The changed flags sent are always
 * ComposeUtils.updateChangedFlags(12582913), a fixed constant, so the changed argument of invoke
 * does not affect them. Each call returns Unit.
 */
package ui.lambdas;

import app.task.UrlUtils;

import composable.ComposableLambda;

import foundation.Palette;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.Spacing;

import runtime.ComposeUtils;
import runtime.Composer;

import uicore.Modifier3;
import uicore.ShapeStyle;

public final class DispatchLambdaH implements Function2 {

    public final Modifier3 scope;
    public final float weight;
    public final ShapeStyle modifier;
    public final Palette owner;
    public final boolean enabled;
    public final Spacing shape;
    /**
     * The content lambda handed to WeightedPanel after the spacing.
     */
    public final ComposableLambda shapeHolder;

    public DispatchLambdaH(
            Modifier3 scope,
            float weight,
            ShapeStyle modifier,
            Palette owner,
            boolean enabled,
            Spacing shape,
            ComposableLambda shapeHolder,
            int flags
    ) {
        this.scope = scope;
        this.weight = weight;
        this.modifier = modifier;
        this.owner = owner;
        this.enabled = enabled;
        this.shape = shape;
        this.shapeHolder = shapeHolder;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Arguments go out in constructor order, followed by the composer and the fixed flags.
        UrlUtils.WeightedPanel(
                this.scope,
                this.weight,
                this.modifier,
                this.owner,
                this.enabled,
                this.shape,
                this.shapeHolder,
                (Composer) composer,
                ComposeUtils.updateChangedFlags(12582913)
        );
        return Unit.INSTANCE;
    }
}
