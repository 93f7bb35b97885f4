/*
 * Function1 that unboxes its argument to an int index, reads that element of the captured list and
 * then returns null, whatever the element was.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ItemAtCallback implements Function1 {

    public final int indexType;
    public final List items;

    public ItemAtCallback(List items,int indexType){
        this.indexType = indexType;
        this.items = items;
    }


    @Override
    public final Object invoke(Object p1) {
        // Every indexType runs the same read, so the type has no effect. An index outside the list
        // makes List.get throw IndexOutOfBoundsException, and an argument that is not a Number
        // fails the cast with ClassCastException.
        switch (indexType) {
            case 0: {
                int index = ((Number)p1).intValue();
                this.items.get(index);
                break;
            }
            case 1: {
                int index = ((Number)p1).intValue();
                this.items.get(index);
                break;
            }
            case 2: {
                int index = ((Number)p1).intValue();
                this.items.get(index);
                break;
            }
            case 3: {
                int index = ((Number)p1).intValue();
                this.items.get(index);
                break;
            }
            case 4: {
                int index = ((Number)p1).intValue();
                this.items.get(index);
                break;
            }
            case 5: {
                int index = ((Number)p1).intValue();
                this.items.get(index);
                break;
            }
            default: {
                int index = ((Number)p1).intValue();
                this.items.get(index);
            }
        }

        // The element read above is discarded; callers always get null.
        return null;
    }
}
