/*
 * One setting row: Int title, optional value, click handler, picValue.
 */
package app.model.setting



data class SettingItemData(
    val title: Int,
    val value: String? = null,
    val onClick: (() -> Unit)? = null,
    val picValue: String? = null
)
