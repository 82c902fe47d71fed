/*
 * Holds every colour the screens use as constant Color values in one object, grouped into accents,
 * backgrounds, text and lines. Most members are aliases that copy another member, so a change to a
 * base such as accent, surface, textPrimary or border carries to every alias assigned from it.
 * Members written with their own literal keep their value even where it matches a base today.
 * AppColorScheme in AppTheme.kt builds the material colours from a few of these members.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours: a dark video theme with the red accent (0xFFFF3939) and the orange coin colour
 * (0xFFFF9600) that the screens also write out as literals. Callers in Kotlin read these as [Color],
 * callers in Java as the packed `long` through a static getter of the member's own name
 * (`AppColors.accent()`).
 */
object AppColors {
    // accents
    @JvmStatic @get:JvmName("accent") val accent = Color(0xFFFF3939)
    /**
     * Accent and accent differ only in case and hold the same value. Each alias must stay below
     * the member it copies, since the object sets its properties in declaration order.
     */
    @JvmStatic @get:JvmName("Accent") val Accent = accent
    @JvmStatic @get:JvmName("accentColor") val accentColor = accent
    /**
     * The accent's red with a lower alpha byte, so the surface beneath shows through. It is its
     * own literal and does not follow a change to accent.
     */
    @JvmStatic @get:JvmName("accentTrack") val accentTrack = Color(0x4DFF3939)
    @JvmStatic @get:JvmName("highlight") val highlight = accent
    @JvmStatic @get:JvmName("selectedColor") val selectedColor = accent
    @JvmStatic @get:JvmName("linkColor") val linkColor = accent
    @JvmStatic @get:JvmName("TextAccent") val TextAccent = accent
    @JvmStatic @get:JvmName("IndicatorActive") val IndicatorActive = accent
    // The confirm button of a dialog: a faint red under the accent-coloured label.
    @JvmStatic @get:JvmName("primaryButtonColor") val primaryButtonColor = Color(0x1AFF3939)
    @JvmStatic @get:JvmName("continueBackground") val continueBackground = accent
    @JvmStatic @get:JvmName("deleteColor") val deleteColor = accent
    @JvmStatic @get:JvmName("enabledTint") val enabledTint = accent
    /**
     * Holds the same value as accent but is written as a literal, so error keeps its red if accent
     * changes. AppColorScheme takes it as the material error colour.
     */
    @JvmStatic @get:JvmName("error") val error = Color(0xFFFF3939)
    @JvmStatic @get:JvmName("ErrorContainer") val ErrorContainer = Color(0xFFFF6B6B)
    /**
     * txtOrange and coinText are separate literals of the same orange, so both must change
     * together to keep coin labels and orange text alike. AppColorScheme uses txtOrange as
     * secondary.
     */
    @JvmStatic @get:JvmName("txtOrange") val txtOrange = Color(0xFFFF9600)
    @JvmStatic @get:JvmName("coinText") val coinText = Color(0xFFFF9600)
    /**
     * The coin orange at a lower alpha byte, drawn behind coinText.
     */
    @JvmStatic @get:JvmName("coinBackground") val coinBackground = Color(0x33FF9600)
    /**
     * GradientStart is also GradientCenterColor in Colors.kt. GradientEnd repeats the background
     * value as its own literal, so it does not follow background.
     */
    @JvmStatic @get:JvmName("GradientStart") val GradientStart = Color(0xFF532D45)
    @JvmStatic @get:JvmName("GradientEnd") val GradientEnd = Color(0xFF121212)

    // backgrounds and surfaces
    @JvmStatic @get:JvmName("background") val background = Color(0xFF121212)
    @JvmStatic @get:JvmName("Background") val Background = background
    @JvmStatic @get:JvmName("screenBackground") val screenBackground = background
    @JvmStatic @get:JvmName("topBar") val topBar = background
    @JvmStatic @get:JvmName("topBarColor") val topBarColor = background
    /**
     * surface backs the sheet, card and secondary-button aliases and the short name e.
     * surfaceVariant backs fieldBackground and the short name a.
     */
    @JvmStatic @get:JvmName("surface") val surface = Color(0xFF1E1E22)
    @JvmStatic @get:JvmName("Surface") val Surface = surface
    @JvmStatic @get:JvmName("surfaceVariant") val surfaceVariant = Color(0xFF24242B)
    @JvmStatic @get:JvmName("sheetBackground") val sheetBackground = surface
    @JvmStatic @get:JvmName("BottomSheetFill") val BottomSheetFill = surface
    @JvmStatic @get:JvmName("cardBackground") val cardBackground = surface
    @JvmStatic @get:JvmName("cardColor") val cardColor = surface
    @JvmStatic @get:JvmName("Card") val Card = surface
    @JvmStatic @get:JvmName("fieldBackground") val fieldBackground = surfaceVariant
    /**
     * tagBackground, BarBackground, overlay, scrim and shadowColor are each their own literal of
     * the same translucent black, so changing one leaves the others as they are.
     */
    @JvmStatic @get:JvmName("tagBackground") val tagBackground = Color(0xB2000000)
    @JvmStatic @get:JvmName("chipBackground") val chipBackground = Color(0xFF3D3D3D)
    @JvmStatic @get:JvmName("RowPill") val RowPill = Color(0xFF3D3D3D)
    @JvmStatic @get:JvmName("mutedBackground") val mutedBackground = Color(0xFF3D3D3D)
    @JvmStatic @get:JvmName("cancelBackground") val cancelBackground = Color(0xFF3D3D3D)
    @JvmStatic @get:JvmName("secondaryButtonColor") val secondaryButtonColor = surface
    @JvmStatic @get:JvmName("buttonBackground") val buttonBackground = accent
    @JvmStatic @get:JvmName("buttonDisabled") val buttonDisabled = Color(0xFF6D6D6D)
    @JvmStatic @get:JvmName("TimerBackground") val TimerBackground = Color(0xFF24242B)
    @JvmStatic @get:JvmName("BarBackground") val BarBackground = Color(0xB2000000)
    @JvmStatic @get:JvmName("overlay") val overlay = Color(0xB2000000)
    @JvmStatic @get:JvmName("VideoOverlay") val VideoOverlay = Color(0x33000000)
    /**
     * scrim and Scrim differ only in case but not in value: the lower-case one is translucent and
     * the capitalised one opaque. AppColorScheme takes the opaque Scrim, while ScrimColor in
     * Colors.kt copies overlay.
     */
    @JvmStatic @get:JvmName("scrim") val scrim = Color(0xB2000000)
    @JvmStatic @get:JvmName("Scrim") val Scrim = Color(0xFF000000)
    @JvmStatic @get:JvmName("shadowColor") val shadowColor = Color(0xB2000000)
    @JvmStatic @get:JvmName("loading") val loading = accent
    @JvmStatic @get:JvmName("counter") val counter = accent
    @JvmStatic @get:JvmName("IndicatorInactive") val IndicatorInactive = Color(0x4DFFFFFF)

    // text and icons
    @JvmStatic @get:JvmName("textPrimary") val textPrimary = Color(0xFFFFFFFF)
    @JvmStatic @get:JvmName("primaryText") val primaryText = textPrimary
    @JvmStatic @get:JvmName("primary") val primary = textPrimary
    @JvmStatic @get:JvmName("Primary") val Primary = textPrimary
    @JvmStatic @get:JvmName("text") val text = textPrimary
    @JvmStatic @get:JvmName("Text") val Text = textPrimary
    @JvmStatic @get:JvmName("textColor") val textColor = textPrimary
    @JvmStatic @get:JvmName("Content") val Content = textPrimary
    @JvmStatic @get:JvmName("White") val White = Color(0xFFFFFFFF)
    @JvmStatic @get:JvmName("Title") val Title = textPrimary
    @JvmStatic @get:JvmName("titleColor") val titleColor = textPrimary
    @JvmStatic @get:JvmName("cardTitle") val cardTitle = textPrimary
    @JvmStatic @get:JvmName("bodyText") val bodyText = Color(0xFFE7E7E7)
    @JvmStatic @get:JvmName("onPrimary") val onPrimary = Color(0xFFFFFFFF)
    @JvmStatic @get:JvmName("onSurface") val onSurface = textPrimary
    @JvmStatic @get:JvmName("buttonContent") val buttonContent = Color(0xFFFFFFFF)
    @JvmStatic @get:JvmName("iconTint") val iconTint = Color(0xFFFFFFFF)
    /**
     * icon, TertiaryText and muted share one grey, each written as its own literal; only the
     * aliases below muted copy it.
     */
    @JvmStatic @get:JvmName("icon") val icon = Color(0xFF818181)
    @JvmStatic @get:JvmName("textSecondary") val textSecondary = Color(0xFFB0B0B0)
    @JvmStatic @get:JvmName("secondaryText") val secondaryText = textSecondary
    @JvmStatic @get:JvmName("Secondary") val Secondary = textSecondary
    @JvmStatic @get:JvmName("secondary") val secondary = textSecondary
    @JvmStatic @get:JvmName("subtitle") val subtitle = textSecondary
    @JvmStatic @get:JvmName("Subtitle") val Subtitle = textSecondary
    @JvmStatic @get:JvmName("SubTitle") val SubTitle = textSecondary
    @JvmStatic @get:JvmName("subtitleColor") val subtitleColor = textSecondary
    @JvmStatic @get:JvmName("messageColor") val messageColor = textSecondary
    @JvmStatic @get:JvmName("TertiaryText") val TertiaryText = Color(0xFF818181)
    @JvmStatic @get:JvmName("muted") val muted = Color(0xFF818181)
    @JvmStatic @get:JvmName("mutedText") val mutedText = muted
    @JvmStatic @get:JvmName("textMuted") val textMuted = muted
    @JvmStatic @get:JvmName("TextMuted") val TextMuted = muted
    @JvmStatic @get:JvmName("Gray") val Gray = Color(0xFF808080)
    /**
     * The hint, disabled and footer text colours repeat the buttonDisabled grey as separate
     * literals.
     */
    @JvmStatic @get:JvmName("HintText") val HintText = Color(0xFF6D6D6D)
    @JvmStatic @get:JvmName("textHint") val textHint = Color(0xFF6D6D6D)
    @JvmStatic @get:JvmName("textDisabled") val textDisabled = Color(0xFF6D6D6D)
    @JvmStatic @get:JvmName("disabledTint") val disabledTint = Color(0xFF6D6D6D)
    @JvmStatic @get:JvmName("footerText") val footerText = Color(0xFF6D6D6D)

    // lines
    @JvmStatic @get:JvmName("border") val border = Color(0xFF3D3D3D)
    @JvmStatic @get:JvmName("borderColor") val borderColor = border
    @JvmStatic @get:JvmName("cardBorder") val cardBorder = border
    @JvmStatic @get:JvmName("cardBorderColor") val cardBorderColor = border
    @JvmStatic @get:JvmName("outline") val outline = border
    @JvmStatic @get:JvmName("divider") val divider = border

    // named by their value
    @JvmStatic @get:JvmName("c000000") val c000000 = Color(0xFF000000)
    @JvmStatic @get:JvmName("c7f7f7f") val c7f7f7f = Color(0xFF7F7F7F)
    @JvmStatic @get:JvmName("c8d500") val c8d500 = Color(0xFF8D5000)

    // the short names some compiled callers keep: a field background, its text, the button and its frame
    @JvmStatic @get:JvmName("a") val a = surfaceVariant
    @JvmStatic @get:JvmName("c") val c = textSecondary
    @JvmStatic @get:JvmName("d") val d = accent
    @JvmStatic @get:JvmName("e") val e = surface
    @JvmStatic @get:JvmName("g") val g = textSecondary
}
