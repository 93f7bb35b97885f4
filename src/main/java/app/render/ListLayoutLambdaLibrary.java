// Library kind of app.render.ListLayoutLambda (kind 0: Material3 ScrollableTabRow measure and
// layout of the tabs) with its constructor, moved here; Material3 is the copy that is built. As it
// is the only kind here, it also takes the switch's default, so invoke always returns. Out of the
// build.
package app.render;

import collections.EmptyMap;
import composable.ComposableLambda;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import layout.Measurable;
import layout.MeasureScope;
import layout.Placeable;
import units.Constraints;
import units.Extent;

final class ListLayoutLambdaLibrary {

    int kind;
    Object title;
    float cornerRadius;
    Object drawBrush;
    Object bounds;
    Object weight;
    int $changed;

    /**
     * Kind 0: cornerRadius holds the row padding in dp, and $changed holds the selected tab index.
     */
    public ListLayoutLambdaLibrary(float tabSize, ComposableLambda tabs, ComposableLambda divider, TabScrollState scrollState, int selectedTab, ComposableLambda indicator) {
        kind = 0;
        cornerRadius = tabSize;
        title = tabs;
        bounds = divider;
        weight = scrollState;
        $changed = selectedTab;
        drawBrush = indicator;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
            default:
                {
                    ComposableLambda tabs = (ComposableLambda) this.title;
                    ComposableLambda divider = (ComposableLambda) this.bounds;
                    TabScrollState scrollState = (TabScrollState) this.weight;
                    ComposableLambda indicator = (ComposableLambda) this.drawBrush;
                    MeasureScope scope = (MeasureScope) obj;
                    Constraints constraints = (Constraints) obj2;
                    int minTabWidth = scope.toPx(TabDefaults.minWidth);
                    int padding = scope.toPx(cornerRadius);
                    List measurables = scope.subcompose(tabs, TabSlot.Tabs);
                    // Tab height is the tallest intrinsic height. It is found before measuring so
                    // that every tab is measured at the same height. With no tabs it is 0.
                    Number maxHeight = 0;
                    Collection collection = (Collection) measurables;
                    int size = collection.size();
                    for (int i = 0; i < size; i++) {
                        Measurable measurable = (Measurable) measurables.get(i);
                        maxHeight = Math.max(maxHeight.intValue(), measurable.intrinsicHeight(Integer.MAX_VALUE));
                    }
                    int tabHeight = maxHeight.intValue();
                    // Each tab gets minTabWidth as its minimum width and tabHeight as both height
                    // bounds.
                    long tabConstraints = Constraints.copy(constraints.value, minTabWidth, 0, tabHeight, tabHeight, 2);
                    ArrayList placeables = new ArrayList<>();
                    ArrayList textWidths = new ArrayList<>();
                    int count = collection.size();
                    for (int i = 0; i < count; i++) {
                        Measurable measurable = (Measurable) measurables.get(i);
                        Placeable placeable = measurable.measure(tabConstraints);
                        // ширина текста без горизонтальных отступов с обеих сторон
                        float textWidth = scope.toDp(Math.min(measurable.intrinsicWidth(placeable.height), placeable.width)) - TabTextPadding.horizontal * 2;
                        // For example, 120 px at density 2 is 60 dp, and 16 dp of padding on each
                        // side leaves 28 dp. A narrow tab can give a negative width.
                        placeables.add(placeable);
                        textWidths.add(new Extent(textWidth));
                    }
                    // Layout width is the padding on both sides plus every tab width. For example,
                    // 16 px padding with tabs of 100 and 80 px gives 212 px. It is not clamped to
                    // the constraints here.
                    Number totalWidth = padding * 2;
                    int placeableCount = placeables.size();
                    for (int i = 0; i < placeableCount; i++) {
                        Placeable placeable = (Placeable) placeables.get(i);
                        totalWidth = totalWidth.intValue() + placeable.width;
                    }
                    int layoutWidth = totalWidth.intValue();
                    // Tab placement, divider, indicator and scroll-to-selected all happen later,
                    // inside MeasureLambda.
                    MeasureLambda placement = new MeasureLambda(padding, placeables, scope, divider, scrollState, this.$changed, textWidths, constraints, layoutWidth, tabHeight, indicator);
                    return scope.layout(layoutWidth, tabHeight, EmptyMap.INSTANCE, placement);
                }
        }
    }
}
