/*
 * Holds a captcha's data string and its id, serializable through kotlinx.serialization.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class Captcha(
    val data: String = "",
    val captchaId: String = ""
)
