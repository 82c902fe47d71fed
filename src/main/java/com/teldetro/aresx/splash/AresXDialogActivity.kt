/*
 * Shows a non-cancellable error dialog with the text held in the companion's errorMessage;
 * confirming it sends the user to the home screen and ends the process. onCreate sizes the window
 * to wrap its content, ignores touches outside it, builds the dialog and then shows it. Back
 * presses are ignored, so the OK button is the way to leave.
 */
package com.teldetro.aresx.splash

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.teldetro.aresx.R

import kotlin.system.exitProcess

class AresXDialogActivity : AppCompatActivity() {

    private lateinit var errorDialog: AlertDialog

    companion object {
        /**
         * Shared across instances and read when the dialog is shown; when it is null or empty, no
         * dialog appears.
         */
        var errorMessage: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ares_xdialog)
        window.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setFinishOnTouchOutside(false)
        // Has to run before showErrorDialog and onDestroy, because errorDialog is lateinit and
        // reading it before assignment throws.
        initErrorDialog()
        showErrorDialog()
    }

    private fun dismissAllDialog(vararg dialog: AlertDialog) {
        for (alertDialog in dialog) {
            if (alertDialog.isShowing) alertDialog.dismiss()
        }
    }

    private fun initErrorDialog() {
        errorDialog = AlertDialog.Builder(this).create()
        errorDialog.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    private fun showErrorDialog() {
        if (!errorMessage.isNullOrEmpty()) {
            errorDialog.setMessage(errorMessage)
            errorDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok)) { _, _ ->
                onErrorDialogConfirm(errorDialog)
            }
            if (!errorDialog.isShowing)
                errorDialog.show()
        }
    }

    // Sends the user to the home screen and terminates the process.
    private fun onErrorDialogConfirm(dialog: AlertDialog) {
        dialog.dismiss()
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        // NEW_TASK with CLEAR_TASK opens the home screen in a fresh task; finishAffinity then
        // closes this app's activities before exitProcess(0) stops the process.
        startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(startMain)
        finishAffinity()
        exitProcess(0)
    }

    override fun onBackPressed() {
        //Do Nothing..
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog if it is still showing, so it does not outlive its destroyed
        // window.
        dismissAllDialog(errorDialog)
    }
}
