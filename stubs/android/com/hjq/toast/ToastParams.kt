// Stand-in for the Toaster library (com.hjq.toast): the parameters of one toast.
package com.hjq.toast

import com.hjq.toast.config.IToastStyle

class ToastParams {
    @JvmField var text: CharSequence? = null
    @JvmField var style: IToastStyle? = null
}
