/*
 * Holds five long color values for a context menu and gives them value equality, a matching hash
 * and readable text. equals, hashCode and toString visit the fields in the same order, background
 * first and disabled icon last.
 */
package app.functions;

import rj.a0_2;

import z1.u_2;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    public ContextMenuColors(long bg, long text, long icon, long disabledText, long disabledIcon) {
        backgroundColor = bg;
        textColor = text;
        iconColor = icon;
        disabledTextColor = disabledText;
        disabledIconColor = disabledIcon;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || !(obj instanceof ContextMenuColors)) return false;

        ContextMenuColors other = (ContextMenuColors) obj;
        // Each field is compared with its counterpart through u_2.c rather than ==, and the first
        // mismatch ends the check.
        if (!u_2.c(backgroundColor, other.backgroundColor)) return false;
        if (!u_2.c(textColor, other.textColor)) return false;
        if (!u_2.c(iconColor, other.iconColor)) return false;
        if (!u_2.c(disabledTextColor, other.disabledTextColor)) return false;
        if (!u_2.c(disabledIconColor, other.disabledIconColor)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int companionValue = u_2.j_2;
        // The hash starts from the background hash times 31. Text, icon and disabled text are
        // folded in by w.a_2.h with multiplier 31, and the disabled icon hash is added last with
        // no further multiplication.
        int result = a0_2.a(backgroundColor) * 31;
        result = w.a_2.h(result, 31, textColor);
        result = w.a_2.h(result, 31, iconColor);
        result = w.a_2.h(result, 31, disabledTextColor);
        return a0_2.a(disabledIconColor) + result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ContextMenuColors(backgroundColor=");
        // Each call gets a color, the builder and the label of the following field, so labels and
        // values alternate. The last color is converted by u_2.i, and a parenthesis closes the
        // text.
        w.a_2.q(backgroundColor, builder, ", textColor=");
        w.a_2.q(textColor, builder, ", iconColor=");
        w.a_2.q(iconColor, builder, ", disabledTextColor=");
        w.a_2.q(disabledTextColor, builder, ", disabledIconColor=");
        builder.append((Object) u_2.i(disabledIconColor));
        builder.append(')');
        return builder.toString();
    }
}
