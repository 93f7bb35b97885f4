/*
 * Two-argument callback that reruns FlowHelper.render with the seven values captured at
 * construction, taking the composer from its first argument and ignoring the second.
 */
package app.net.report;

import app.task.FlowHelper;

import core.Unit;

import functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

public final class ReportLambda implements Function2 {

	public final String text;

	public final int first;

	public final int second;

	public final Function2 content;

	public final int third;

	public final int fourth;

	public final int flags;


	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer0 = (Composer)obj;
		// Bit 0 is set on the stored flags before ComposeUtils.updateChangedFlags adjusts them, so
		// every rerun gets the captured flags with that bit forced on.
		int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
		FlowHelper.render(this.text, this.first, this.second, this.content, this.third, this.fourth, composer0, changed);
		return Unit.INSTANCE;
	}

	public ReportLambda(String s, int first, int second, Function2 function20, int third, int fourth, int flags) {
		this.text = s;
		this.first = first;
		this.second = second;
		this.content = function20;
		this.third = third;
		this.fourth = fourth;
		this.flags = flags;
	}
}
