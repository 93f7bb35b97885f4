// Library variants of app.ui.compose.ContentWrapper (1-4: restarts of Material3 composables
// (guess): a button layout, a menu item, a drawer panel and a drawer container) with their
// constructors, moved here unchanged; Material3 is the copy that is built, and its compiler makes
// these restarts. Out of the build.
package app.ui.compose;

import app.render.DrawerPanel;
import app.render.DrawerState;
import app.render.MenuItem;
import app.render.MenuItemColors;
import app.render.PriceActions;
import app.render.PriceRule;

import coroutines.CoroutineScope;

import drawer.DrawerContainer;

import filter.OrderFilter;

import core.Function;
import core.Unit;

import format.FormatSpec;

import functions.Action0;

import lambda.ComposableLambda;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.SelectionFlow;

import tabs.TabItem;

import app.product.Modifier;

/**
 * One class serves as four restart lambdas. The variant field picks which composable invoke calls
 * again. The four Object slots and callback hold that call's arguments, and their layout differs
 * per variant.
 */
final class ContentWrapperLibrary {

	/**
	 * Only the constructors set this, to a value from 1 to 4. invoke sends any value other than 1,
	 * 2 or 3 to the default branch, which reads the slots the way variant 4 stores them.
	 */
	int variant;
	/**
	 * The meaning of first to fourth depends on variant. Each branch of invoke casts them in the
	 * same layout its constructor wrote. A slot filled differently would throw ClassCastException
	 * at the cast.
	 */
	Object first;
	Object second;
	Object third;
	Object fourth;
	/**
	 * This holds an Action0 for variants 1 and 2, and a ComposableLambda for variants 3 and 4.
	 */
	Function callback;
	boolean enabled;
	/**
	 * These are the changed flags from the first call. They are kept so that every restart can
	 * pass them again with bit 0 set.
	 */
	int flags;

	/**
	 * Only obj is read, as the Composer; obj2 is never used. Each branch rebuilds the original
	 * argument list from the fields in the composable's own parameter order, passes this.enabled
	 * in its fixed position, and returns Unit.INSTANCE.
	 */
	Object invoke(Object obj, Object obj2) {
		Composer composer0;
		int key;
		switch(this.variant) {
			case 1:
				Modifier modifier1 = (Modifier)this.first;
				Action0 action1 = (Action0)this.callback;
				OrderFilter orderFilter = (OrderFilter)this.second;
				PriceRule priceRule = (PriceRule)this.third;
				ComposableLambda composableLambda1 = (ComposableLambda)this.fourth;
				composer0 = (Composer)obj;
				// Bit 0 is forced on top of the stored flags before re-invoking; variants 2 to 4
				// do the same.
				key = ComposeUtils.updateChangedFlags(this.flags | 1);
				// For example, stored flags 6 become 7 before updateChangedFlags, and its result
				// is what actionButtonLayout receives as its last argument.
				PriceActions.actionButtonLayout(modifier1, action1, this.enabled, orderFilter, priceRule, composableLambda1, composer0, key);
				return Unit.INSTANCE;
			case 2:
				ComposableLambda composableLambda0 = (ComposableLambda)this.first;
				Action0 action2 = (Action0)this.callback;
				Modifier modifier0 = (Modifier)this.second;
				MenuItemColors colors = (MenuItemColors)this.third;
				FormatSpec formatSpec0 = (FormatSpec)this.fourth;
				composer0 = (Composer)obj;
				key = ComposeUtils.updateChangedFlags(this.flags | 1);
				// The content lambda comes first and the action second, which is the reverse of
				// variant 1, where the modifier leads.
				MenuItem.menuItem(composableLambda0, action2, modifier0, this.enabled, colors, formatSpec0, composer0, key);
				return Unit.INSTANCE;
			case 3:
				TabItem tabItem = (TabItem)this.first;
				ComposableLambda composableLambda2 = (ComposableLambda)this.second;
				DrawerState drawerState = (DrawerState)this.third;
				Modifier modifier2 = (Modifier)this.fourth;
				ComposableLambda composableLambda3 = (ComposableLambda)this.callback;
				composer0 = (Composer)obj;
				key = ComposeUtils.updateChangedFlags(this.flags | 1);
				// Both lambdas are passed: the one from second goes before the drawer state, and
				// the one from callback goes last before the composer.
				DrawerPanel.panel(tabItem, composableLambda2, drawerState, modifier2, this.enabled, composableLambda3, composer0, key);
				return Unit.INSTANCE;
			// This branch handles variant 4 and any other variant value that is not 1 to 3.
			default:
				TabItem tabItem1 = (TabItem)this.first;
				DrawerState drawerState1 = (DrawerState)this.second;
				CoroutineScope scope = (CoroutineScope)this.third;
				SelectionFlow selectionFlow = (SelectionFlow)this.fourth;
				ComposableLambda composableLambda4 = (ComposableLambda)this.callback;
				composer0 = (Composer)obj;
				key = ComposeUtils.updateChangedFlags(this.flags | 1);
				// The coroutine scope comes from third, and enabled sits between it and the
				// selection flow.
				DrawerContainer.container(tabItem1, drawerState1, scope, this.enabled, selectionFlow, composableLambda4, composer0, key);
				return Unit.INSTANCE;
		}
	}

	/**
	 * This sets variant 2. The content lambda goes in first, the action in callback, the modifier
	 * in second, the colors in third and the format spec in fourth.
	 */
	public ContentWrapperLibrary(ComposableLambda composableLambda0, Action0 action0, Modifier modifier0, boolean enabled, MenuItemColors colors, FormatSpec formatSpec0, int flags) {
		this.variant = 2;
		this.first = composableLambda0;
		this.callback = action0;
		this.second = modifier0;
		this.enabled = enabled;
		this.third = colors;
		this.fourth = formatSpec0;
		this.flags = flags;
	}

	/**
	 * This sets variant 1. The modifier goes in first, the action in callback, the order filter in
	 * second, the price rule in third and the content lambda in fourth.
	 */
	public ContentWrapperLibrary(Modifier modifier0, Action0 action0, boolean enabled, OrderFilter orderFilter0, PriceRule priceRule0, ComposableLambda composableLambda0, int flags) {
		this.variant = 1;
		this.first = modifier0;
		this.callback = action0;
		this.enabled = enabled;
		this.second = orderFilter0;
		this.third = priceRule0;
		this.fourth = composableLambda0;
		this.flags = flags;
	}

	/**
	 * Variant 4 keeps the selection flow in fourth and the content lambda in callback.
	 */
	public ContentWrapperLibrary(TabItem tabItem, DrawerState drawerState0, CoroutineScope coroutineScope0, boolean enabled, SelectionFlow selectionFlow0, ComposableLambda composableLambda0, int flags) {
		this.variant = 4;
		this.first = tabItem;
		this.second = drawerState0;
		this.third = coroutineScope0;
		this.enabled = enabled;
		this.fourth = selectionFlow0;
		this.callback = composableLambda0;
		this.flags = flags;
	}

	/**
	 * This sets variant 3. The first lambda goes in second and the trailing lambda in callback, so
	 * invoke passes them back in that same order.
	 */
	public ContentWrapperLibrary(TabItem tabItem, ComposableLambda composableLambda0, DrawerState drawerState0, Modifier modifier0, boolean enabled, ComposableLambda composableLambda1, int flags) {
		this.variant = 3;
		this.first = tabItem;
		this.second = composableLambda0;
		this.third = drawerState0;
		this.fourth = modifier0;
		this.enabled = enabled;
		this.callback = composableLambda1;
		this.flags = flags;
	}
}
