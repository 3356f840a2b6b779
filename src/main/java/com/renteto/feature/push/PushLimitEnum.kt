package com.renteto.feature.push

/**
 * The push limits PushUtil.needNotLimit can lift: the checks before a normal push is shown and
 * before a push is shown as a dialog.
 */
enum class PushLimitEnum {
    NO_LIMIT_NORMAL_PUSH,
    NO_LIMIT_SHOW_DIALOG
}
