package app.cards

import androidx.annotation.DrawableRes
import app.R

/**
 * The background art of a profile-style card in the search "For you" pager, by page. No per-page
 * art ships, so every page gets the one placeholder background.
 */
@DrawableRes
fun profileCardBackgroundResource(page: Int): Int = R.drawable.profile_card_background
