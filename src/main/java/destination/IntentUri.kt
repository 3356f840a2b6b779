package destination

import android.content.Intent

/** What a deep link route resolves to: the intent that opens the route's screen. */
class IntentUri(val intent: Intent)
