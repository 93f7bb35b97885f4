/*
 * Builds the English counterpart of the hot-brand list: eleven HotBrands records whose ids and
 * picture URLs match hotBrandsDataList entry for entry.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.HotBrands

/**
 * Each id carries an explicit L suffix, as in 1878994487246721024L, which shows the Long type at
 * the literal; the values exceed the Int range either way. Only name differs from the Chinese
 * list, running Brand 1 to Brand 11, so index i here and index i there describe the same brand.
 * Reordering, adding or removing an entry in one list without the other breaks that pairing.
 * Picture paths mix several folders and both jpg and png files, so no single URL pattern covers
 * them.
 */
val hotBrandsDataListEn = listOf(
    HotBrands(
        id = 1878994487246721024L,
        name = "Brand 1",
        pic = "https://media.shop.example/supplier/enterApply/1879099003212271616/3d04d342d5eb49afa43259f2993b05d9.jpg"
    ),
    HotBrands(
        id = 1881644248642752512L,
        name = "Brand 2",
        pic = "https://media.shop.example/zt/avatar/4d0fd8a23cba4e9b809758b406b46752.jpg"
    ),
    HotBrands(
        id = 1881644356637691904L,
        name = "Brand 3",
        pic = "https://media.shop.example/supplier/enterApply/1881644356637691904/c2df47fa83ea48228a30c3a6afe6eaf4.png"
    ),
    HotBrands(
        id = 1918968726695317504L,
        name = "Brand 4",
        pic = "https://media.shop.example/img/activity/ee53e70a081a477fba34f9a5db00544a.png"
    ),
    HotBrands(
        id = 1937063515743457280L,
        name = "Brand 5",
        pic = "https://media.shop.example/img/category/adv/2fa6afc7d5864b05a79e590ff5750473.png"
    ),
    HotBrands(
        id = 1920666549514014720L,
        name = "Brand 6",
        pic = "https://media.shop.example/zt/avatar/177ab0afba394e18a19ca68e9240e4c9.jpg"
    ),
    HotBrands(
        id = 1933493059492909056L,
        name = "Brand 7",
        pic = "https://media.shop.example/img/category/adv/90c6526136fd4b0d9d79d5a3c4e69222.png"
    ),
    HotBrands(
        id = 1919982761142259712L,
        name = "Brand 8",
        pic = "https://media.shop.example/zt/avatar/ef565e136a394d1e90e2e33c08ce20d0.jpg"
    ),
    HotBrands(
        id = 1909869409502105600L,
        name = "Brand 9",
        pic = "https://media.shop.example/zt/avatar/f30c3dae16954c3297b9567c2496dbdf.png"
    ),
    HotBrands(
        id = 1927641493758152704L,
        name = "Brand 10",
        pic = "https://media.shop.example/zt/avatar/4540b51e9c8e44c6887c673f961d7541.jpg"
    ),
    HotBrands(
        id = 1906955212220928000L,
        name = "Brand 11",
        pic = "https://media.shop.example/zt/avatar/65952d6166a646599ef4d7dc79cc1549.png"
    )
)
