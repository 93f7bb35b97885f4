package validation

/**
 * Result of one form-field check: [app.result.EmptyResult] when the value passes,
 * [app.result.InvalidMessage] with the message to show when it does not.
 */
abstract class ValidationResult
