// Library branches of app.net.report.DeferredAction (variant 1: kotlinx.serialization
// EnumDescriptor element; other variants: OkHttp HTTP/2 stream reset) with variant 1's
// constructor, moved here unchanged; kotlinx.serialization and OkHttp are the copies that are
// built. Out of the build.
package app.net.report;

import connection.ErrorCode;
import connection.WorkSpec;
import java.io.IOException;
import kotlinx.serialization.internal.EnumDescriptor;

/**
 * The fields mean different things per variant, and invoke reads them through casts that throw on
 * a mismatch.
 */
final class DeferredActionLibrary {

	/**
	 * 1 selects the EnumDescriptor call; any other value treats first as a WorkSpec and second as
	 * an ErrorCode.
	 */
	int variant;
	Object first;
	Object second;
	/**
	 * Element index for variant 1, and the first argument of resetStream otherwise.
	 */
	int index;

	/**
	 * Every non-1 variant returns Unit.INSTANCE, whether resetStream succeeds or throws.
	 */
	Object invoke() {
		switch(this.variant) {
			case 1:
				return EnumDescriptor.d(this.index, ((String)this.first), ((EnumDescriptor)this.second));
			default:
				WorkSpec workSpec = (WorkSpec)this.first;
				try {
					workSpec.writer.resetStream(this.index, ((ErrorCode)this.second));
				}
				catch(IOException iOException0) {
					ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
					// A failed reset closes the work spec with PROTOCOL_ERROR for both codes, and
					// the exception is not rethrown.
					workSpec.close(errorCode, errorCode, iOException0);
					return Unit.INSTANCE;
				}

				return Unit.INSTANCE;

		}
	}

	/**
	 * Objects built here start in variant 1, with s as first and descriptor as second.
	 */
	public DeferredActionLibrary(String s, int index, EnumDescriptor descriptor) {
		this.variant = 1;
		this.index = index;
		this.first = s;
		this.second = descriptor;
	}
}
