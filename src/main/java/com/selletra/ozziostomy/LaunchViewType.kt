/*
 * Launch-sequence stages that LaunchView crossfades between, each with its own title suffix.
 */
package com.selletra.ozziostomy

enum class LaunchViewType(val viewTitleSuffix: String) {
    SPLASH(
        viewTitleSuffix = ": Enter"
    ),
    MAIN(
        viewTitleSuffix = ": Welcome"
    ),
    DISCLAIMER(
        viewTitleSuffix = ": Disclaimer"
    ),
    EXIT(
        viewTitleSuffix = ": Exit"
    )
}
