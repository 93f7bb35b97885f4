/*
 * Static theme defaults: a StaticLocal for colours built from DefaultFactory(12), plus typography
 * and shapes values wrapping the TypographyFactory and ShapesFactory singletons.
 */
package app.render;

public abstract class ThemeDefaults {
    public static final runtime.StaticLocal defaultColors;
    public static final positioning.TypographyValue defaultTypography = new positioning.TypographyValue(TypographyFactory.INSTANCE);
    public static final positioning.ShapesValue defaultShapes = new positioning.ShapesValue(ShapesFactory.INSTANCE);

    static {
        util.LazyValues.of(new app.coroutines.DefaultFactory(11));
        app.coroutines.DefaultFactory factory = new app.coroutines.DefaultFactory(12);
        defaultColors = new runtime.StaticLocal(factory);
    }
}
