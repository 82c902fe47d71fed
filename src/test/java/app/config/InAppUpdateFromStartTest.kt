package app.config

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import dev.shorten.App
import dev.shorten.RunningApp
import org.junit.Assert.assertFalse
import org.junit.Test

// J16: when Play has a newer version that may be installed in the background, Home offers it in
// its "Update available" dialog, its Update starts Play's flexible update flow, and once the
// update is downloaded the main screen's "Update downloaded" snackbar restarts into it.
class InAppUpdateFromStartTest : RunningApp() {
    private fun offerAFlexibleUpdate(): FakeAppUpdateManager {
        // The app's test mode: the update check runs outside the store's package name.
        SdkConfig.isTest = true
        // Play's part: version 565 is out (the app is 564) and may only be installed in the background.
        val play = FakeAppUpdateManager(ApplicationProvider.getApplicationContext<App>()).apply { setUpdateAvailable(565, AppUpdateType.FLEXIBLE) }
        Class.forName("com.google.android.play.core.appupdate.zzb").getDeclaredField("zza").apply { isAccessible = true }
            .set(null, com.google.android.play.core.appupdate.zza { play as AppUpdateManager })
        startApp()
        waitForText("Update available")
        return play
    }

    @Test
    fun homeOffersAFlexibleUpdateAndUpdateStartsIt() {
        val play = offerAFlexibleUpdate()
        shot("update")
        // The dialog's button, not its title.
        var button = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Update" }
        while (button.config.getOrNull(SemanticsActions.OnClick) == null) button = button.parent!!
        button.config[SemanticsActions.OnClick].action!!()
        waitUntil("Play's update confirmation") { play.isConfirmationDialogVisible }
        // The user accepts and Play downloads it: the main screen offers the restart that installs it.
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        waitForText("Update downloaded")
        tap("Restart")
        waitUntil("Play's install") { play.isInstallSplashScreenVisible }
    }

    // J16: Later puts the offer away; Play's flow is not started.
    @Test
    fun laterPutsTheOfferAway() {
        val play = offerAFlexibleUpdate()
        tap("Later")
        waitUntil("the offer put away") { nodes().none { "Update available" in it.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty() } }
        assertFalse(play.isConfirmationDialogVisible)
    }
}
