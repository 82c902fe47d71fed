package unnamed

import o0.b

/**
 * Holds one logger fixed at construction, and the reference is never reassigned.
 */
class LoggerHolder(val logger: b) {
}
