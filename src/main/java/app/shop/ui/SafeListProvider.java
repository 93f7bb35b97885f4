/*
 * Wraps a block so it can be handed on as a no-argument function. For variants 0 to 28, calling it
 * runs the block and returns Unit, discarding the block's own result. For any other variant,
 * negatives included, it returns the block's result as a List and turns an
 * SSLPeerUnverifiedException from the block into an empty list. ActionButtonLambda builds it with
 * variant 0 as a click wrapper.
 */
package app.shop.ui;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class SafeListProvider implements Function0 {
    // Variants 0..28 just run the block; any other variant loads a list from it.
    public final int variant;
    /**
     * Each invoke calls it once. For variants 0 to 28 its result is ignored; otherwise it must
     * return a List.
     */
    public final Function0 block;

    /**
     * No check is made on the variant, so a value such as 29 or -1 selects the list path.
     */
    public SafeListProvider(int i, Function0 block) {
        this.variant = i;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        // For variant 3 the caller gets Unit even if the block returned a list, while for variant
        // 30 it gets that list.
        switch (this.variant) {
            case 0:
                // Cases 0 to 28 all behave the same: run the block, then return Unit.
                this.block.invoke();
                return Unit.INSTANCE;
            case 1:
                this.block.invoke();
                return Unit.INSTANCE;
            case 2:
                this.block.invoke();
                return Unit.INSTANCE;
            case 3:
                this.block.invoke();
                return Unit.INSTANCE;
            case 4:
                this.block.invoke();
                return Unit.INSTANCE;
            case 5:
                this.block.invoke();
                return Unit.INSTANCE;
            case 6:
                this.block.invoke();
                return Unit.INSTANCE;
            case 7:
                this.block.invoke();
                return Unit.INSTANCE;
            case 8:
                this.block.invoke();
                return Unit.INSTANCE;
            case 9:
                this.block.invoke();
                return Unit.INSTANCE;
            case 10:
                this.block.invoke();
                return Unit.INSTANCE;
            case 11:
                this.block.invoke();
                return Unit.INSTANCE;
            case 12:
                this.block.invoke();
                return Unit.INSTANCE;
            case 13:
                this.block.invoke();
                return Unit.INSTANCE;
            case 14:
                this.block.invoke();
                return Unit.INSTANCE;
            case 15:
                this.block.invoke();
                return Unit.INSTANCE;
            case 16:
                this.block.invoke();
                return Unit.INSTANCE;
            case 17:
                this.block.invoke();
                return Unit.INSTANCE;
            case 18:
                this.block.invoke();
                return Unit.INSTANCE;
            case 19:
                this.block.invoke();
                return Unit.INSTANCE;
            case 20:
                this.block.invoke();
                return Unit.INSTANCE;
            case 21:
                this.block.invoke();
                return Unit.INSTANCE;
            case 22:
                this.block.invoke();
                return Unit.INSTANCE;
            case 23:
                this.block.invoke();
                return Unit.INSTANCE;
            case 24:
                this.block.invoke();
                return Unit.INSTANCE;
            case 25:
                this.block.invoke();
                return Unit.INSTANCE;
            case 26:
                this.block.invoke();
                return Unit.INSTANCE;
            case 27:
                this.block.invoke();
                return Unit.INSTANCE;
            case 28:
                this.block.invoke();
                return Unit.INSTANCE;
            default:
                try {
                    // Lets the checked exception be caught; invoke() can throw it undeclared.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // A non-list result fails this cast with ClassCastException, which is not
                    // caught here.
                    return (List) this.block.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    return CollectionsKt.emptyList();
                }
        }
    }
}
