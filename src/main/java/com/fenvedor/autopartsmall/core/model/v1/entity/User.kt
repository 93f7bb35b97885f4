/*
 * Holds a user with an optional nested consumer profile for kotlinx serialization; every property
 * has a default, so missing keys decode as zero or null.
 */
package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val consumerId: Long = 0,
    val username: String? = null,
    val consumer: Consumer? = null,
) {
    /**
     * Its consumerId is separate from the outer one, and nothing here keeps the two equal.
     */
    @Serializable
    data class Consumer(
        val consumerId: Long = 0,
        val avatar: String? = null,
        val email: String? = null,
        val region: String? = null,
        val language: String? = null,
        val currency: String? = null,
        val nickname: String? = null,
    )
}
