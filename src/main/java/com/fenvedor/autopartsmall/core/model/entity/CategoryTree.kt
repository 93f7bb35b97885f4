/*
 * Holds the same fields as Category plus a children list, so categories can be nested as a tree;
 * fromCategory turns a flat Category into a node.
 */
package com.fenvedor.autopartsmall.core.model.entity

/**
 * @description 分类树节点（带children）
 * @title CategoryTree
 */
data class CategoryTree(
    val id: Long,
    val name: String,
    val parentId: Long?,
    val sortNum: Int,
    val pic: String?,
    val status: Int,
    val createTime: String?,
    val updateTime: String?,
    val children: List<CategoryTree> = emptyList()
) {
    companion object {
        /**
         * Copies every field one to one and leaves children at its empty default, so each result
         * starts as a leaf; children can be attached later, for example with copy(children = ...).
         */
        fun fromCategory(category: Category) = CategoryTree(
            id = category.id,
            name = category.name,
            parentId = category.parentId,
            sortNum = category.sortNum,
            pic = category.pic,
            status = category.status,
            createTime = category.createTime,
            updateTime = category.updateTime
        )
    }
}
