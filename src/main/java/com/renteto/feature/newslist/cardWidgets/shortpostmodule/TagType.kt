package com.renteto.feature.newslist.cardWidgets.shortpostmodule

// 枚举标记，表示标记的类型：链接或转发 LINK | REPOST
internal enum class TagType {
    /**
     * Picks both the tag icon and the label form in ShortPostTag; LINK shows the text as given.
     */
    LINK,
    REPOST
}
