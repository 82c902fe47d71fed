package app.web

/** A legal link of the login sheet: the web-view route (type, url, title) that opens it. */
typealias AgreementLink = webview.WebView
