package com.fenvedor.autopartsmall.core.model.v1.entity

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val categoryId: Long = 0,
    val categoryName: String = "",
    val picUrl: String? = null,
    val weight: Int = 0,
    val parentId: Long? = null,
    val children: List<Category> = emptyList()
) {
    /**
     * The preview samples' older field names (v1/preview/CategoryData.kt, CategoryDataEn.kt): id, name,
     * the picture as iconURL or cover, and level, the sort weight among siblings.
     */
    constructor(id: Long, name: String, level: Int, parentId: Long? = null, iconURL: String? = null, cover: String? = null) :
        this(categoryId = id, categoryName = name, picUrl = iconURL ?: cover, weight = level, parentId = parentId)

    companion object {
        /**
         * Copies every field but children, which takes the empty default, so the result is one
         * node without its subtree.
         */
        fun fromCategory(category: Category): Category {
            return Category(
                categoryId = category.categoryId,
                categoryName = category.categoryName,
                picUrl = category.picUrl,
                weight = category.weight,
                parentId = category.parentId
            )
        }
    }
}
