/*
 * Groups setting rows into one list of SettingItemData values.
 */
package app.model.setting

data class SettingGroup(
    val items: List<SettingItemData>
)
