package app.types

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class DeprecationRank : Comparable<DeprecationRank> {
    abstract fun isHidden(): Boolean
    abstract fun getLevel(): DeprecationLevelValue

    override fun compareTo(other: DeprecationRank): Int {
        val level = getLevel().compareTo(other.getLevel())
        // At equal levels, a visible rank compares greater than a hidden other, and a hidden rank
        // less than a visible other.
        if(level == 0 && !isHidden() && other.isHidden()) {
            return 1
        }
        if(level == 0 && isHidden() && !other.isHidden()) {
            return -1
        }
        return level
    }
}
