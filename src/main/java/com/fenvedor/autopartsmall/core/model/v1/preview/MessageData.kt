/*
 * Provides one sample chat session for previews. It is built positionally, so its values follow
 * ImSession's parameter order; the last two are null.
 */
package com.fenvedor.autopartsmall.core.model.v1.preview

import com.fenvedor.autopartsmall.core.model.v1.entity.ImSession

val previewMessageList = listOf(
    ImSession(
        1, 0, 0, 1,
        "示例商城客服",
        "https://assets.example/zt/avatar/cb03bf59cd8c460d9440ce33e82b53b0.png",
        "Is your address in Afghanistan?",
        "15:20",
        6, "", "", 0, false, 0, null, null
    )
)
