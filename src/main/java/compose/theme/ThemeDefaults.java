package compose.theme;

import app.render.ShapeSet;

import o0.PaddingValues;

import shape.CornerPercent;
import shape.PaddingFactory;

public abstract class ThemeDefaults {
    public static final PaddingValues smallShape = PaddingFactory.of(SpacingTokens.spaceS);
    public final static PaddingValues mediumShape = PaddingFactory.of(SpacingTokens.spaceM);
    public final static PaddingValues largeShape = PaddingFactory.of(SpacingTokens.spaceXL);
    public final static PaddingValues defaultShape;
    public static final ShapeSet shapes;

    static {
        // One 50 percent corner is shared by all four sides.
        CornerPercent corner = new CornerPercent(50);
        defaultShape = new PaddingValues(corner, corner, corner, corner);
        // The large shape fills both the third and fourth slot. The three shapes above must be
        // assigned first, which declaration order guarantees.
        shapes = new ShapeSet(
            smallShape,
            mediumShape,
            largeShape,
            largeShape,
            1
        );
    }
}
