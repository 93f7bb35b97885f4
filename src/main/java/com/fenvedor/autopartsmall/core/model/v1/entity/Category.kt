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
