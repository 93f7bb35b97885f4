/*
 * Holds the English counterpart of the top-level category previews, built on the non-v1 Category
 * class, whose fields are id, name and pic.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.entity.Category

/**
 * Entries line up with the Chinese list index by index, with the same ids and images, so one index
 * or id selects the same category in either language.
 */
val levelOneCategoryListEn = listOf(
    Category(
        id = 84,
        name = "Vulnerable parts",
        pic = "https://assets.example/img/category/73b7bf1cd9a3433bb9f181859ab189f7.png",
    ),
    Category(
        id = 253,
        name = "Chassis parts",
        pic = "https://assets.example/img/category/ac091dc0114e4f0dae7d41f36f7a980e.png",
    ),
    Category(
        id = 100001,
        name = "Electrical components",
        pic = "https://assets.example/img/category/2152df1f6d564f6c889f62315b2513e2.png",
    ),
    Category(
        id = 100011,
        name = "Engine",
        pic = "https://assets.example/img/category/d61a93f15f6d45bfb0d8157b70f1ec6d.png",
    ),
    Category(
        id = 183,
        name = "Interior",
        pic = "https://assets.example/img/category/fe071de0f1db4c92a2f677a7dc6d9bc7.png",
    ),
    Category(
        id = 100061,
        name = "Car maintenance products",
        pic = "https://assets.example/img/category/96812d47e7234befb319e8e9dcfd5226.jpg",
    )
)
