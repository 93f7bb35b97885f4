package app.inquiry

import com.fenvedor.autopartsmall.R

/**
 * The inquiry list's tabs and an inquiry's status; [code] (also [statusCode]) is the inquiry's
 * orderStatus, 0 for all inquiries.
 */
enum class InquiryStatus(val code: Int, val titleRes: Int) {
    ALL(0, R.string.inquiry_status_all),
    PENDING(1, R.string.inquiry_status_pending),
    BEING_PROCESSED(2, R.string.inquiry_status_being_processed),
    PROCESSED(3, R.string.inquiry_status_processed),
    CANCELED(4, R.string.inquiry_status_canceled);

    val statusCode: Int
        get() = code

    companion object {
        /** The names the inquiry action bar uses: waiting to be quoted, quoting, quoted. */
        @JvmField
        val WAITING = PENDING

        @JvmField
        val UNREAD = BEING_PROCESSED

        @JvmField
        val BID = BEING_PROCESSED

        @JvmField
        val READ = PROCESSED
    }
}
