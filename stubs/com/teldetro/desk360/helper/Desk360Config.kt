// Stand-in for the support-desk SDK's theme config (com.teldetro.desk360.helper.Desk360SDK.config);
// the SDK and its ticket server, which sends this config, are not served. Only the screens and
// fields that the app's themed views (com.teldetro.desk360.themev2) read, under the server's names.
package com.teldetro.desk360.helper

data class Desk360Config(val data: Desk360ConfigData? = null)

data class Desk360ConfigData(
    val general_settings: GeneralSettings? = null,
    val first_screen: ButtonScreen? = null,
    val create_pre_screen: ButtonScreen? = null,
    val create_screen: CreateScreen? = null,
    val ticket_list_screen: TicketListScreen? = null,
    val ticket_detail_screen: TicketDetailScreen? = null,
    val ticket_success_screen: ButtonScreen? = null,
)

data class GeneralSettings(
    val header_text_color: String? = null,
    val header_text_font_size: Int? = null,
    val bottom_note_color: String? = null,
    val bottom_note_font_size: Int? = null,
)

/** A screen with one styled button, a description and a bottom note. */
data class ButtonScreen(
    val button_text: String? = null,
    val button_text_color: String? = null,
    val button_text_font_size: Int? = null,
    val button_background_color: String? = null,
    val button_border_color: String? = null,
    val button_style_id: Int? = null,
    val button_icon_is_hidden: Boolean? = null,
    val button_shadow_is_hidden: Boolean? = null,
    val description: String? = null,
    val description_color: String? = null,
    val description_font_size: Int? = null,
    val bottom_note_text: String? = null,
    val bottom_note_is_hidden: Boolean? = null,
)

data class CreateScreen(
    val bottom_note_text: String? = null,
    val bottom_note_is_hidden: Boolean? = null,
    val added_file_is_hidden: Boolean? = null,
    val label_text_color: String? = null,
)

data class TicketListScreen(
    val tab_text_color: String? = null,
    val ticket_item_backgroud_color: String? = null,
    val ticket_list_type: Int? = null,
    val ticket_item_shadow_is_hidden: Boolean? = null,
    val ticket_list_empty_current_text: String? = null,
)

data class TicketDetailScreen(
    val chat_box_style: Int? = null,
    val chat_sender_background_color: String? = null,
    val chat_receiver_background_color: String? = null,
    val chat_sender_date_color: String? = null,
    val chat_receiver_date_color: String? = null,
)
