/*
 * Holds one composable lambda, created once when the class loads and shared by every reader of
 * config.
 */
package app.chat;

import app.ui.compose.ComposeLambda;

public abstract class ButtonRenderer {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl config = new androidx.compose.runtime.internal.ComposableLambdaImpl(146771300, false, new ComposeLambda(29));
}
