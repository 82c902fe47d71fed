// Stand-in for the support-desk SDK's store platform (com.teldetro.desk360.helper.Platform);
// the SDK is not served by the registry. Only the value the app passes.
package com.teldetro.desk360.helper

enum class Platform {
    GOOGLE
}
