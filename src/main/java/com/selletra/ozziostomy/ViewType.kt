/*
 * Screens that MainView switches between, each with the suffix appended to the top bar title.
 */
package com.selletra.ozziostomy

enum class ViewType(val viewTitleSuffix: String) {
    HOME(
        viewTitleSuffix = ": Main"
    ),
    RECOMMENDATION(
        viewTitleSuffix = ": Notifications"
    ),
    READING(
        viewTitleSuffix = ": Reading"
    )
}
