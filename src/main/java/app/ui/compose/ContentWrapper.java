package app.ui.compose;

import app.render.DialogShape;
import app.render.DrawerPanel;
import app.render.DrawerState;
import app.render.MenuItem;
import app.render.MenuItemColors;
import app.render.PriceActions;
import app.render.PriceRule;

import core.Function;
import core.Unit;

import coroutines.CoroutineScope;

import drawer.DrawerContainer;

import filter.OrderFilter;

import format.FormatSpec;

import functions.Action0;
import functions.ComposableFunction3;
import functions.Function2;

import lambda.ComposableLambda;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.SelectionFlow;

import tabs.TabItem;

import app.product.Modifier;

/**
 * Restart block for five composables, chosen by the constructor overload. The generic slots hold
 * different types per variant, for example callback is an Action0 for variants 0 to 2 but a
 * ComposableLambda for 3 and 4. Each cast in invoke must match how that variant's constructor
 * filled the slots, or it throws ClassCastException.
 */
public final class ContentWrapper implements Function2 {

	public final int variant;

	public final Object first;

	public final Object second;

	public final Object third;

	public final Object fourth;

	public final Function callback;

	public final boolean enabled;

	public final int flags;


	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer0;
		int key;
		switch(this.variant) {
			case 0:
				Integer integer0 = (Integer)this.first;
				String s = (String)this.second;
				DialogShape shape0 = (DialogShape)this.third;
				ComposableFunction3 composableFunction30 = (ComposableFunction3)this.fourth;
				Action0 action0 = (Action0)this.callback;
				composer0 = (Composer)obj;
				// Variant 0 always passes updateChangedFlags(1) as the changed flags and hands the
				// stored flags over as the defaults mask, because its constructor stores the
				// defaults there and drops the caller's changed flags.
				key = ComposeUtils.updateChangedFlags(1);
				DialogHost.showDialog(integer0, s, shape0, composableFunction30, action0, this.enabled, composer0, key, this.flags);
				return Unit.INSTANCE;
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
				DrawerPanel.panel(tabItem, composableLambda2, drawerState, modifier2, this.enabled, composableLambda3, composer0, key);
				return Unit.INSTANCE;
			default:
				TabItem tabItem1 = (TabItem)this.first;
				DrawerState drawerState1 = (DrawerState)this.second;
				CoroutineScope scope = (CoroutineScope)this.third;
				SelectionFlow selectionFlow = (SelectionFlow)this.fourth;
				ComposableLambda composableLambda4 = (ComposableLambda)this.callback;
				composer0 = (Composer)obj;
				key = ComposeUtils.updateChangedFlags(this.flags | 1);
				DrawerContainer.container(tabItem1, drawerState1, scope, this.enabled, selectionFlow, composableLambda4, composer0, key);
				return Unit.INSTANCE;
		}
	}

	public ContentWrapper(ComposableLambda composableLambda0, Action0 action0, Modifier modifier0, boolean enabled, MenuItemColors colors, FormatSpec formatSpec0, int flags) {
		this.variant = 2;
		this.first = composableLambda0;
		this.callback = action0;
		this.second = modifier0;
		this.enabled = enabled;
		this.third = colors;
		this.fourth = formatSpec0;
		this.flags = flags;
	}

	public ContentWrapper(Modifier modifier0, Action0 action0, boolean enabled, OrderFilter orderFilter0, PriceRule priceRule0, ComposableLambda composableLambda0, int flags) {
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
	 * The int i argument is ignored; flags receives the defaults mask of showDialog, not its
	 * changed flags.
	 */
	public ContentWrapper(Integer integer0, String s, DialogShape shape0, ComposableFunction3 composableFunction30, Action0 action0, boolean enabled, int i, int flags) {
		this.variant = 0;
		this.first = integer0;
		this.second = s;
		this.third = shape0;
		this.fourth = composableFunction30;
		this.callback = action0;
		this.enabled = enabled;
		this.flags = flags;
	}

	/**
	 * Variant 4 keeps the selection flow in fourth and the content lambda in callback.
	 */
	public ContentWrapper(TabItem tabItem, DrawerState drawerState0, CoroutineScope coroutineScope0, boolean enabled, SelectionFlow selectionFlow0, ComposableLambda composableLambda0, int flags) {
		this.variant = 4;
		this.first = tabItem;
		this.second = drawerState0;
		this.third = coroutineScope0;
		this.enabled = enabled;
		this.fourth = selectionFlow0;
		this.callback = composableLambda0;
		this.flags = flags;
	}

	public ContentWrapper(TabItem tabItem, ComposableLambda composableLambda0, DrawerState drawerState0, Modifier modifier0, boolean enabled, ComposableLambda composableLambda1, int flags) {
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
