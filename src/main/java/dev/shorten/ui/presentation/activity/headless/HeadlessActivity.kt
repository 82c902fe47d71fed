/*
 * Finishes immediately on creation, so launching it shows no screen of its own.
 */
package dev.shorten.ui.presentation.activity.headless

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class HeadlessActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
