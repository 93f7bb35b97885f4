/*
 * Plain data record of an id, name and picture, defaulting to zero and empty strings.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

data class HotBrands(
    val id: Long = 0L,
    val name: String = "",
    val pic: String = ""
)
