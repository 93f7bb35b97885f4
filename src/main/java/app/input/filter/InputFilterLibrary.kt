// Library kind 0 of app.input.filter.InputFilter (Compose's packed-floats length callback), moved
// unchanged; Compose is the copy that is built. Out of the build.
package app.input.filter

import packing.PackedFloats

            0 -> {
                // The cast throws unless p1 is a PackedFloats, null included, so callback runs
                // only for that type.
                val floatsLength = p1 as PackedFloats
                callback.invoke(this.token)
                return
            }
