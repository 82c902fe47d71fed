/*
 * Holds a global level and an optional migration level, and derives from them whether everything
 * is ignored. Instances compare by value over both levels and the per-annotation map.
 */
package obrerio

/**
 * Settings for JSR-305 support.
 */
class DetailState(
    val globalLevel: BonusRouteRecomposeLambda,
    val migrationLevel: BonusRouteRecomposeLambda?,

) {
    /**
     * This map is always empty here, so isIgnored depends only on the two levels.
     */
    val userDefinedLevelForSpecificAnnotation: Map<Any, BonusRouteRecomposeLambda> = emptyMap()

    /**
     * Built lazily from the level strings. A null migration level is left out, which gives one
     * entry instead of two.
     */
    private val description: List<String> by lazy {
        listOfNotNull(globalLevel.toString(), migrationLevel?.toString())
    }

    /**
     * True when every level is IGNORE and no annotation has its own level
     */
    val isIgnored: Boolean =
        globalLevel == BonusRouteRecomposeLambda.IGNORE &&
                migrationLevel == BonusRouteRecomposeLambda.IGNORE &&
                userDefinedLevelForSpecificAnnotation.isEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailState) return false

        return globalLevel == other.globalLevel &&
                migrationLevel == other.migrationLevel &&
                userDefinedLevelForSpecificAnnotation == other.userDefinedLevelForSpecificAnnotation
    }

    override fun hashCode(): Int {
        var result = globalLevel.hashCode()
        // A null migration level contributes 0, which matches equals treating two null levels as
        // equal.
        result = 31 * result + (migrationLevel?.hashCode() ?: 0)
        result = 31 * result + userDefinedLevelForSpecificAnnotation.hashCode()
        return result
    }

    override fun toString(): String {
        return "Jsr305Settings(globalLevel=$globalLevel, migrationLevel=$migrationLevel, userDefinedLevelForSpecificAnnotation=$userDefinedLevelForSpecificAnnotation)"
    }
}
