/*
 * Replays one of six composables with one captured boolean and one captured object, chosen by
 * kind; invoke casts its first argument to Composer, ignores the second, and returns Unit.a.
 * ChipDefaults.ChipContent stores a kind 0 instance as its restart block.
 */
package compose.theme;

import app.anim.ApiBridge;

import app.chat.ImChatComposables;

import app.coroutines.SelectionState;

import app.editor.EditorToggles;

import app.inquiry.ui.ProductScreens;

import com.fenvedor.autopartsmall.core.model.entity.CsMsg;

import filter.FilterState;

import fk.Function2;

import g1.Composer;

import o1.ComposableLambda;

import rj.Unit;

import runtime.ComposeUtils;

public final class DeferredInvoker implements Function2 {
    public final boolean enabled;
    public final Object target;
    public final int kind;

    /**
     * The two constructors differ only in parameter order; both ignore flags.
     */
    public DeferredInvoker(Object target, boolean enabled, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    public DeferredInvoker(boolean enabled, Object target, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        switch (kind) {
            case 0: {
                ComposableLambda content = (ComposableLambda) target;
                // Only kind 0 passes 385 to updateChangedFlags; every other kind passes 1.
                ChipDefaults.ChipContent(enabled, content, composer, ComposeUtils.updateChangedFlags(385));
                break;
            }
            case 1: {
                SelectionState state = (SelectionState) target;
                EditorToggles.Toggle(state, enabled, composer, ComposeUtils.updateChangedFlags(1));
                break;
            }
            case 2: {
                Function2 content = (Function2) target;
                ApiBridge.VisibleSection(enabled, content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            }
            case 3: {
                CsMsg message = (CsMsg) target;
                ImChatComposables.messageAction(message, enabled, composer, ComposeUtils.updateChangedFlags(1));
                break;
            }
            case 4: {
                FilterState state = (FilterState) target;
                ProductScreens.SortDirectionIcons(enabled, state, composer, ComposeUtils.updateChangedFlags(1));
                break;
            }
            // Kind 5 and above cast target to String, so a mismatched kind and target fails with
            // ClassCastException only when invoked, not when built.
            default: {
                String text = (String) target;
                ProductScreens.SubtitleText(text, enabled, composer, ComposeUtils.updateChangedFlags(1));
                break;
            }
        }
        return Unit.a;
    }
}
