// Keys 0x06 and 0x14 onwards of app.ui.compose.FunctionRouter (FunctionRouter.kt), moved here
// unchanged: Firebase Sessions' and InMobi's own internals that R8 merged into the class, on
// obfuscated SDK members; nothing in the app creates a router with these keys. This file stays out
// of the build.
package app.ui.compose

import android.util.Log
import androidx.datastore.core.CorruptionException
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.B1_2
import com.inmobi.media.I2_2
import com.inmobi.media.Jh
import com.inmobi.media.Lg
import com.inmobi.media.Se
import com.inmobi.media.Vg
import com.inmobi.media.Wg
import com.inmobi.media.Wj
import com.inmobi.media.ci
import com.inmobi.media.ki
import org.json.JSONObject

// Branches of FunctionRouter.invoke(param)'s when (routerKey):
//    override fun invoke(param: Any?): Any? = when (routerKey) {
        0x06 -> {
            val corruptionException = param as CorruptionException
            // Logs the corruption, then returns I4.j.b.
            Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", corruptionException)
            I4.j.b
        }
        // The remaining keys pass the cast argument to library functions. Any unlisted key reaches
        // else and expects a JSONObject.
        0x14 -> B1_2.a(param as AppSetIdInfo)
        0x15 -> Jh.a(param as I2_2)
        0x16 -> Lg.a(param as String)
        0x17 -> Lg.b(param as String)
        0x18 -> Se.a(param as Map.Entry<Any?, Any?>)
        0x19 -> Vg.a(param as Wg)
        0x1a -> Wj.a(param as I2_2)
        0x1b -> ci.a(param as ki)
        0x1c -> ci.c(param as ki)
        else -> ci.a(param as JSONObject)
//    }
