/*
 * Lists the inquiry statuses in tab order, so an entry's ordinal is its tab index, while code is
 * the status value sent and read, null for ALL. The companion adds other names for the same
 * entries.
 */
package app.inquiry

import com.fenvedor.autopartsmall.R

/**
 * The inquiry list's tabs and an inquiry's status; [code] (also [statusCode]) is the inquiry's
 * orderStatus as InquiryViewKt's inquiryActions and OrderActionBar read it; ALL has none (every inquiry).
 */
enum class InquiryStatus(val code: Int?, val titleRes: Int) {
    ALL(null, R.string.inquiry_status_all),
    PENDING(0, R.string.inquiry_status_pending),
    BEING_PROCESSED(1, R.string.inquiry_status_being_processed),
    PROCESSED(2, R.string.inquiry_status_processed),
    CANCELED(-1, R.string.inquiry_status_canceled);

    /**
     * statusCode throws for ALL, whose code is null; for example, CANCELED gives -1.
     */
    val statusCode: Int
        get() = code!!

    companion object {
        /**
         * The names the inquiry action bar uses: 0 (cancel and chat), -1 and 1 (chat), 2 (view order). No
         * first-commit file tells -1 from 1: -1 is taken as UNREAD and cancelled, 1 as BID and being processed.
         */
        @JvmField
        val WAITING = PENDING

        @JvmField
        val UNREAD = CANCELED

        @JvmField
        val BID = BEING_PROCESSED

        @JvmField
        val READ = PROCESSED
    }
}
