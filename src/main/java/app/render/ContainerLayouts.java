/*
 * Builds container composables that fill unset arguments with defaults chosen by a flags bitmask,
 * then provide a content colour and an accumulated Dp value to their children through
 * provideValues and hand the resolved values to SurfaceContent or ClickableSurfaceContent.
 * applyBorderModifier chains elevation, border, background and clip steps onto a modifier.
 * resolveBackgroundColor tints the scheme's surface colour along a log curve when tonal elevation
 * is on. The drawing methods read ColorSchemes.LOCAL_COLORS and defaultContentColor through the
 * composer they are given.
 */
package app.render;

import androidx.compose.foundation.BorderModifierNodeElement;

public abstract class ContainerLayouts {
    /**
     * Consumed as a units.Dp by both drawing methods, not as a colour: each adds its own offset to
     * the inherited value and provides the sum to its content, so nested containers accumulate it.
     */
    public static final runtime.ProvidableLocal defaultContentColor = new runtime.ProvidableLocal(new app.coroutines.DefaultFactory(19));

    public static final void drawPaddedContainer(app.product.Modifier3 modifier, graphics.OrderFilter shape,
                                    long contentColor, long backgroundColor,
                                    float offsetTop, float offsetBottom, borders.BorderStroke border,
                                    composables.ComposableLambda content,
                                    runtime.Composer composer, int changed, int flags) {
        long contentColor2;
        long bgColor;
        float actualOffsetTop;
        float actualOffsetBottom;

        // Each set bit means the matching argument takes its default: 1 modifier, 2 shape, 4
        // container colour, 8 content colour, 16 and 32 the two offsets, 64 the border.
        if ((flags & 1) != 0) modifier = app.product.Modifier2.INSTANCE;
        if ((flags & 2) != 0) shape = graphics.BrushDefaults.DEFAULT_SHAPE;
        if ((flags & 4) != 0) {
            // contentColor2 ends up as the container colour passed to SurfaceContent; its default
            // is the scheme's surface.
            ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemes.LOCAL_COLORS);
            contentColor2 = colorScheme.surface;
        } else contentColor2 = contentColor;
        // Derived from contentColor2, so this default has to come after the one above; the result
        // is the colour provided under ContentColors.LOCAL.
        if ((flags & 8) != 0) bgColor = ColorSchemes.contentColorFor(contentColor2, composer);
        else bgColor = backgroundColor;
        if ((flags & 16) != 0) actualOffsetTop = 0;
        else actualOffsetTop = offsetTop;
        if ((flags & 32) != 0) actualOffsetBottom = 0;
        else actualOffsetBottom = offsetBottom;
        borders.BorderStroke actualBorder = (flags & 64) != 0 ? null : border;

        runtime.ProvidableLocal provider = ContainerLayouts.defaultContentColor;
        // For example an inherited 2 dp and offsetTop 3 give 5 dp, which both goes to
        // SurfaceContent and is provided to the children.
        float offset = ((units.Dp) composer.consume(provider)).value + actualOffsetTop;

        runtime.ComposeUtils.provideValues(
                new runtime.ProvidedValue[]{
                        ContentColors.LOCAL.provides(new graphics.ColorAlpha(bgColor)),
                        provider.provides(new units.Dp(offset))
                },
                composables.ComposableLambdaFactory.rememberLambda(421772006,
                        new SurfaceContent(modifier, shape, contentColor2, offset, actualBorder, actualOffsetBottom, content),
                        composer),
                composer, 56);
    }

    public static final void drawSurfaceContainer(lambdas.Action0 action, app.product.Modifier3 modifier,
                                                 boolean enabled, graphics.OrderFilter shape, long contentColor,
                                                 long backgroundColor, float offsetX, borders.BorderStroke border,
                                                 interaction.InteractionSource itemWrap, composables.ComposableLambda textStyle,
                                                 runtime.Composer composer, int changed, int flags) {
        // Same scheme as drawPaddedContainer but with its own bits: 0x2 modifier, 0x4 enabled
        // (default true), 0x8 shape, 0x10 and 0x20 the colours, 0x80 offsetX, 0x100 border, 0x200
        // interaction source.
        app.product.Modifier3 actualModifier = (flags & 2) != 0 ? app.product.Modifier2.INSTANCE : modifier;
        boolean actualEnabled = (flags & 4) != 0 ? true : enabled;
        graphics.OrderFilter actualShape = (flags & 8) != 0 ? graphics.BrushDefaults.DEFAULT_SHAPE : shape;
        long actualContentColor;
        if ((flags & 0x10) != 0) actualContentColor = ((ColorScheme) composer.consume(ColorSchemes.LOCAL_COLORS)).surface;
        else actualContentColor = contentColor;
        long bgColor = (flags & 0x20) != 0
                ? ColorSchemes.contentColorFor(actualContentColor, composer)
                : backgroundColor;
        float paddingStart = (flags & 0x80) != 0 ? 0 : offsetX;
        // Fixed at 0, so the Dp provided below equals the inherited value and only paddingStart
        // reaches ClickableSurfaceContent as an offset.
        float paddingEnd = 0;
        borders.BorderStroke actualBorder = (flags & 0x100) != 0 ? null : border;
        interaction.InteractionSource actualItemWrap = (flags & 0x200) != 0 ? null : itemWrap;

        // Without a caller-supplied source, a remembered one is reused across recompositions
        if (actualItemWrap == null) {
            // The two branches open groups with different keys, so the remembered
            // InteractionSource slot belongs only to the branch without a caller source; endGroup
            // below closes whichever group was opened.
            composer.startReplaceGroup(-1701037204);
            Object obj = composer.rememberedValue();
            // ComposeEmpty.EMPTY marks a slot with nothing stored yet; the new source is stored so
            // later recompositions get the same instance.
            if (obj == runtime.ComposeEmpty.EMPTY) {
                obj = new interaction.InteractionSource();
                composer.updateRememberedValue(obj);
            }
            actualItemWrap = (interaction.InteractionSource) obj;
        } else {
            composer.startReplaceGroup(2023337163);
        }
        composer.endGroup(false);

        runtime.ProvidableLocal local = ContainerLayouts.defaultContentColor;
        float sum = ((units.Dp) composer.consume(local)).value + paddingEnd;

        runtime.ComposeUtils.provideValues(
                new runtime.ProvidedValue[]{
                        ContentColors.LOCAL.provides(new graphics.ColorAlpha(bgColor)),
                        local.provides(new units.Dp(sum))
                },
                composables.ComposableLambdaFactory.rememberLambda(849208527,
                        new ClickableSurfaceContent(actualModifier, actualShape, actualContentColor, sum,
                                actualBorder, actualItemWrap, actualEnabled, action, paddingStart, textStyle),
                        composer),
                composer, 56);
    }

    public static final app.product.Modifier3 applyBorderModifier(app.product.Modifier3 modifier,
                                                          graphics.OrderFilter brush, long color,
                                                          borders.BorderStroke border, float elevation) {
        // Steps run in a fixed order: elevation, border, background colour, then a clip; the
        // argument named brush is used as the shape for each of these steps.
        app.product.Modifier3 base = app.product.Modifier2.INSTANCE;
        // Only a positive elevation adds the elevation step; zero or negative chains
        // Modifier2.INSTANCE in its place.
        app.product.Modifier3 stageOne = modifier.then(
                elevation > 0.0F
                        ? androidx.compose.ui.graphics.a_2.b(base,
                        0.0F, 0.0F, 0.0F, elevation, brush, 124895)
                        : base
        );
        // A null border skips BorderModifierNodeElement; otherwise the border's width and brush
        // are drawn in the given shape.
        app.product.Modifier3 stageTwo = stageOne.then(
                border != null
                        ? new BorderModifierNodeElement(
                        border.width, border.brush, brush)
                        : base
        );
        app.product.Modifier3 stageThree = androidx.compose.foundation.a_2.b(stageTwo, color, brush);
        return app.task.ModifierChain.clipTo(stageThree, brush);
    }

    // With tonal elevation on, the default surface colour gets a tint that grows with the elevation
    public static final long resolveBackgroundColor(long color, float borderWidth, runtime.Composer composer) {
        ColorScheme colorScheme = (ColorScheme) composer.consume(ColorSchemes.LOCAL_COLORS);
        boolean hasTonalElevation = (Boolean) composer.consume(ColorSchemes.LOCAL_TONAL_ELEVATION);
        long defaultColor = colorScheme.surface;

        boolean noColor = graphics.ColorAlpha.equal(color, defaultColor);
        // A colour other than surface, or tonal elevation switched off, comes back unchanged; with
        // width 0 the plain surface colour is returned.
        if (!noColor || !hasTonalElevation) {
            return color;
        } else if (units.Dp.equal(borderWidth, 0)) {
            return defaultColor;
        } else {
            // Alpha grows with the logarithm of the width: width 1 gives (ln 2 × 4.5 + 2) / 100 ≈
            // 0.051, width 9 gives (ln 10 × 4.5 + 2) / 100 ≈ 0.124.
            float bgAlpha = ((float) Math.log(borderWidth + 1) * 4.5F + 2.0F) / 100.0F;
            long overlayColor = graphics.ColorAlpha.withAlpha(bgAlpha, colorScheme.surfaceTint);
            // The surfaceTint at that alpha is composited over the surface colour.
            return graphics.BrushDefaults.composite(overlayColor, defaultColor);
        }
    }
}
