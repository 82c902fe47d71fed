/*
 * Wraps an Amplitude Logger in a class that exposes it only as logger.
 */
package unnamed

import com.amplitude.common.Logger

class LoggerHolder(val logger: Logger) {
}
