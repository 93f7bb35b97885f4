package app.model.setting

import fk.Action0

/**
 * value, onClick and picValue default to null, so a row can be built from title alone.
 */
data class SettingItemData(
    val title: Int,
    val value: String? = null,
    val onClick: Action0? = null,
    val picValue: String? = null
)
