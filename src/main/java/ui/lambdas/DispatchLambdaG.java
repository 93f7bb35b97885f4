package ui.lambdas;

import app.util.ContainerUtils;

import foundation.Palette;
import foundation.ThemeSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import material.TabItemKt;

import runtime.ComposeUtils;
import runtime.Composer;

import uicore.Modifier3;
import uicore.ShapeStyle;

/**
 * Replays the content container call with its captured arguments and the composer it is invoked
 * with.
 */
public final class DispatchLambdaG implements Function2 {

    public final Modifier3 scope;
    public final TabItemKt state;
    public final ThemeSpec theme;
    public final Palette owner;
    public final ShapeStyle modifier;
    public final boolean enabled;
    public final Function1 onClick;
    public final int flags;
    public final int flags2;

    public DispatchLambdaG(
            Modifier3 scope,
            TabItemKt state,
            ThemeSpec theme,
            Palette owner,
            ShapeStyle modifier,
            boolean enabled,
            Function1 onClick,
            int f1,
            int f2
    ) {
        this.scope = scope;
        this.state = state;
        this.theme = theme;
        this.owner = owner;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = f1;
        this.flags2 = f2;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Every captured value passes through unchanged except flags, which gets its lowest bit
        // set. flags2 is forwarded as is, and changed is ignored.
        ContainerUtils.ContentContainer(
                this.scope,
                this.state,
                this.theme,
                this.owner,
                this.modifier,
                this.enabled,
                this.onClick,
                (Composer) composer,
                ComposeUtils.updateChangedFlags(this.flags | 1),
                this.flags2
        );
        return Unit.INSTANCE;
    }
}
