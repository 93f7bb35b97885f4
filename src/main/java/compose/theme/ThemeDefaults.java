package compose.theme;

import app.render.ShapeSet;

import o0.PaddingValues;

import shape.CornerPercent;
import shape.PaddingFactory;

public abstract class ThemeDefaults {
    public static final PaddingValues defaultTextStyle = PaddingFactory.of(SpacingTokens.spaceS);
    public final static PaddingValues defaultSurfaceStyle = PaddingFactory.of(SpacingTokens.spaceM);
    public final static PaddingValues defaultIconStyle = PaddingFactory.of(SpacingTokens.spaceXL);
    public final static PaddingValues defaultShape;
    public static final ShapeSet defaultTypography;

    static {
        // One 50 percent corner is shared by all four sides.
        CornerPercent corner = new CornerPercent(50);
        defaultShape = new PaddingValues(corner, corner, corner, corner);
        // The icon padding fills both the third and fourth slot. The three paddings above must be
        // assigned first, which declaration order guarantees.
        defaultTypography = new ShapeSet(
            defaultTextStyle,
            defaultSurfaceStyle,
            defaultIconStyle,
            defaultIconStyle,
            1
        );
    }
}
