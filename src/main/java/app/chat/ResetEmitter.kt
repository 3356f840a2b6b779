package app.chat

/** 通知 UI 刷新 */
internal suspend fun ChatViewModel.emitReset() {
    // Sends the same Refresh event as emitReload.
    _events.emit(ChatEvent.Refresh)
}
