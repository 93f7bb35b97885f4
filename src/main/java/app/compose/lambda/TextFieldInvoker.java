/*
 * Captures the arguments of a text field render call and replays them through
 * CoroutineUtils.renderTextField whenever it is invoked with a composer. Two change-flag words are
 * kept: the first gets bit 0 set before translation, and the second is translated as stored. Both
 * come before defaultFlags in the call. The composer is cast from the first argument, and the
 * second argument is unboxed to int without affecting the flags.
 */
package app.compose.lambda;

import app.handler.CoroutineUtils;

import filter.OrderFilter;

import functions.Action0;

import functions.Function2;

import header.HeaderSpec;

import input.VisualTransformation;

import lang.Unit;

import runtime.ComposeUtils;

import runtime.Composer;

import text.FontWeight;

public final class TextFieldInvoker implements Function2 {
    public final Action0 onValueChange;
    public final boolean singleLine;
    public final String label;
    public final HeaderSpec interactionSource;
    public final FontWeight textStyle;
    public final boolean enabledFlag;
    public final VisualTransformation visualTransformation;
    public final OrderFilter colors;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final int maxLines;
    public final Function2 leadingIcon;
    public final int changedFlags;
    /**
     * A second set of change flags, translated without bit 0 being forced on.
     */
    public final int changedFlags2;
    public final int defaultFlags;

    public TextFieldInvoker(Action0 onValueChange, boolean singleLine, String label, HeaderSpec interactionSource, FontWeight textStyle, boolean enabledFlag, VisualTransformation visualTransformation, OrderFilter colors, float horizontalPadding, float verticalPadding, int maxLines, Function2 leadingIcon, int changedFlags, int changedFlags2, int defaultFlags) {
        this.onValueChange = onValueChange;
        this.singleLine = singleLine;
        this.label = label;
        this.interactionSource = interactionSource;
        this.textStyle = textStyle;
        this.enabledFlag = enabledFlag;
        this.visualTransformation = visualTransformation;
        this.colors = colors;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.maxLines = maxLines;
        this.leadingIcon = leadingIcon;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first word gets bit 0. Here changedFlags 2 becomes 3, while changedFlags2 of 2
        // stays 2 on the next line.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlagsExtra = ComposeUtils.updateChangedFlags(this.changedFlags2);
        // The first twelve arguments follow constructor order, followed by the composer and the
        // three flag words.
        CoroutineUtils.renderTextField(this.onValueChange, this.singleLine, this.label, this.interactionSource, this.textStyle, this.enabledFlag, this.visualTransformation, this.colors, this.horizontalPadding, this.verticalPadding, this.maxLines, this.leadingIcon, composer, updateChangedFlags, updateChangedFlagsExtra, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
