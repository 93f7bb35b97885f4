/*
 * Holds one serializable amount, which defaults to 0.0 when the field is absent.
 */
package com.fenvedor.autopartsmall.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class Condition(
    val fullAmount: Double = 0.0
)
