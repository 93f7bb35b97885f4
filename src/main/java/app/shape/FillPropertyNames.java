/*
 * Groups six key names, in order, into one ApiDescriptor.
 */
package app.shape;

import app.options.ApiDescriptor;

public abstract class FillPropertyNames {
  public static final ApiDescriptor NAMES = ApiDescriptor.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
