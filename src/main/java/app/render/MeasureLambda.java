/*
 * Placement step for a horizontally scrolling tab row. It places the tab placeables left to right
 * starting at padding and records a TabRect for each (left and width in dp, plus the text width).
 * It then subcomposes the dividers and places them along the bottom, and subcomposes the indicator
 * with those rects and places it over the whole layout. The indicator step must come after the tab
 * loop because IndicatorLambda receives the finished tabRects. Finally, if the selected tab
 * differs from the one TabScrollState last saw, it computes an offset that centres that tab and
 * launches a coroutine to scroll there.
 */
package app.render;

import composable.ComposableLambda;
import coroutines.CoroutineLauncher;
import foundation.CounterState;
import functions.Function1;
import indicator.IndicatorLambda;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import lang.Unit;
import layout.Measurable;
import layout.MeasureScope;
import layout.Placeable;
import layout.PlaceableScope;
import app.task.ModifierChain;
import collections.ListUtils;
import units.Checks;
import units.Constraints;
import units.Extent;
import units.SizeSpecs;

/**
 * Размещение вкладок, разделителя и индикатора; при смене выбранной вкладки
 * прокручивает ряд так, чтобы она оказалась по центру.
 */
public final class MeasureLambda implements Function1 {

    /**
     * Left inset in px of the first tab; it is also added to the total content width used for
     * scrolling.
     */
    public final int padding;

    public final ArrayList placeables;

    public final MeasureScope scope;

    public final ComposableLambda divider;

    public final TabScrollState scrollState;

    public final int selectedTab;

    /**
     * Read by the same index as placeables, so it must have at least as many entries or get
     * throws.
     */
    public final ArrayList textWidths;

    public final Constraints constraints;

    public final int width;

    public final int height;

    public final ComposableLambda indicator;

    public MeasureLambda(
            int _padding,
            ArrayList _placeables,
            MeasureScope _scope,
            ComposableLambda _divider,
            TabScrollState _scrollState,
            int _selectedTab,
            ArrayList _textWidths,
            Constraints _constraints,
            int _width,
            int _height,
            ComposableLambda _indicator
    ) {
        padding = _padding;
        placeables = _placeables;
        scope = _scope;
        divider = _divider;
        scrollState = _scrollState;
        selectedTab = _selectedTab;
        textWidths = _textWidths;
        constraints = _constraints;
        width = _width;
        height = _height;
        indicator = _indicator;
    }

    @Override
    public final Object invoke(Object obj) {
        PlaceableScope placementScope = (PlaceableScope) obj;
        ArrayList tabRects = new ArrayList<>();
        ArrayList tabs = placeables;
        int tabCount = tabs.size();
        int left;
        int start = left = padding;
        int index = 0;
        MeasureScope measureScope;
        // measureScope is assigned before the bound check, so it holds the scope after the loop
        // even when there are no tabs.
        while (true) {
            measureScope = this.scope;
            if (index >= tabCount) {
                break;
            }
            Placeable tabPlaceable = (Placeable) tabs.get(index);
            PlaceableScope.place(placementScope, tabPlaceable, left, 0);
            // Positions are stored in dp so the indicator can work in dp, and they are converted
            // back with toPx when computing scroll.
            tabRects.add(new TabRect(measureScope.toDp(left), measureScope.toDp(tabPlaceable.width), ((Extent) textWidths.get(index)).value));
            // Each tab starts where the previous one ended; with padding 16 and widths 100, the
            // tabs start at 16, 116, 216 and so on.
            left += tabPlaceable.width;
            index++;
        }
        List dividers = measureScope.subcompose(this.divider, TabSlot.Divider);
        int dividerCount = ((Collection) dividers).size();
        int dividerIndex = 0;
        int layoutWidth;
        int layoutHeight;
        while (true) {
            layoutWidth = this.width;
            layoutHeight = this.height;
            if (dividerIndex >= dividerCount) {
                break;
            }
            // Each divider is measured against a copy of the incoming constraints with layoutWidth
            // given for two bounds. It is placed flush with the bottom edge, at layoutHeight minus
            // its own height; for example 48 − 1 = 47.
            Placeable dividerPlaceable = ((Measurable) dividers.get(dividerIndex)).measure(Constraints.copy(constraints.value, layoutWidth, layoutWidth, 0, 0, 8));
            PlaceableScope.place(placementScope, dividerPlaceable, 0, layoutHeight - dividerPlaceable.height);
            dividerIndex++;
        }
        IndicatorLambda indicatorContent = new IndicatorLambda(indicator, 4, tabRects);
        List indicators = measureScope.subcompose(new ComposableLambda(2125766411, indicatorContent, true), TabSlot.Indicator);
        int indicatorCount = ((Collection) indicators).size();
        for (int i = 0; i < indicatorCount; i++) {
            Measurable indicatorMeasurable = (Measurable) indicators.get(i);
            // Both sizes must be non-negative before the exact-size spec is built; otherwise
            // Checks.fail is called.
            if (((layoutWidth >= 0 ? 1 : 0) & (layoutHeight >= 0 ? 1 : 0)) == 0) {
                Checks.fail("width and height must be >= 0");
            }
            // Each indicator is measured at exactly the layout size and placed at the origin, so
            // it covers the whole row.
            PlaceableScope.place(placementScope, indicatorMeasurable.measure(SizeSpecs.create(layoutWidth, layoutWidth, layoutHeight, layoutHeight)), 0, 0);
        }
        TabScrollState tabScrollState = this.scrollState;
        CounterState counter = tabScrollState.counter;
        Integer lastSelected = tabScrollState.selectedIndex;
        int selected = this.selectedTab;
        // The index is saved before computing the scroll, so later placements with the same
        // selection do not start another scroll, and a null means this is the first pass.
        if (lastSelected == null || lastSelected.intValue() != selected) {
            tabScrollState.selectedIndex = selected;
            // An out-of-range selected index gives null and skips scrolling, but it is still saved
            // as the last selection.
            TabRect tabRect = (TabRect) ListUtils.getOrNull(tabRects, selected);
            if (tabRect != null) {
                TabRect lastRect = (TabRect) ListUtils.last(tabRects);
                // The total width is the right edge of the last tab in px plus the start padding.
                // For tabs 100 px wide with padding 16 and five tabs, this is 416 + 100 + 16 =
                // 532.
                int totalWidth = measureScope.toPx(lastRect.left + lastRect.width) + start;
                // The visible width is the total minus counter.limit; with a limit of 232 that
                // gives 532 − 232 = 300.
                int visibleWidth = totalWidth - counter.limit.intValue();
                // The offset puts the tab's centre at the middle of the visible width. For the tab
                // at 216 px, it is 216 − (150 − 50) = 116.
                int centeredOffset = measureScope.toPx(tabRect.left) - (visibleWidth / 2 - measureScope.toPx(tabRect.width) / 2);
                int available = totalWidth - visibleWidth;
                // The offset is clamped to [0, total − visible], and a negative range becomes 0.
                // In the example, 116 stays inside [0, 232].
                int targetOffset = ModifierChain.coerceIn(centeredOffset, 0, available < 0 ? 0 : available);
                // A coroutine is launched only when the counter is not already at the target, so a
                // tab that is already centred causes no scroll.
                if (counter.value.intValue() != targetOffset) {
                    CoroutineLauncher.launch(tabScrollState.scope, null, new CoroutineTask(tabScrollState, targetOffset, null, 0), 3);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
