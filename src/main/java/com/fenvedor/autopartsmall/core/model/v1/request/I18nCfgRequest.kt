/*
 * Serializable paging request whose optional filters are all nullable and default to null.
 */
package com.fenvedor.autopartsmall.core.model.v1.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * EncodeDefault sends pageNum 1 and pageSize 10 even when unchanged, while null filters left at
 * their default are dropped unless the Json instance enables encodeDefaults.
 */
@Serializable
data class I18nCfgRequest(
    @EncodeDefault
    val pageNum: Int = 1,
    @EncodeDefault
    val pageSize: Int = 10,
    val keyword: String? = null,
    val resourceType: Long? = null,
    val defaultFlag: Long? = null,
    val code: String? = null
)
