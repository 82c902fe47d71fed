/*
 * IOException subclass whose constructors build the message from a file, optional target and
 * reason, from plain text, or from text with a status code and cause.
 */
package filesystem

import java.io.File
import java.io.IOException

open class FileSystemException : IOException {

    constructor(file: File, target: File?, reason: String?)
        : super(buildMessage(file, target, reason))

    constructor(message: String?)
        : super(message)

    /**
     * For example, "read failed" with code 404 gives "read failed, status code: 404".
     */
    constructor(message: String?, statusCode: Int, cause: IOException?)
        : super("$message, status code: $statusCode", cause)
}

/**
 * For example, file a, target b and reason gone give "a -> b: gone". A null target or reason
 * leaves that part out.
 */
private fun buildMessage(file: File, target: File?, reason: String?): String {
    val builder = StringBuilder().apply {
        append(file.toString())
        target?.let { append(" -> $it") }
        reason?.let { append(": $it") }
    }
    return builder.toString()
}
