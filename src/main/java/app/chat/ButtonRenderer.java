package app.chat;

import app.ui.compose.ComposeLambda;

public abstract class ButtonRenderer {

    /**
     * Built once when the class loads and shared by every use.
     */
    public static final o1.b_2 config = new o1.b_2(146771300, new ComposeLambda(29), false);
}
