package app.theme

import androidx.compose.ui.graphics.Color

// Colours some screens take by these names from [AppColors].
val AccentColor: Color = AppColors.accent
val TextPrimary: Color = AppColors.textPrimary
val TextColor: Color = AppColors.textPrimary
val SecondaryTextColor: Color = AppColors.textSecondary
val SheetBackground: Color = AppColors.sheetBackground
val ScrimColor: Color = AppColors.overlay
val VideoBackground: Color = AppColors.c000000
// The ends and the middle of the highlight gradient drawn behind a spotlight card.
val GradientEdgeColor: Color = AppColors.background
val GradientCenterColor: Color = AppColors.GradientStart
