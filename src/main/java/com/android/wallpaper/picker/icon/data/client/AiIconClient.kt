package com.android.wallpaper.picker.icon.data.client

import com.google.protobuf.ByteString

interface AiIconClient {

    /**
     * Only themeId, icon and isGenerating are required; the others default to null.
     */
    data class AiIconInfo(
        val themeId: String,
        val icon: ByteString,
        val isGenerating: Boolean,
        val shaderCode: String? = null,
        val themeVersion: Int? = null,
        val styleName: String? = null,
    )
}
