package app.compose.util

import androidx.appcompat.graphics.drawable.a_2

open class UnknownFieldException : FieldException {
    constructor(i: Int) : super(a_2.l(i, "An unknown field for index "))
    constructor(message: String) : super(message)
    /**
     * The Int argument is ignored; the message is s alone.
     */
    constructor(s: String, i: Int) : super(s)
}
