// Kinds 13 and 15 to 18 of app.profile.ActionHandler (ActionHandler.kt), moved here unchanged:
// InMobi's own internals that R8 merged into the class, which no app code creates and which call
// obfuscated members of the SDK. This file stays out of the build.
package app.profile

import android.content.Context
import android.view.View
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Ao
import com.inmobi.media.s5
import com.inmobi.media.sn
import com.inmobi.media.tn
import com.inmobi.media.zo

// Branches of ActionHandler.invoke()'s when (kind), with firstArg and secondArg as there:
//        when (kind) {
            13 -> {
                com.inmobi.ads.InMobiBanner.a(
                    firstArg as InMobiBanner,
                    secondArg as ByteArray,
                )
            }

            15 -> Ao.a(firstArg as View, secondArg as zo)
            16 -> com.inmobi.media.c.a(firstArg as com.inmobi.media.c, secondArg as s5)
            17 -> com.inmobi.media.q.a(firstArg as Context, secondArg as com.inmobi.media.k)
            18 -> tn.a(firstArg as View, secondArg as sn)
//        }
