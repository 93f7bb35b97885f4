package app.inquiry

import com.fenvedor.autopartsmall.R

/**
 * The inquiry list's tabs; [code] is the inquiry's orderStatus, 0 for all inquiries.
 */
enum class InquiryStatus(val code: Int, val titleRes: Int) {
    ALL(0, R.string.inquiry_status_all),
    PENDING(1, R.string.inquiry_status_pending),
    BEING_PROCESSED(2, R.string.inquiry_status_being_processed),
    PROCESSED(3, R.string.inquiry_status_processed),
    CANCELED(4, R.string.inquiry_status_canceled),
}
