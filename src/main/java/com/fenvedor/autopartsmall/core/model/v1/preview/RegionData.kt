/*
 * Supplies fixed sample region data for previews as a top-level read-only list of I18nCfg values,
 * each built from a country name, an image URL and a two-letter ISO country code.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg

/**
 * Seven entries in fixed order; every entry uses the same image URL, so only the name and code
 * tell them apart.
 */
val previewRegionList = listOf(
    I18nCfg(
        "the United States",
        "https://storage.example/product/21381184958f4ec6abbd104736be151f.webp",
        "US"
    ),
    I18nCfg(
        "China",
        "https://storage.example/product/21381184958f4ec6abbd104736be151f.webp",
        "CN"
    ),
    I18nCfg(
        "Germany",
        "https://storage.example/product/21381184958f4ec6abbd104736be151f.webp",
        "DE"
    ),
    I18nCfg(
        "Japan",
        "https://storage.example/product/21381184958f4ec6abbd104736be151f.webp",
        "JP"
    ),
    I18nCfg(
        "the United Kingdom",
        "https://storage.example/product/21381184958f4ec6abbd104736be151f.webp",
        "GB"
    ),
    I18nCfg(
        "France",
        "https://storage.example/product/21381184958f4ec6abbd104736be151f.webp",
        "FR"
    ),
    I18nCfg(
        "Canada",
        "https://storage.example/product/21381184958f4ec6abbd104736be151f.webp",
        "CA"
    )
)
