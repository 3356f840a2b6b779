/*
 * Serves two unrelated callbacks through one class chosen by caseIndex: case 0 is a semantics
 * block that writes captured as the pane title, as TextFieldContainer uses it, and any other index
 * treats captured as a VoiceSession and reacts to its JSON events. Status events named by "detail"
 * update speaking state, clear audio, or are ignored and stop there; only events whose detail
 * matches none of them reach the dispatch by "type" to the session listener, which receives the
 * detail string.
 */
package app.voice.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.paneTitle
import org.json.JSONObject
import voice.VoiceSession

/**
 * Shared handler: case 0 sets the pane title in a semantics block,
 * any other case handles a JSON event of a voice session.
 */
class VoiceEventHandler(
    val captured: Any?,
    val caseIndex: Int,
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (caseIndex) {
            0 -> {
                (p1 as SemanticsPropertyReceiver).paneTitle = captured as String
            }
            else -> {
                val obj = p1 as JSONObject
                val detail = obj.optString("detail")
                val session = captured as VoiceSession
                // Each matched status returns early, so it never reaches the type dispatch below.
                when (detail) {
                    "speaking" -> return
                    "interrupted" -> {
                        session.isSpeaking.value = false
                        return
                    }
                    "listening" -> {
                        val buffer = session.audioBuffer
                        val bytes = buffer.toByteArray()
                        // The buffer is reset only when it holds bytes, but speaking is marked
                        // false either way.
                        if (bytes.isNotEmpty()) {
                            buffer.reset()
                        }
                        session.isSpeaking.value = false
                        return
                    }
                    "processing_llm" -> return
                }
                // Events not covered by "detail" are dispatched by their "type"
                when (obj.optString("type")) {
                    "text_done" -> session.listener.onTextDone(detail)
                    "ai_stream_ended" -> {}
                    "transcription_complete" -> session.listener.onTranscriptionComplete(detail)
                    "subtitle_done" -> session.listener.onSubtitleDone(detail)
                }
            }
        }
    }
}
