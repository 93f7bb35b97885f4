/*
 * Gives six top-level categories, with Chinese names and image URLs, as preview data. A parallel
 * English list shares the same ids, images and order.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.Category

/**
 * Ids follow display order and are not sorted (84, 253, 100001, 100011, 183, 100061), so code must
 * not assume ascending ids. The last image is a JPG while the rest are PNG.
 */
val lv1CategoryList = listOf(
    Category(
        categoryId = 84,
        categoryName = "易损件",
        picUrl = "https://assets.example/img/category/73b7bf1cd9a3433bb9f181859ab189f7.png"
    ),
    Category(
        categoryId = 253,
        categoryName = "底盘件",
        picUrl = "https://assets.example/img/category/ac091dc0114e4f0dae7d41f36f7a980e.png"
    ),
    Category(
        categoryId = 100001,
        categoryName = "电气件",
        picUrl = "https://assets.example/img/category/2152df1f6d564f6c889f62315b2513e2.png"
    ),
    Category(
        categoryId = 100011,
        categoryName = "发动机",
        picUrl = "https://assets.example/img/category/d61a93f15f6d45bfb0d8157b70f1ec6d.png"
    ),
    Category(
        categoryId = 183,
        categoryName = "内饰",
        picUrl = "https://assets.example/img/category/fe071de0f1db4c92a2f677a7dc6d9bc7.png"
    ),
    Category(
        categoryId = 100061,
        categoryName = "汽车养护品",
        picUrl = "https://assets.example/img/category/96812d47e7234befb319e8e9dcfd5226.jpg"
    )
)
