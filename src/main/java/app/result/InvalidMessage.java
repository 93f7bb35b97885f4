/*
 * Wraps an int message resource id as a ValidationResult and gives it value semantics, so two
 * results with the same id compare equal and hash alike.
 */
package app.result;

import validation.ValidationResult;

public final class InvalidMessage extends ValidationResult {

    public final int messageResIdValue;

    public InvalidMessage(int messageResId) {
        this.messageResIdValue = messageResId;
    }

    public final int getMessageResId() {
        return this.messageResIdValue;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity gives true at once; otherwise only another InvalidMessage with the same id is
        // equal, so null or any other ValidationResult type gives false.
        if (this != other) {
            if (other instanceof InvalidMessage) {
                InvalidMessage that = (InvalidMessage)other;
                if (this.messageResIdValue == that.messageResIdValue) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Using the id itself as the hash keeps hashCode consistent with equals.
        return this.messageResIdValue;
    }

    @Override
    public final String toString() {
        return "Invalid(messageResId=" + this.messageResIdValue + ")";
    }
}
