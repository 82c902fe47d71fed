// Stand-in for the maker's ad-mediation SDK user properties (hera.models.HeraUserProperties),
// which no registry serves.
package hera.models

data class HeraUserProperties(
    val userId: String?,
    val country: String?,
    val language: String?,
    val properties: Map<String, String>,
    val tags: Map<String, Any?>,
)
