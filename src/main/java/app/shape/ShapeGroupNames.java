/*
 * Groups three key names, in order, into one ApiDescriptor.
 */
package app.shape;

import app.options.ApiDescriptor;

public abstract class ShapeGroupNames {
  public static final ApiDescriptor NAMES = ApiDescriptor.of("nm", "hd", "it");
}
