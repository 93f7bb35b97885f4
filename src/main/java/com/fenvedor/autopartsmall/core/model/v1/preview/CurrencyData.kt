/*
 * Holds a fixed list of currency choices as I18nCfg values, each pairing a display label, an image
 * URL and a code.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg

/**
 * There are seven entries in written order. Each name is a Chinese label and each value is the
 * three-letter ISO 4217 code, such as USD or CNY. All seven share one image URL, so only name and
 * value tell the options apart.
 */
val previewCurrencyList = listOf(
    I18nCfg(
        name = "美元",
        image = "https://media.shop.example/product/21381184958f4ec6abbd104736be151f.webp",
        value = "USD"
    ),
    I18nCfg(
        name = "人民币",
        image = "https://media.shop.example/product/21381184958f4ec6abbd104736be151f.webp",
        value = "CNY"
    ),
    I18nCfg(
        name = "韩元",
        image = "https://media.shop.example/product/21381184958f4ec6abbd104736be151f.webp",
        value = "KRW"
    ),
    I18nCfg(
        name = "日元",
        image = "https://media.shop.example/product/21381184958f4ec6abbd104736be151f.webp",
        value = "JPY"
    ),
    I18nCfg(
        name = "英镑",
        image = "https://media.shop.example/product/21381184958f4ec6abbd104736be151f.webp",
        value = "GBP"
    ),
    I18nCfg(
        name = "卢布",
        image = "https://media.shop.example/product/21381184958f4ec6abbd104736be151f.webp",
        value = "RUB"
    ),
    I18nCfg(
        name = "加元",
        image = "https://media.shop.example/product/21381184958f4ec6abbd104736be151f.webp",
        value = "CAD"
    )
)
