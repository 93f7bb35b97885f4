/*
 * An abstract type that adds no members beyond implementing c_2.
 */
package app.reflect;

import ol.c_2;

public abstract class AbstractMarker implements c_2 {
}
