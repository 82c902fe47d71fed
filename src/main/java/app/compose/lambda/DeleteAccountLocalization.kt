/*
 * Holds every text shown on the delete-account screens and dialogs. The secondary constructor
 * fills each field from a map of text keys, and uses a built-in fallback for any key that is
 * missing.
 */
package app.compose.lambda

data class DeleteAccountLocalization(
    val title:String,
    val subTitle:String,
    val desc1:String,
    val desc2:String,
    val txtOptionsOne:String,
    val txtOptionsTwo:String,
    val txtOptionsThree:String,
    val txtOptionsFour:String,
    val cancelButton:String,
    val continueButton:String,
    val deleteDialogTitle:String,
    val deleteDialogDesc:String,
    val deleteDialogButton:String,
    val deleteQuestionText:String,
    val deletePlaceHolderText:String,
    val deleteSheetButton:String,
    val internetError:String,
    val deleteAccountNotify:String
){
    /**
     * Only an absent key triggers the fallback, because the map's values cannot be null. A key
     * that is present with an empty string keeps the empty string. For example, an empty map gives
     * title "Delete Account", cancelButton "Cancel" and deleteQuestionText "". The key
     * SHORTEN_PROFILE_APP_SETTINGS_DELETE_ACCOUNT_MENU feeds both title and deleteSheetButton.
     * When that key is missing, title falls back to "Delete Account" and deleteSheetButton falls
     * back to "".
     */
    constructor(staticKeys: Map<String,String>) : this(
        title =  staticKeys["SHORTEN_PROFILE_APP_SETTINGS_DELETE_ACCOUNT_MENU"] ?: "Delete Account",
        subTitle = staticKeys["SHORTEN_APP_SETTINGS_DELETE_ACCOUNT_TITLE"] ?: "Delete Account",
        desc1 = staticKeys["SHORTEN_APP_SETTINGS_DELETE_ACCOUNT_DESC_1"] ?: "Delete Account",
        desc2 = staticKeys["SHORTEN_APP_SETTINGS_DELETE_ACCOUNT_DESC_2"] ?: "Delete Account",
        txtOptionsOne =  staticKeys["SHORTENS_DELETE_ACCOUNT_OPT_1"] ?: "Delete Account",
        txtOptionsTwo = staticKeys["SHORTENS_DELETE_ACCOUNT_OPT_2"] ?: "Delete Account",
        txtOptionsThree = staticKeys["SHORTENS_DELETE_ACCOUNT_OPT_3"] ?: "Delete Account",
        txtOptionsFour = staticKeys["SHORTENS_DELETE_ACCOUNT_OPT_4"] ?: "Delete Account",
        cancelButton = staticKeys["SHORTEN_DEFAULT_CANCEL_BUTTON"] ?: "Cancel",
        continueButton = staticKeys["SHORTEN_DEFAULT_CONTINUE_BUTTON"] ?: "Continue",
        deleteDialogTitle = staticKeys["SHORTEN_DELETE_ACCOUNT_POP_UP_TITLE"]?: "Hesabını silmek üzeresin!",
        deleteDialogDesc = staticKeys["SHORTEN_DELETE_ACCOUNT_POP_UP_SUBTITLE"] ?: "Hesabını silersen, izleme geçmişin, kaldığın bölümler, oluşturduğun listeler ve biriktirdiğin coinler silinebilir. Bu verilere bir daha erişemeyebilirsin, ancak içeriklere erişimin devam edecek.Silmek istediğine emin misin?",
        deleteDialogButton = staticKeys["SHORTEN_DELETE_BUTTON_TEXT"] ?: "Sil",
        deleteQuestionText = staticKeys["SHORTEN_DELETE_ACCOUNT_BOTTOM_SHEET_QUESTION_TEXT"] ?: "",
        deletePlaceHolderText = staticKeys["SHORTEN_DELETE_ACCOUNT_BOTTOM_SHEET_PLACEHOLDER_TEXT"] ?: "",
        deleteSheetButton = staticKeys["SHORTEN_PROFILE_APP_SETTINGS_DELETE_ACCOUNT_MENU"] ?: "",
        internetError = staticKeys["SHORTEN_DETAIL_CONNECTION_ERROR_TEXT"] ?: "Internet Error!",
        deleteAccountNotify = staticKeys["SHORTEN_DELETE_ACCOUNT_NOTIFY"] ?: "Internet Error!"
    )
}
