/*
 * Three update levels: none, forced or soft; declaration order fixes each constant's ordinal.
 */
package com.teldetro.aresx.splash

enum class UpdateState {
    NONE,
    FORCE,
    SOFT
}
