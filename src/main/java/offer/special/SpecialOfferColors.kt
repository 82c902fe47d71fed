package offer.special

import androidx.compose.ui.graphics.Color

// The colours of the special-offer background: a purple-to-pink glow inside a pink-to-teal one,
// over a dark ground.
val PurpleStart = Color(0xFF7B2FF7)
val PinkEnd = Color(0xFFF107A3)
val Pink = Color(0xFFFF4F9A)
val Teal = Color(0xFF00C2C7)
val DarkBackground = Color(0xFF0B0B12)
