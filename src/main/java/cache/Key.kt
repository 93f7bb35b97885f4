/*
 * Map key that combines a Resources.Theme with an integer id. Value equality over both fields
 * makes an equal theme and id find the same entry.
 */
package cache

import android.content.res.Resources

class Key(val theme: Resources.Theme, val id: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Key) return false

        if (theme != other.theme) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = theme.hashCode()
        // For example, a theme hash of 10 and an id of 3 give 31*10+3 = 313.
        result = 31 * result + id
        return result
    }

    override fun toString(): String {
        return "Key(theme=$theme, id=$id)"
    }
}
