/*
 * Chooses between two renderers by the constructor used. The Double constructor sets mode 0, and
 * invoke calls OrderScreenComposables.showTitleRow. The k_2 and StateHolder constructor sets mode
 * 1, and invoke calls SearchComponents.SearchBar. The Object fields value and payload carry
 * different types in each mode and are cast back in invoke.
 */
package app.order.ui2;

import app.action.SearchComponents;
import app.state2.StateHolder;

import fk.a_2;
import fk.k_2;
import fk.n_2;

import g1.b_2;
import g1.s_2;

import rj.g0_2;

public final class SwitchAction implements n_2 {
    public final int mode;
    public final String label;
    public final Object value;
    public final String text;
    public final Object payload;
    public final long timestamp;
    public final boolean enabled;
    public final a_2 action;
    public final int flags;
    public final int extra;

    /**
     * In this mode value is a Double and payload a second String.
     */
    public SwitchAction(String label, Double value, String text, String textArg, long timestamp, boolean enabled, a_2 action, int flags, int extra) {
        this.mode = 0;
        this.label = label;
        this.value = value;
        this.text = text;
        this.payload = textArg;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.action = action;
        this.flags = flags;
        this.extra = extra;
    }

    /**
     * Here payload is a k_2 and value a StateHolder. enabled and timestamp arrive in the reverse
     * order from the first constructor.
     */
    public SwitchAction(String label, String text, k_2 payload, a_2 action, boolean enabled, long timestamp, StateHolder value, int flags, int extra) {
        this.mode = 1;
        this.label = label;
        this.text = text;
        this.payload = payload;
        this.action = action;
        this.enabled = enabled;
        this.timestamp = timestamp;
        this.value = value;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (this.mode) {
            case 0:
                Double number = (Double) this.value;
                String secondText = (String) this.payload;
                s_2 composer = (s_2) a;
                // flags is ORed with 1 before b_2.B, so flags of 0 or 1 give B(1) and flags of 4
                // give B(5). extra passes through unchanged after it.
                int n = b_2.B(this.flags | 1);
                OrderScreenComposables.showTitleRow(this.label, number, this.text, secondText, this.timestamp, this.enabled, this.action, composer, n, this.extra);
                break;
            default:
                k_2 callback = (k_2) this.payload;
                StateHolder state = (StateHolder) this.value;
                composer = (s_2) a;
                n = b_2.B(this.flags | 1);
                SearchComponents.SearchBar(this.label, this.text, callback, this.action, this.enabled, this.timestamp, state, composer, n, this.extra);
                break;
        }

        return g0_2.a;
    }

}
