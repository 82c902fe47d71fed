package app.ads

/** What asks for a rewarded ad: the button it came from and the episode and series it unlocks. */
interface RewardedAdTrigger {
    val button: String
    val episode: Int?
    val slug: String?
}
