/*
 * Lists eight display languages with their codes for previews, one I18nCfg per language.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.I18nCfg

/**
 * Codes differ in length: zh, en, ru and pt have two letters, while spa, fra, vie and ara have
 * three, so lookups must use these exact strings.
 */
val previewLanguageList = listOf(
    I18nCfg(
        language = "Chinese",
        languageCode = "zh",
    ),
    I18nCfg(
        language = "English",
        languageCode = "en",
    ),
    I18nCfg(
        language = "Russian",
        languageCode = "ru",
    ),
    I18nCfg(
        language = "Portuguese",
        languageCode = "pt",
    ),
    I18nCfg(
        language = "Spanish",
        languageCode = "spa",
    ),
    I18nCfg(
        language = "French",
        languageCode = "fra",
    ),
    I18nCfg(
        language = "Vietnamese",
        languageCode = "vie",
    ),
    I18nCfg(
        language = "Arabic",
        languageCode = "ara",
    )
)
