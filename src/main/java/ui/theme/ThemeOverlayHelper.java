/*
 * Builds a themed Context for a view from its AttributeSet and default style. createThemedContext
 * delegates to applyThemeOverlay with no extra attributes. applyThemeOverlay reads the
 * materialThemeOverlay resource and wraps the context in c_2 with it. It then layers any extra
 * attribute styles and the view's theme attribute on top.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.fenvedor.autopartsmall.R;

import m.c_2;

public abstract class ThemeOverlayHelper {

    public static final int[] overlayAttrs = new int[] {R.attr.materialThemeOverlay};
    /**
     * Index 0 is android:theme and index 1 is the app theme attribute. applyThemeOverlay reads
     * them by these positions, so reordering the array swaps their priority.
     */
    public static final int[] themeAttrs = new int[] {android.R.attr.theme, R.attr.theme};

    public static Context createThemedContext(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The empty array makes the extra-style steps in applyThemeOverlay do nothing.
        return applyThemeOverlay(defStyleAttr, defStyleRes, context, attrs,
                new int[0]);
    }

    // Wraps the context in the materialThemeOverlay theme unless that overlay is already applied.
    public static Context applyThemeOverlay(
            int defStyleAttr,
            int defStyleRes,
            Context context,
            AttributeSet attrs,
            int[] unused) {
        TypedArray ta = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int[] themeOverlays = new int[1];
        themeOverlays[0] = ta.getResourceId(0, 0);
        // The id is copied out before recycle, because a recycled TypedArray must not be read
        // again.
        ta.recycle();
        int themeOverlayId = themeOverlays[0];
        boolean themeOverlayAlreadyApplied = (context instanceof c_2)
                && ((c_2) context).a == themeOverlayId;
        // A zero id, or a c_2 context whose a already equals the id, returns the context as given.
        if (themeOverlayId != 0 && !themeOverlayAlreadyApplied) {
            Context themedContext = new c_2(context, themeOverlayId);
            int[] attrsToUse = new int[unused.length];
            if (unused.length > 0) {
                ta = context.obtainStyledAttributes(attrs, unused, defStyleAttr, defStyleRes);
                for (int i = 0; i < unused.length; i++) {
                    attrsToUse[i] = ta.getResourceId(i, 0);
                }
                ta.recycle();
            }

            for (int i = 0; i < attrsToUse.length; i++) {
                if (attrsToUse[i] != 0) {
                    themedContext.getTheme().applyStyle(attrsToUse[i], true);
                }
            }

            ta = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidThemeResId = ta.getResourceId(0, 0);
            int appCompatThemeResId = ta.getResourceId(1, 0);
            ta.recycle();
            // android:theme wins when it is set. For example, android theme 0 with app theme X
            // applies X, while setting both applies the android one, forced over the earlier
            // styles.
            int themeId = androidThemeResId != 0 ? androidThemeResId : appCompatThemeResId;
            if (themeId != 0) {
                themedContext.getTheme().applyStyle(themeId, /* force= */ true);
            }

            return themedContext;
        } else {
            return context;
        }
    }
}
