/*
 * Debug screen that lists the sections held by DebugViewModel in a scrolling column, redrawing
 * whenever the view model's state flow emits.
 */
package dev.shorten.ui.presentation.activity.debug

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.analytics4.DebugViewModel
import app.text.htmlToAnnotatedString
import app.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DebugActivity : Hilt_DebugActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity's ViewModelStore, so the same instance and its state survive
        // configuration changes.
        val viewModel = ViewModelProvider(this)[DebugViewModel::class.java]
        // The sections the view model holds, each its title over its HTML body.
        setContent {
            // collectAsState turns the flow into Compose state; each new value recomposes the
            // column below.
            val state by viewModel.state.collectAsState()
            AppTheme {
                Surface(Modifier.fillMaxSize()) {
                    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                        // A null item list renders an empty column rather than failing.
                        state.items.orEmpty().forEach { item ->
                            Text(item.title, fontWeight = FontWeight.Bold)
                            // Bodies are HTML, converted to styled text; the bottom padding
                            // separates one section from the next title.
                            Text(item.body.htmlToAnnotatedString(), Modifier.padding(bottom = 12.dp))
                        }
                    }
                }
            }
        }
    }
}
