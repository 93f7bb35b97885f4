/*
 * Captures the arguments of one of two draw calls and replays them on invoke, picking the call by
 * the variant set in the constructor. The constructor taking a ButtonReceiver sets variant 1 and
 * leads to SurfaceRenderer.drawContent. The one taking the text first sets variant 0 and leads to
 * ButtonRenderer.drawButton. Four fields are typed Object so that both argument sets fit the same
 * slots, and invoke casts them back to the types its constructor stored.
 */
package app.compose.lambda;

import action.ButtonAction;

import button.ButtonRenderer;

import functions.Action0;

import functions.Function2;

import lang.Unit;

import receiver.ButtonReceiver;

import runtime.ComposeUtils;

import runtime.Composer;

import surface.SurfaceRenderer;

import app.product.ButtonColors;

import app.product.Modifier3;

public final class ButtonInvoker implements Function2 {
    public final int variant;
    public final String text;
    /**
     * Holds an Action0 in variant 0 and a Modifier3 in variant 1; receiver, content and action
     * likewise change type with the variant.
     */
    public final Object target;
    public final Object receiver;
    public final Object content;
    public final Object action;
    public final float elevation;
    public final int changedFlags;
    public final int defaultFlags;

    public ButtonInvoker(ButtonReceiver receiver, String text, Modifier3 target, ButtonColors content, ButtonAction action, float elevation, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.receiver = receiver;
        this.text = text;
        this.target = target;
        this.content = content;
        this.action = action;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ButtonInvoker(String text, Action0 target, String receiver, Action0 content, Function2 action, float elevation, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.text = text;
        this.target = target;
        this.receiver = receiver;
        this.content = content;
        this.action = action;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 takes the first branch. Any other value, including 1, takes the default branch,
        // so the casts there assume the ButtonReceiver constructor was used.
        switch (this.variant) {
            case 0:
                Action0 targetAction = (Action0) this.target;
                String receiverText = (String) this.receiver;
                Action0 contentAction = (Action0) this.content;
                Function2 actionFunction = (Function2) this.action;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Both branches build the flags from the stored changedFlags with bit 0 set, so 0
                // becomes 1. They do not take the flags from the second argument.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                ButtonRenderer.drawButton(this.text, targetAction, receiverText, contentAction, actionFunction, this.elevation, composer, updateChangedFlags, this.defaultFlags);
                break;
            default:
                ButtonReceiver buttonReceiver = (ButtonReceiver) this.receiver;
                Modifier3 modifier3 = (Modifier3) this.target;
                ButtonColors buttonColors = (ButtonColors) this.content;
                ButtonAction buttonAction = (ButtonAction) this.action;
                Composer contentComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int contentChangedFlags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                SurfaceRenderer.drawContent(buttonReceiver, this.text, modifier3, buttonColors, buttonAction, this.elevation, contentComposer, contentChangedFlags, this.defaultFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
