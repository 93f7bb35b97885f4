/*
 * Groups fixed string and integer constants in one object; as const vals, each value is inlined
 * wherever it is used.
 */
package com.fenvedor.autopartsmall.core.model.constant

object BussConstant {

    /**
     * app_id
     */
    const val FREELY_APP_ID = "YOUR_FREELY_APP_ID"

    const val FREELY_BUSS_TYPE_2 = 2
    const val FREELY_MSG_TYPE_8 = 8
    const val FREELY_MSG_TYPE_9 = 9
    const val FREELY_MSG_TYPE_6 = 6

    const val FREELY_BUSS_TYPE_5 = 5

}
