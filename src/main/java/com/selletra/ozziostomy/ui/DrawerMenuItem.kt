/*
 * Lists the drawer menu entries, each paired with its display title.
 */
package com.selletra.ozziostomy.ui

enum class DrawerMenuItem(val menuTitle: String) {
    /**
     * The only entry whose title is empty.
     */
    MENU(""),
    SETTINGS("Reminder Settings"),
    PRIVACY_POLICY("Privacy Policy"),
    TNC("Terms and Conditions"),
    ABOUT("About"),
    NOTIFICATION_SETTINGS("Notification Settings");
}
