/*
 * Holds a single shared ValidationResult instance that carries no data.
 */
package app.result;

import validation.ValidationResult;

public final class EmptyResult extends ValidationResult {
    public static final EmptyResult INSTANCE = new EmptyResult();
}
