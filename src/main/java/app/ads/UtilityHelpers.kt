package app.ads

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

// The file's other pieces (Compose placement bounds, clamps, an input hint walk, protobuf's
// hashLong, Guava's max, Google measurement's lambdas) were library code nothing calls: dropped.

class ClosingCallback(val kind: Int) : Callback {
    override fun onFailure(call: Call, e: IOException) {}

    /**
     * The body is closed without being read, which releases the connection; failures are ignored.
     */
    override fun onResponse(call: Call, response: Response) {
        response.close()
    }
}
