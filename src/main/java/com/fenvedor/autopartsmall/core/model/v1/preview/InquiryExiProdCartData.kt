/*
 * Supplies two sample inquiry products for previews, passed positionally, so they follow
 * InquiryProduct's parameter order.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.InquiryProduct

/**
 * Each tenth argument matches tempQuantityStr, as 2 and "2", then 3 and "3". The images are one
 * comma-separated string of two URLs.
 */
val previewInquiryExiProdCartList = listOf(
    InquiryProduct(
        1, 0, 0,
        "年费我懂了深V；王小明水电费v就在想你才；V领；‘电商”FKPSdvcxz；’两部分；cx额地方述职报告消防车",
        "https://assets.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://assets.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg",
        0, "", 0.0, 154.25, 2,
        tempQuantityStr = "2"
    ),
    InquiryProduct(
        2, 0, 0,
        "年费我懂了深V；王wefdsvc报告消防车",
        "https://assets.example/img/a4f5db1a8cdb49d08248c968443eb870.jpg,https://assets.example/img/e1bc19af70374a70b5ef0ee128ba67f7.jpg",
        0, "", 0.0, 154.25, 3,
        tempQuantityStr = "3"
    )
)
