package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * One row of user/getI18nCfgList: a region (name, image, code), a language (language,
 * languageCode) or a currency (name, image, value), as the list asked for.
 */
@Serializable
data class I18nCfg(
    val name: String? = null,
    val image: String? = null,
    val code: String? = null,
    val icon: String? = null,
    val value: String? = null,
    val language: String? = null,
    val languageCode: String? = null,
)
