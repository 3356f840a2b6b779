/*
 * Receives the row picked in the single-select sheet that SelectPreferenceHandler shows, and
 * answers the bridge callback with a DelegatingCallback holding just the matching option.
 */
package app.jsbridge

import app.dispatch2.ApiCallback
import callbacks.DelegatingCallback
import com.renteto.data.video.NewsPreferenceCardsOption

class SelectOptionCallback(
    private val options: ArrayList<NewsPreferenceCardsOption>,
    private val callback: ApiCallback?
) :
    (String, Int) -> Unit {
    override fun invoke(item: String, index: Int) {
        // Indexes 0 and 1 map to options[0] and options[1] because the sheet lists them in that
        // order; any other index sends no reply.
        when (index) {
            0 -> {
                val list = ArrayList<NewsPreferenceCardsOption>()
                list.add(options[0])
                val multiChoiceCallback2 = DelegatingCallback(list, 2)
                callback!!.succeed(multiChoiceCallback2)
            }

            1 -> {
                val list = ArrayList<NewsPreferenceCardsOption>()
                list.add(options[1])
                val multiChoiceCallback1 = DelegatingCallback(list, 1)
                callback!!.succeed(multiChoiceCallback1)
            }

            else -> {}
        }
    }
}
