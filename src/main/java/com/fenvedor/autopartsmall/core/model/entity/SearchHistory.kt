package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 历史搜索记录
 * @property keyword String
 * @property searchTime Long
 */
@Serializable
data class SearchHistory(
    var keyword: String = "",
    var searchTime: Long = System.currentTimeMillis()
)
