/*
 * Reads a y_2 session fresh on each call: index 0 returns whether session.e.b.i() is greater than
 * 2, and any other index returns whatever session.h() gives.
 */
package app.chat;

import h0.y_2;

import kotlin.jvm.functions.Function0;

public final class SessionCheck implements Function0 {
    public final int index;
    public final y_2 session;

    public SessionCheck(y_2 session, int index) {
        this.index = index;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                // The test is strict: a value of 2 gives false and 3 gives true.
                return session.e.b.i() > 2;
            }
            default: {
                return session.h();
            }
        }
    }
}
