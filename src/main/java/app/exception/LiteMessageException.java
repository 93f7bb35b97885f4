/*
 * Unchecked exception whose constructors build messages from a Parcel's read position and size, or
 * from an HTTP result's status code and text.
 */
package app.exception;

import android.os.Parcel;

import io.HttpResult;

public final class LiteMessageException extends RuntimeException {
	
  public LiteMessageException() {
    super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
  }

  public LiteMessageException(final String message, final Parcel parcel) {
    // With pos 12 and size 40 the message ends " Parcel: pos=12 size=40".
    super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
  }

  /**
   * The int is ignored; message and cause stay null.
   */
  public LiteMessageException(int unused) {}

  public LiteMessageException(String message) {
    super(message);
  }

  public LiteMessageException(String message, Throwable cause) {
    super(message, cause);
  }

  public LiteMessageException(Throwable cause) {
    super(cause);
  }

  
  public LiteMessageException(HttpResult result) {
    super("HTTP " + result.response.code + " " + result.response.message);
  }
}
