package app.caldanex.venue

import android.content.Context
import android.util.Log
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable

/**
 * Mirrors the phone's staff session to the Wear companion over the Data Layer.
 * When logged out, the session fields are sent empty.
 */
object WearBridge {

    private const val TAG = "WearBridge"
    private const val PATH = "/staff-session"

    fun sync(context: Context, slug: String, venueName: String, cookie: String, loggedIn: Boolean) {
        val req = PutDataMapRequest.create(PATH).apply {
            dataMap.putString("slug", if (loggedIn) slug else "")
            dataMap.putString("venueName", if (loggedIn) venueName else "")
            dataMap.putString("cookie", if (loggedIn) cookie else "")
            // The timestamp makes each item differ, so the Data Layer delivers a change even when
            // the other fields repeat.
            dataMap.putLong("ts", System.currentTimeMillis())
        }.asPutDataRequest().setUrgent()
        // A failure is only logged and never retried.
        Wearable.getDataClient(context).putDataItem(req)
            .addOnFailureListener { Log.w(TAG, "session sync to watch failed", it) }
    }
}
