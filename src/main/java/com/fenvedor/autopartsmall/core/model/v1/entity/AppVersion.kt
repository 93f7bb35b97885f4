/*
 * Describes an app version record serialized with kotlinx.serialization.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when any key is absent.
 */
@Serializable
data class AppVersion (
    val versionNo: String = "",
    val versionDes: String = "",
    val tag: Long? = null,
    val isCompulsion: String = "",
    val url: String = "",
    val sdk: Int? = null,
    val versionCode: Long? = null,
    val sdkVersion: Int? = null
)
