package app.chat

/** Emits a refresh event to the UI. */
internal suspend fun ChatViewModel.emitReload() {
    _events.emit(ChatEvent.Refresh)
}
