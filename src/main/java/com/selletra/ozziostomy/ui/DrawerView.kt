/*
 * Builds a navigation drawer's content as one composable that switches between a menu and a single
 * detail screen. DrawerView keeps the selected entry in remembered state. Each menu button writes
 * a different entry into that state, and the when block then shows the button column, a settings
 * composable, or HtmlContentView fed with one of the three top-level HTML strings at the end. The
 * caller shares two objects with it: a boolean flag, which DrawerView consumes to return to the
 * menu, and the DrawerState, which is passed down so the detail screens can close the drawer.
 * HtmlContentView wraps a platform WebView through AndroidView and lays a close button over it
 * that closes the drawer from a coroutine.
 */
package com.selletra.ozziostomy.ui

import android.graphics.Color
import android.webkit.WebView
import androidx.compose.foundation.Icon
import androidx.compose.foundation.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DrawerState
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.launch

/**
 * Draws whichever drawer screen is currently selected. drawerLaunchedByUser is both read and
 * cleared here, so a caller that wants the drawer to open on the menu sets it to true each time.
 * drawerState is never read in this function; it is only handed on to the detail screens. The
 * selection lives in local remembered state, so it survives recompositions. It starts again at
 * MENU when this composable leaves the composition and is added back.
 */
@Composable
fun DrawerView(
    drawerLaunchedByUser: MutableState<Boolean>,
    drawerState: DrawerState
) {
    // Holds the screen on show, starting at MENU. The by delegate reads and writes the state
    // object's value. Every assignment, including the ones in the button click handlers, therefore
    // schedules a recomposition of this function, and the when block below then picks the new
    // branch.
    var showMenu by remember { mutableStateOf(DrawerMenuItem.MENU) }
    // Opening the drawer always starts from the menu
    if (drawerLaunchedByUser.value) {
        // Worked case: the drawer was closed while ABOUT was on show. If the caller then sets the
        // flag to true, the next pass through here sees true and puts the selection back to MENU.
        // The when block in that same pass renders the button column instead of the old page,
        // because the delegate reads the value just written.
        showMenu = DrawerMenuItem.MENU
        // Clearing the flag in the same pass makes the reset happen once per launch. If it stayed
        // true, every later recomposition would force the selection back to MENU, including the
        // one caused by tapping a menu button. The buttons would then appear to do nothing.
        drawerLaunchedByUser.value = false
    }
    // Picks the screen from the current selection. Only one branch is composed at a time, so the
    // menu and a detail screen are never shown together. Each detail branch replaces the menu
    // entirely instead of drawing over it.
    when (showMenu) {
        // The menu screen is a column of five text buttons. Each button only changes the
        // selection; none of them opens or closes the drawer or touches drawerState.
        DrawerMenuItem.MENU -> {
            // Stacks the buttons from the top-start corner with 16 dp of padding on every side.
            // The order on screen is the order of the calls below, which is not the branch order
            // of this when. Moving a button means moving its call, not its branch.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each button takes its label from the menuTitle of the same constant it selects.
                // A button's text and the screen it opens therefore come from one enum value; keep
                // the pair in step when adding or changing an entry.
                TextButton(
                    onClick = { showMenu = DrawerMenuItem.SETTINGS }
                ) {
                    // The label is read from the enum on every composition of the menu. Changing
                    // menuTitle changes the text with no other edit in this function.
                    Text(text = DrawerMenuItem.SETTINGS.menuTitle)
                }
                // Opens the notification settings screen, which is handled by the last branch of
                // the when below.
                TextButton(
                    onClick = { showMenu = DrawerMenuItem.NOTIFICATION_SETTINGS }
                ) {
                    // Same pattern as above: the label comes from the constant that the click
                    // assigns.
                    Text(text = DrawerMenuItem.NOTIFICATION_SETTINGS.menuTitle)
                }
                // This button and the next two all lead to HtmlContentView. They differ only in
                // which top-level HTML string the matching when branch passes.
                TextButton(
                    onClick = { showMenu = DrawerMenuItem.PRIVACY_POLICY }
                ) {
                    // Labels the privacy page entry from its own constant's menuTitle.
                    Text(text = DrawerMenuItem.PRIVACY_POLICY.menuTitle)
                }
                // Selects TNC, whose branch shows the termsAndConditions string.
                TextButton(
                    onClick = { showMenu = DrawerMenuItem.TNC }
                ) {
                    // Labels the terms page entry from its own constant's menuTitle.
                    Text(text = DrawerMenuItem.TNC.menuTitle)
                }
                // Last button in the column; selects ABOUT, whose branch shows the about string.
                TextButton(
                    onClick = { showMenu = DrawerMenuItem.ABOUT }
                ) {
                    // Labels the about page entry from its own constant's menuTitle.
                    Text(text = DrawerMenuItem.ABOUT.menuTitle)
                }
            }
        }
        // SettingsView receives only the drawer state, not the selection. Nothing passed here lets
        // it switch back to the menu itself; in this file the way back is the flag reset when the
        // drawer is next opened.
        DrawerMenuItem.SETTINGS -> SettingsView(drawerState = drawerState)
        // Each HTML branch passes its string exactly as written. That includes the leading and
        // trailing newline of the raw literal, which the WebView treats as whitespace.
        DrawerMenuItem.PRIVACY_POLICY -> HtmlContentView(htmlPayload = privacyPolicy, drawerState = drawerState)
        // Same composable as the branch above, given the terms string instead of the privacy
        // string.
        DrawerMenuItem.TNC -> HtmlContentView(htmlPayload = termsAndConditions, drawerState = drawerState)
        // Same composable again, given the about string.
        DrawerMenuItem.ABOUT -> HtmlContentView(htmlPayload = about, drawerState = drawerState)
        // Like SettingsView, this gets only the drawer state and has no handle on the selection in
        // DrawerView.
        DrawerMenuItem.NOTIFICATION_SETTINGS -> NotificationSettingsView(drawerState = drawerState)
    }
}

/**
 * Shows one fixed HTML string at full height in a WebView, with a close button over its top-end
 * corner. The button closes the whole drawer instead of going back to the menu. The next time the
 * drawer opens, DrawerView shows the menu only if the caller has set the flag; otherwise this page
 * is shown again.
 */
@Composable
private fun HtmlContentView(
    htmlPayload: String,
    drawerState: DrawerState
) {
    // drawerState.close() is a suspend function that animates the drawer shut, so the click
    // handler needs a coroutine to call it. This scope belongs to this composable and is cancelled
    // when the composable leaves the composition. That also cancels a close animation still
    // running at that moment.
    val scope = rememberCoroutineScope()
    // A Box draws later children over earlier ones, so the IconButton declared after the WebView
    // sits on top of the page. fillMaxWidth gives the page the drawer's full width to wrap its
    // text in.
    Box(modifier = Modifier.fillMaxWidth()) {
        // AndroidView runs the factory lambda when it creates the view, and no update lambda is
        // passed. htmlPayload is therefore read only at creation; a different string passed later
        // to an instance that is still composed would not be loaded.
        AndroidView(
            { context ->
                WebView(context).apply {
                    // Sets a fixed cyan background from android.graphics.Color for the WebView.
                    // None of the three strings contains style rules or colour attributes, so this
                    // colour is not changed by the page content.
                    setBackgroundColor(Color.CYAN)
                    // Loaded as UTF-8 text with no base URL rather than as a data: URL, so a '#'
                    // in the text is not read as a fragment that cuts the page short, and the
                    // curly quotes keep their charset. The string is a body fragment with no html
                    // or head element, and the WebView renders it as it stands.
                    loadDataWithBaseURL(null, htmlPayload, "text/html", "UTF-8", null)
                }
            },
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.Center)
        )
        // The button is aligned to the TopEnd corner, which follows layout direction: in a
        // right-to-left layout it moves to the top-left. The click only launches close in the
        // remembered scope and returns at once. The drawer then finishes animating on its own.
        IconButton(
            onClick = { scope.launch { drawerState.close() } },
            modifier = Modifier.align(Alignment.TopEnd)
        ) {
            // Tinted with the theme's error colour, so the icon follows the current MaterialTheme
            // rather than the fixed background colour of the page under it.
            Icon(
                Icons.Filled.Close,
                tint = MaterialTheme.colors.error
            )
        }
    }
}

/**
 * Static HTML for the privacy screen, made of one h1 heading followed by p elements. It is a raw
 * string literal: backslashes are not escapes, but a dollar sign followed by a name or an opening
 * brace is still treated as a string template, so added text must avoid that pattern. There is no
 * trimIndent call, so any indentation added to these lines would be passed through into the page.
 * It is a top-level public val, so other files can read it.
 */
val privacyPolicy = """
<h1>Privacy Policy</h1>
<p>Privacy Policy Last Updated Date: October 12, 2020 </p>
<p>This Privacy Policy provides details of the information collected by Ozzi Ostomy Services, operated by Acme Software, via the Ozzi Ostomy Website, the Ozzi Ostomy iOS and Android Mobile Applications and the Ozzi Ostomy Platform. You are encouraged to review this Privacy Policy carefully when using Ozzi Ostomy Services. BY USING THE Ozzi Ostomy Services YOU ARE ACCEPTING THE PRACTICES DESCRIBED IN THIS PRIVACY POLICY.</p>
<p>The Privacy Policy may change from time to time with the changes effective from the “Privacy Policy Last Updated Date” specified at the beginning of the Privacy Policy statement. Ozzi Ostomy Services will make available the Privacy Policy on the Ozzi Ostomy Website and the Ozzi Ostomy iOS and Android Mobile Applications. Ozzi Ostomy Services does not provide any other notifications of Privacy Policy updates. It is your sole responsibility to frequently monitor and review the posted Privacy Policy for changes. Your continued use of Ozzi Ostomy Services will constitute an acceptance of the changes.</p>
<p>Ozzi Ostomy Services collects personally identifiable information that you provide during the course of using Ozzi Ostomy Services, such as your name, address, phone number or email address. Additionally to provide you services, upon a grant of permission by you, Ozzi Ostomy Services may also access personal information on your device, such as your phone book or messages, and also access profile and other information from service providers like Facebook and Google.</p>
<p>In order to serve you the Ozzi Ostomy Services functionality, Ozzi Ostomy Services also utilizes technologies like cookies (small files stored on your browser), web beacons, or unique device identifiers to identify your computer or device. Ozzi Ostomy Services also log information such as the date/time of interaction, browser utilized, operating system and IP address, device details, navigation path through the website and mobile applications. Such logged information is used by Ozzi Ostomy Services for a variety of purposes including, debugging, troubleshooting, identifying security breaches, capacity planning, website and application tuning.</p>
<p>Ozzi Ostomy Services may associate the personal information with your activities in order to provide appropriate service to you.</p>
<p>The Terms and Conditions of using Ozzi Ostomy Services explicitly prohibits children under 13 years of age from using any of the Ozzi Ostomy Services. Ozzi Ostomy Services does not knowingly contact, solicit or collect personal information from children under 13 years of age.</p>
<p>Ozzi Ostomy Services does not directly collect or store your geographic location.</p>
<p>Ozzi Ostomy Services data retention is driven by many criteria including without limitation, legal, customer service, current products, future products, security, troubleshooting, capacity planning, operational costs. Ozzi Ostomy Services may choose to retain or delete the data in line with addressing such concerns. </p>
<p>Ozzi Ostomy Services may share your personal data with trusted third parties in order to provide you with a wider array of services.</p>
<p>Ozzi Ostomy Services may use third party Ad companies for advertisements integrated into the Ozzi Ostomy Services experience or else where on the internet. Such Ad companies may collect details on individuals, that are independent of those from Ozzi Ostomy Services, and customize their advertisements accordingly. Ozzi Ostomy Services does not control and has no responsibility for the methods, practices and technologies utilized by such Ad companies. </p>
<p>The entire gamut of functionality provided by Ozzi Ostomy Services may require the utilization of various third party vendors, including without limitation, Cloud hosting and service providers, Analytics companies, Customer service companies, Consulting and contracting companies. In order to serve you, Ozzi Ostomy Services may share your personal and anonymous details with such third party vendors and in doing so provides preference to vendors in the overall vendor selection process, with synergistic policies .</p>
<p>Ozzi Ostomy Services endeavors to secure your data, such as securing communications with certificates, to protect the confidentiality of your personally identifiable information. However, please be aware that Ozzi Ostomy Services cannot guarantee the protection of your information. Additionally note that in order to provide optimum levels of service, Ozzi Ostomy Services data may be stored in multiple geographic locations.</p>
<p>In the following special circumstances Ozzi Ostomy Services data may require disclosure:</p>
<p>as required by law, such as to comply with a subpoena, court orders, warrants, legal process;</p>
<p>to protect Acme Software rights or property;</p>
<p>in case of merger, acquisition, sale of partial or full assets, liquidation, dissolution;</p>
<p>with your consent.</p>
"""

/**
 * Terms page in the same raw-string form, with h2 elements dividing it into sections below a
 * single h1. Numbered and lettered points are plain p elements whose numbers are typed into the
 * text, not list markup. Inserting or reordering a point means renumbering the text by hand.
 */
val termsAndConditions = """
<h1>Terms and Conditions</h1>
<p>Terms and Conditions Last Updated Date: October 12, 2020</p>
<p>IF YOU ARE UNDER THIRTEEN (13) YEARS OF AGE, YOU MUST NOT USE ANY Ozzi Ostomy SERVICES INCLUDING THE Ozzi Ostomy MOBILE APPLICATIONS OR Ozzi Ostomy WEBSITE.</p>
<p>These Terms and Conditions govern your usage of the Ozzi Ostomy Services including the app.example website, the Ozzi Ostomy iOS and Android mobile applications and the Ozzi Ostomy Platform. Please read these Terms and Conditions carefully before registering for Ozzi Ostomy Services. By clicking on the “Accept” button you accept and agree to be bound by these Terms and Conditions and to legally comply with them. If these contain anything that you do not find to be acceptable, you can elect to not use the services and not register by not clicking on the “Accept” button and in case of iOS and Android mobile applications, additionally uninstalling the applications from your mobile device.</p>
<h2>Definitions</h2>
<p>These Terms and Conditions use the following definitions for the terms utilized therein:</p>
<p>“Ozzi Ostomy” or “Ozzi Ostomy Service” means the features and services in entirety provided through the website, the mobile applications and the platform. The term “Ozzi Ostomy Services” thus includes, but is not limited to, “Ozzi Ostomy Mobile Application”, “Ozzi Ostomy.com Website”, “Ozzi Ostomy Platform” as defined immediately below.</p>
<p>“Ozzi Ostomy Mobile Applications” means the Ozzi Ostomy Mobile Applications to access Ozzi Ostomy functionality as provided via the Apple App Store for devices running iOS or via the Google Play Store for devices running Android.</p>
<p>“Ozzi Ostomy Website” means the Ozzi Ostomy Website available via the internet on the world wide web for accessing Ozzi Ostomy functionality.</p>
<p>“Ozzi Ostomy Platform” means the Application Programming Interfaces (APIs) and the implementations of those APIs that provide the functionality of Ozzi Ostomy. Both the Ozzi Ostomy Mobile applications as well as the Ozzi Ostomy Website utilize the Ozzi Ostomy Platform to provide the various features and services. As such, unless stated otherwise, the Terms and Conditions set forth herein for the Ozzi Ostomy Services, Ozzi Ostomy Website or the Ozzi Ostomy Mobile Applications also apply to the Ozzi Ostomy Platform.</p>
<p>The Ozzi Ostomy Services including the Ozzi Ostomy.com website, the Ozzi Ostomy iOS and Android mobile applications and the Ozzi Ostomy Platform, are owned and operated by Acme Software.</p>
<h2>Website, iOS and Android Mobile Applications</h2>
<p>You agree to only use Ozzi Ostomy Services via the Ozzi Ostomy Website or the Ozzi Ostomy Mobile Applications as provided by Acme Software via the Apple App Store for devices running iOS or via the Google Play Store for devices running Android. If you utilize the Ozzi Ostomy Services through the Ozzi Ostomy Mobile Applications, you are granted a limited, non-transferable license to use the mobile application on the device on which the application is installed. You also agree that the mobile application may download and install upgrades, updates and additional features to the mobile application, for software improvements, enhancements, and for general maintenance. You hereby agree to not copy, reverse engineer, decompile, disassemble, attempt to derive or extract the source code of, modify, or create derivative works of the Ozzi Ostomy Website, the Ozzi Ostomy Mobile Applications or the Ozzi Ostomy Platform (with the exception of, and only to the limited extent that, any of the foregoing restrictions may be limited by the licensing terms of any open source software incorporated in the mobile application or be possibly prohibited by applicable law). You agree to not bypass the Ozzi Ostomy Website or the Ozzi Ostomy Mobile Applications and access through any other means, the underlying Ozzi Ostomy Platform that may be utilized by the Ozzi Ostomy Website or Ozzi Ostomy Mobile applications. You may in no way hide, obscure or modify any copyright or other proprietary rights notices included in the Ozzi Ostomy Website or Ozzi Ostomy Mobile Applications. The Ozzi Ostomy Website, Ozzi Ostomy Mobile Applications and Ozzi Ostomy Platform and all intellectual property rights therein are the exclusive property of Acme Software, and all rights in and to the Ozzi Ostomy Website, Ozzi Ostomy Mobile Applications and Ozzi Ostomy Platform not expressly granted to you in this Agreement are reserved. </p>
<h2>Intellectual Property</h2>
<p>Copyright of the contents of the Ozzi Ostomy Website, Ozzi Ostomy Mobile Applications and Ozzi Ostomy Platform, including without limitations, videos, product names, logos, texts, animations, photographs, site design, user interface design, code, graphics, images, and APIs, unless explicitly stated otherwise, is owned by Acme Software. The reproduction, redistribution and creation of derivative works from the contents of the website and mobile applications is prohibited.</p>
<p>You acknowledge that the services provided by Ozzi Ostomy include proprietary and intellectual property of Acme Software. You agree that all trademarks, copyrights, videos, product names, logos, texts, animations, photographs, site design, user interface design, code, graphics, images, APIs, patents, as utilized by the Ozzi Ostomy Services or elements comprising any part of the Ozzi Ostomy Website and mobile applications, unless stated otherwise are the intellectual property of Acme Software and may not be used, reproduced, redistributed, imitated or represented in any way without the express written permission of Acme Software.</p>
<p>You also agree that, except as expressly authorized by Acme Software, you will not use, modify, rent, lease, loan, sell, exploit for any public or commercial purposes, distribute or create derivative works in any form whatsoever from the Ozzi Ostomy Services or elements comprising any part of the Ozzi Ostomy Website, Ozzi Ostomy Mobile Applications and Ozzi Ostomy Platform, including webpages, software or code.</p>
<h2>Terms and Conditions Updates</h2>
<p>The Terms and Conditions of use of Ozzi Ostomy Services are subject to change. The “Terms and Conditions Last Updated Date” stated at the top of this agreement, is the date on which the Terms and Conditions were most recently updated. You may view the current Terms and Conditions that are in effect, by clearing all local Ozzi Ostomy information caches, and accessing Terms and Conditions details from either the Ozzi Ostomy Website or from the latest version of the Ozzi Ostomy Mobile Applications.</p>
<h2>Services Monitoring and Fulfillment of Requests</h2>
<p>Usage of Ozzi Ostomy Services is monitored from various perspectives including the fulfillment of your requests as well as for your adherence with code of conduct and compliance with responsibilities laid out therein. While not every information provided by you is reviewed, Ozzi Ostomy does reserve the right that at its sole discretion it may remove any information you provided that it finds to be in violation of the code of conduct and responsibilities and any other terms and conditions outlined in this agreement.</p>
<h2>Code of Conduct and Responsibilities</h2>
<p>You agree to use the Ozzi Ostomy Services provided by Ozzi Ostomy Website, Ozzi Ostomy Mobile Applications and Ozzi Ostomy Platform in accordance with the following code of conduct and comply with all responsibilities laid out therein:</p>
<p>1. Ozzi Ostomy does not directly manage the identities that you use with the service, as such you agree to the following responsibilities for handling your identities used with Ozzi Ostomy:</p>
<p>1a. The validated identity used at registration with Ozzi Ostomy serves as the primary identity for your Ozzi Ostomy account. You will use this primary identity to login to Ozzi Ostomy and access Ozzi Ostomy Services. If you should lose access to the primary identity with the primary identity provider and the primary identity provider is unable to authenticate you, then you will lose access to Ozzi Ostomy also. You agree to indemnify Ozzi Ostomy against any claims arising from loss of access to your primary identity and your Ozzi Ostomy account; Ozzi Ostomy shall not be liable if you are unable to authenticate with the primary identity provider and thereby lose access to Ozzi Ostomy. </p>
<p>1b. By successfully validating an identity utilizing the relevant Ozzi Ostomy identity validation method, you are acknowledging that the identity belongs to you and identifies you as the owner with full legal rights to operate that identity. You agree to not impersonate another person or entity using identities that you do not own. You agree to indemnify Ozzi Ostomy against any claims arising from disputes of identity ownership; Ozzi Ostomy shall not be liable if some other person or entity claims ownership of an identity validated by you.</p>
<p>1c. You remain solely responsible as well as liable for all Ozzi Ostomy acts and omissions carried out by you or any third parties that use a validated identity, whether fraudulent or not. You agree to indemnify Ozzi Ostomy against any claims of such nature; Ozzi Ostomy shall not be liable if your validated identity is used by some other person or entity.</p>
<p>2. You will not use Ozzi Ostomy Services to carry out any illegal or unlawful activities.</p>
<p>3. You will not use Ozzi Ostomy Services to harm, in any way harass or intimidate another person or entity.</p>
<p>4. You will not use Ozzi Ostomy Services to infringe on the privacy rights, property rights or any other rights of another person or entity.</p>
<p>5. You will not use Ozzi Ostomy Services to establish relationships other than those directly supported by Ozzi Ostomy.</p>
<p>6. You will not use bots, scripts or any other automated approach to using Ozzi Ostomy Services.</p>
<p>7. You will not use any means to break into another person or entity’s account.</p>
<p>8. You will not use Ozzi Ostomy Services to promote any political agenda, religion, cult, sect or commercial activities.</p>
<h2>Commercial use prohibited</h2>
<p>Ozzi Ostomy Services are provided for your personal use only. The Ozzi Ostomy Services may not be utilized for any commercial purposes. Unauthorized or illegal use of Ozzi Ostomy Services may result in legal action, including without limitation, civil, criminal and injunctive remedies.</p>
<h2>Security</h2>
<p>Ozzi Ostomy Services do follow security practices such as securing communications with certificates, to protect the confidentiality of your personally identifiable information. However, perfect security on the internet is far from attainable, as such you acknowledge and agree to the following:</p>
<p>(i) that Ozzi Ostomy Services cannot guarantee the privacy and security of the information that you provide and that you release Acme Software from any and all liability as pertains to any breach of this information;</p>
<p>(ii) that Ozzi Ostomy Services cannot guarantee and assume no responsibility that the person or entity staking ownership to an identity is indeed the genuine owner of that identity and that you release Acme Software from any and all liability as it pertains to Ozzi Ostomy Services communicating requests to you from any person or entity;</p>
<h2>LIMITATION OF LIABILITY</h2>
<p>Ozzi Ostomy SERVICES ARE BEING PROVIDED AS IS WITHOUT ANY EXPRESS OR IMPLIED WARRANTIES INCLUDING, BUT NOT LIMITED TO, IMPLIED WARRANTIES OF TITLE, MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, AND NON-INFRINGEMENT. IN NO EVENT SHALL Acme Software BE LIABLE FOR DAMAGES OF ANY KIND, INCURRED BY YOU AS A RESULT OF ANY INACCURACY OR ERROR IN THE INFORMATION PROVIDED BY ANY Ozzi Ostomy SERVICES, ANY DEFICIENCY, ERROR OR INTERRUPTION IN THE Ozzi Ostomy SERVICES, OR ANY DEFICIENCY, DEFECT OR FAILURE OF ANY GOODS OR SERVICES PROVIDED BY Ozzi Ostomy SERVICES. Acme Software SHALL NOT BE LIABLE FOR ANY INDIRECT, SPECIAL, CONSEQUENTIAL, OR INCIDENTAL DAMAGES INCLUDING, WITHOUT LIMITATION, LOST PROFITS OR REVENUES, COSTS OF REPLACEMENT GOODS, LOSS OR DAMAGE TO DATA OR EQUIPMENT ARISING OUT OF YOUR RELIANCE ON THE INFORMATION PROVIDED BY Ozzi Ostomy SERVICES, THE USE OR INABILITY TO USE THE Ozzi Ostomy SERVICES, OR ANY DEFICIENCY, DEFECT OR FAILURE OF ANY GOODS OR SERVICES PROVIDED BY Ozzi Ostomy SERVICES, EVEN IF Acme Software HAS BEEN ADVISED OF THE POSSIBILITY OF SUCH DAMAGES. YOUR SOLE REMEDY IN THE EVENT OF ANY DEFICIENCY, DEFECT, FAILURE, ERROR OR INTERRUPTION SHALL BE TO REQUEST THAT Acme Software CORRECT THE MATTER OR, IF Acme Software FAILS TO DO SO, TO DISCONTINUE USE OF Ozzi Ostomy SERVICES OR ANY RELEVANT GOODS OR SERVICES AT YOUR OPTION.</p>
<p>Your use of the app and its content is entirely at your own risk. To the maximum extent permitted by law, in no event will Acme Software or any of its agents, officers, employees, advisors, volunteers, or contractors, or the authors and their employers, be liable to you or any person or entity claiming through you for any direct, indirect, consequential, incidental, special, punitive, exemplary, or other similar damages resulting from, arising out of, the use of, the results of the use of, or the inability to use the app, its contents whether arising under contract, breach of warranty, tort, negligence, strict liability, enterprise liability, product liability, any other theory of liability, or otherwise, and whether or not Acme Software has been advised of the possibility of such damages or such damages are otherwise foreseeable (including, as examples of such damages, but not in limitation thereof, personal injury or death, loss of use, privacy, business information, data, revenue, profits, or goodwill, damage to business or business relationships, business interruption, procurement of substitute goods, services, or facilities, economic losses, property or equipment damage, or attorneys’ fees and disbursements). You acknowledge and agree that your sole and exclusive remedy for dissatisfaction with this app is to stop using the app. </p>
<h2>Indemnification</h2>
<p>You will, at your sole expense, indemnify, defend, and hold harmless Acme Software and its officers, directors, owners, managers, employees, members, shareholders, advisors, volunteers, agents, affiliated entities, representatives, successors, and assigns (the “indemnifiable parties”) from and against any and all losses, damages, penalties, expenses, costs, fees (including reasonable attorneys’ fees), and liabilities of any kind or nature (including claims for personal injury or death of any person or the damage to property) including but not limited to resulting from, arising out of, or related to (A) the use of, the results of the use of, or the inability to use the app and its contents by you or any person or entity claiming through you; (B) any violation of the rights of any third party by you; (C) willful misconduct or unlawful or negligent acts or omissions by you; (D) any breach of the terms and conditions for use of Ozzi Ostomy Services; (E) your violation of applicable laws, rules, and regulations. Acme Software reserves the right to assume exclusive defense and control of any matter otherwise subject to indemnification by you, in which event you will cooperate fully with Acme Software in asserting any available defenses, provided, however, that you shall remain liable for any such claim. </p>
<h2>Limitation of Actions</h2>
<p>You agree, that regardless of any statute or law to the contrary, any claim or cause of action arising out of your use of Ozzi Ostomy Services shall be made known to Acme Software by you within 30 days of the date of your last use of Ozzi Ostomy Services or the date of when the claim or cause of action arose, whichever is earlier, otherwise it shall be forever barred.</p>
<h2>Disclaimer of Warranties</h2>
<p>The Ozzi Ostomy Service and its contents are provided “as is.” Acme Software makes no representations or endorsement about the suitability for any purpose of products and services available through the app. Acme Software does not guarantee the timeliness, validity, completeness, or accuracy of the content and disclaims all warranties and conditions, either express or implied, including but not limited to implied warranties of merchantability, fitness for a particular purpose, title, and non-infringement, with regard to the content and all other information contained on and/or made available through the app, including but not limited to the availability of the app. Although we may update the content of the Ozzi Ostomy Service from time to time, please note that medical information changes rapidly. Therefore, some of the information may be out of date and/or may contain errors. </p>
<p>In particular, Acme Software makes no representation or warranty that the app and/or content provided on or through the Ozzi Ostomy Service, or your use of this service or such content, will not infringe any patent or other proprietary right of any other person. </p>
<h2>Arbitration Agreement and Class Action Waiver</h2>
<p>All disputes or claims relating to Ozzi Ostomy Services, including but not limited to any breach of these Terms and Conditions, shall be resolved via BINDING ARBITRATION arbitrated by the American Arbitration Association with the place of arbitration being Atlanta, GA, USA.</p>
<p>By using any Ozzi Ostomy Services in any manner you agree to the above arbitration agreement as the exclusive means to resolve all disputes and claims between you and Acme Software. You agree that by entering into this arbitration agreement YOU ARE WAIVING YOUR RIGHTS TO LITIGATE DISPUTES AND CLAIMS BETWEEN YOU AND Acme Software IN COURTS BEFORE A JUDGE OR JURY OR TO PARTICIPATE IN A CLASS ACTION OR OTHER CLASS PROCEEDING.</p>
<p>In the event that the foregoing arbitration agreement is for any reason unenforceable, you agree that all claims and disputes between you and Acme Software shall only be litigated in and settled by courts located in Fulton County, Georgia, USA.</p>
<h2>Miscellaneous</h2>
<p>The failure of Acme Software to exercise or enforce any right or provision in this agreement does not constitute a waiver of such right or provision. If any provisions of this agreement are found to invalid, then the other remaining provisions shall remain in full force and effect. Unless explicitly stated otherwise, this agreement shall survive any termination of your use of Ozzi Ostomy Services. The headings used in the agreement are a convenience measure only and carry no legal interpretation.</p>
<h2>Termination</h2>
<p>Ozzi Ostomy may at its sole discretion, for any reason or no reason, with or without formal notice to you, terminate or suspend access to all or partial service. In the event of termination of your Ozzi Ostomy Services, Ozzi Ostomy reserves the right to notify and share any details of your Ozzi Ostomy activity with other Ozzi Ostomy users.</p>
<h2>Payments</h2>
<p>Ozzi Ostomy Services as provided by Acme Software are currently free but please take note that your Internet Service Provider’s and/or Carrier’s fees for use of their networks and services, such as data charges, text messaging charges, may still apply and need to be borne by you. Acme Software may at its sole discretion change the fee structure of the Ozzi Ostomy Services on a 15 days prior notice. If you do not wish to accept the changes, you may terminate your usage of Ozzi Ostomy Services.</p>
<h2>Medical Disclaimer</h2>
<p>We strongly recommend that you speak to your physician or healthcare provider before using the Ozzi Ostomy Service. </p>
<p>The Ozzi Ostomy Service and any and all content of the service is provided for educational, research, and reference purposes only. The app is not designed to replace or substitute the clinical judgment of a qualified health care professional. Nothing contained in the content is intended to constitute professional advice for medical diagnosis or treatment. The practice of medicine is a complex process that involves the synthesis of information from multiple sources. All medical decisions and any diagnosis, treatment, or care plan, made by the user, health care professionals, or physicians as the result of the use of the software or documentation are strictly the responsibility of those individuals and/or licensee. It is the responsibility of the user and their healthcare provider and/or healthcare services to check and determine all diagnosis and the indications, contraindications, and dosages of any medications and.or treatments prescribed or undertaken. </p>
<p>Acme Software and its officers, directors, owners, managers, employees, members, shareholders, advisors, volunteers, advisors, volunteers, agents, affiliated entities, representatives, successors, accept no responsibility for the usefulness or effectiveness of any treatment, procedure, or process based in whole or in part upon use of Ozzi Ostomy Services. Although great care has been taken in compiling and checking the information given to ensure accuracy, Acme Software and its officers, directors, owners, managers, employees, members, shareholders,  advisors, volunteers, agents, affiliated entities, representatives, successors, shall not be responsible or in any way liable for any errors, omissions, or inaccuracies, whether arising from negligence or otherwise, or for any consequences arising therefrom.</p>
"""

/**
 * About page in the same form: an h1, short paragraphs, and h2 section headings. It contains no
 * anchor elements, so its mention of the terms is plain text. Tapping it does not switch the
 * drawer to the terms screen; only the menu buttons change the selection.
 */
val about = """
<h1>Ozzi Ostomy</h1>
<p>Copyright 2020 Acme Software. All rights reserved.</p>
<p>See Ozzi Ostomy Terms of Service</p>
<h2>Credits</h2>
<p>Acme Software would like to acknowledge and credit the following individuals:</p>
<p>Original Concept: Dr. Jane Roe MD, and John Roe</p>
<p>Medical Advisor: Dr. Jane Roe MD</p>
<p>Android and iOS App Development: John Roe</p>
<h2>References</h2>
<p>Hamilton Health Sciences. “What to Eat and Drink when you have a High Output Ostomy.”, PD 6629 - 11/2009, Web, 2009. </p>
<p>Mayo Clinic. “Ostomy: Adapting to life after colostomy, ileostomy, or urostomy.”, art-20045825, Web, 2018. </p>
<p>United Ostomy Associations of America. “Ileostomy Guide.”, United Ostomy Associations of America, 2017. </p>
<p>UW Health. “Health Facts for You: Colostomy and Ileostomy Diet Guidelines.”, Clinical Nutrition Services Department and the Department of Nursing. HF#293, 2020. </p>
<p>UW Health. “Health Facts for You: High Ostomy Output.”, Department of Nursing. HF#297, 2019. </p>
"""
