/*
 * Gathers app-wide helpers: launching outside activities (dialer, mail, browser or custom tab,
 * navigation, app store, system settings) with a snackbar or a second intent when no activity
 * answers, building URLs and display or TalkBack text, comparing and counting dates, validating
 * postal codes, and refreshing widgets and the launcher badge. Everything lives in the companion
 * object, so callers reach it through Utils without an instance. Two pieces of state are shared by
 * all callers. One is the enabled flag, which setEnabled must set before setupCrashlytics writes
 * any keys. The other is a single StringBuilder that rateVehicle, formatSearchInput, formatDetails
 * and buildShopSubtext each clear before and after use. Several helpers feed one another:
 * openBrowser and createUrlIntent go through toHttpUri, openDirections through createMapIntent or
 * createNavigationIntent, and daysUntil through getDiffDay.
 */
package com.dranonia.tormerex.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.OdometerSourceType
import com.dranonia.entities.common.type.WeekDay
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.account.DranoniaAccount
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.deeplink.BranchEventLogger
import com.dranonia.tormerex.feature.deeplink.BranchEventType
import com.dranonia.tormerex.feature.sidemenu.RestrictedWebView
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.enums.OpeningStatus
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel
import com.dranonia.util.region.Region
import com.dranonia.util.region.RegionDetector
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.cketti.mailto.EmailIntentBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadger
import timber.log.Timber
import java.io.File
import java.net.URLEncoder
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds no instance state; every member sits in the companion, and the Context.hasCamera extension
 * at the end of the file builds on two of them.
 */
class Utils {

    companion object {

        /**
         * Starts false, so setupCrashlytics writes nothing until setEnabled(true) has been called;
         * isEnabled reads it back.
         */
        private var enabled: Boolean = false
        /**
         * One builder reused by every string-building method below, so their calls rely on not
         * overlapping; each one clears it at the start and again before returning.
         */
        private val buffer: StringBuilder = StringBuilder()

        /**
         * Returns day 1 of the given year and month (Calendar months are zero-based), keeping the
         * current time of day. There is one exception: when year equals minimYear, minimYear is
         * the year before the current one, and month is the current month, the day becomes
         * tomorrow's day number. For example, on the 10th it becomes the 11th. On the last day of
         * a month the lenient Calendar rolls that day over into the next month.
         */
        fun startOfMonth(year: Int, month: Int, minimYear: Int): Date {
            val currentDate = Calendar.getInstance()
            val tempYear = currentDate.get(Calendar.YEAR)
            var dayOfMonth = 1
            if (year == minimYear) {
                if (minimYear == tempYear - 1) {
                    if (month == currentDate.get(Calendar.MONTH)) {
                        dayOfMonth = currentDate.get(Calendar.DATE) + 1
                    }
                }
            }

            currentDate.set(Calendar.YEAR, year)
            currentDate.set(Calendar.MONTH, month)
            currentDate.set(Calendar.DATE, dayOfMonth)
            return currentDate.time
        }

        /**
         * Same result as dpToPixels; kept as a second name for callers.
         */
        fun toPixels(value: Int): Int {
            return dpToPixels(value)
        }

        /**
         * Masks uiMode down to its night bits, so other mode flags in the same field do not affect
         * the answer.
         */
        fun isDarkMode(context: Context) =
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        /**
         * Rejects intents carrying the app's own marker extra, so only outside http or https links
         * count; the scheme comparison is case-sensitive.
         */
        fun isHttpIntent(intent: Intent?): Boolean {
            return intent != null
                    && !intent.hasExtra("com.dranonia.tormerex.extra.EXTRA_TORMEREX_INTENT")
                    && intent.data != null
                    && intent.data!!.scheme != null
                    && (intent.data!!.scheme == "http" || intent.data!!.scheme == "https")
        }

        /**
         * Same marker-extra rule as isHttpIntent, but matches only the tel scheme.
         */
        fun isTelIntent(intent: Intent?): Boolean {
            return intent != null
                    && !intent.hasExtra("com.dranonia.tormerex.extra.EXTRA_TORMEREX_INTENT")
                    && intent.data != null
                    && intent.data!!.scheme != null
                    && intent.data!!.scheme == "tel"
        }

        /**
         * Counts a package as installed only when it exposes a launch intent, so an installed app
         * without a launcher entry reports false.
         */
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
            return launchIntent != null
        }

        fun isNonDisplayableInvalidZip(displayStatus: String?): Boolean = "NonDisplayable_InvalidZip" == displayStatus

        fun isNonDisplayableTrimIndexNull(displayStatus: String?): Boolean = "NonDisplayable_TrimIndexNull" == displayStatus

        /**
         * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
         * needed. When eventType is given, the event is logged first and the intent carries a
         * boolean extra marking the event as already handled.
         */
        fun dialPhone(activity: BaseActivity, phoneNumber: String, eventType: BranchEventType?) {
            try {
                Timber.d("Launching dial activity with phone = $phoneNumber")
                if (eventType != null) {
                    BranchEventLogger.logEvent(eventType, activity.baseContext)
                    val intent = createDialIntent(phoneNumber)
                        .putExtra("com.dranonia.tormerex.feature.deeplink.BranchEventUtil.INTENT_HANDLED_BRANCH", true)
                    activity.startActivity(intent)
                } else {
                    activity.startActivity(createDialIntent(phoneNumber))
                }
            } catch (anfe: ActivityNotFoundException) {
                ViewUtils.showSnackbar(activity, R.string.msg_no_dial)
            }
        }

        /**
         * Builds a mailto intent from recipient, subject and body, and shows a snackbar instead
         * when no mail app can take it.
         */
        fun sendEmail(activity: BaseActivity, to: String, subject: String, content: String) {
            val email = EmailIntentBuilder
                .from(activity)
                .to(to)
                .subject(subject)
                .body(content)
                .build()
            try {
                Timber.d("Launching email activity with 'to' email = $to")
                activity.startActivity(email)
            } catch (anfe: ActivityNotFoundException) {
                ViewUtils.showSnackbar(activity, R.string.msg_no_email_app)
            }
        }

        /**
         * With launchInternalWebview the URL opens in RestrictedWebView, and that start is not
         * wrapped in a try. Otherwise a custom tab opens with the primary toolbar colour and
         * slide/fade animations, and a missing browser ends in a snackbar.
         */
        fun openBrowser(activity: BaseActivity, url: String, launchInternalWebview: Boolean = false, isRateService: Boolean = false) {
            Timber.d("Launching browser activity with url = $url")
            if (launchInternalWebview) {
                activity.startActivity(RestrictedWebView.createIntent(activity, url, isRateService))
            } else {
                try {
                    Timber.d("Launching browser activity with url = $url")
                    // The URL first goes through toHttpUri, so an address without a scheme opens
                    // as http.
                    CustomTabsIntent.Builder()
                        .setDefaultColorSchemeParams(
                            CustomTabColorSchemeParams.Builder()
                                .setToolbarColor(ContextCompat.getColor(activity, R.color.primary))
                                .build()
                        )
                        .setStartAnimations(activity, R.anim.slide_up_in, R.anim.fadeout)
                        .setExitAnimations(activity, R.anim.fadein, R.anim.slide_down_out)
                        .build()
                        .launchUrl(activity, toHttpUri(url))
                } catch (anfe: ActivityNotFoundException) {
                    ViewUtils.showSnackbar(activity, R.string.msg_no_browser)
                }
            }
        }

        /**
         * Starts Google Maps navigation to the given shop.
         */
        fun openDirections(shop: ServiceShop, context: Context) {
            Timber.d("Launching map activity with shop = $shop")
            // Coordinates win when present and are sent as "lat, lon"; otherwise the multi-line
            // address is encoded and sent as the navigation query.
            val uri = if (shop.hasCoordinates) {
                createMapIntent(shop.latitude, shop.longitude)
            } else {
                createNavigationIntent(shop.formatAddressMultiline().encodeUtf8())
            }
            Timber.d("doGetDirections: uri = ${uri.data}")
            try {
                context.startActivity(uri)
            } catch (anfe: ActivityNotFoundException) {
                ViewUtils.showSnackbar(context.baseActivity(), R.string.msg_no_navigation)
            }
        }

        fun openPassWallet(applicationContext: Context, uri: Uri) {
            Timber.d("Launching pass wallet activity with uri = $uri")
            val intent = Intent().apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                action = Intent.ACTION_VIEW
                // Targets one explicit external activity by package and class name rather than
                // letting the system choose. No ActivityNotFoundException is caught here, so a
                // missing app surfaces to the caller.
                setClassName("com.attidomobile.passwallet", "com.attidomobile.passwallet.activity.TicketDetailActivity")
                addCategory(Intent.CATEGORY_BROWSABLE)
                setDataAndType(uri, "application/vnd.apple.pkpass")
            }
            // FLAG_ACTIVITY_NEW_TASK is set above because an application context has no task of
            // its own to start into.
            applicationContext.startActivity(intent)
        }

        /**
         * Tries the store app's market scheme first, then falls back to the web page; the fallback
         * start is not caught.
         */
        fun openPlayStore(context: Context, packageName: String) {
            Timber.d("Launching play store for Car Care")

            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (anfe: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
            }
        }

        fun openAppSettings(activity: Activity) {
            try {
                Timber.d("Launching SystemAppSettings")
                val uri = Uri.parse("package:${activity.packageName}")
                // The package URI opens this app's own details page in system settings.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(uri)
                activity.startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                // Used when the details screen is unavailable; opens the general applications
                // settings list instead.
                activity.startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
            }
        }

        /**
         * Three outcomes: if the package is installed, the run-report deeplink is tried first and
         * the app's launch intent is used as the fallback; if it is not installed, openPlayStore
         * is called.
         */
        fun openCarCareApp(context: Context, packageName: String) {
            Timber.d("Launching UCL app")
            val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("carfaxconsumer://x-callback-url/runreport")))
                } catch (e: ActivityNotFoundException) {
                    Timber.w("UCL Run Report deeplink not supported yet, starting default activity!")
                    context.startActivity(launchIntent)
                }
            } else {
                openPlayStore(context, packageName)
            }
        }

        fun openCarCareSupport(region: Region, activity: Activity) {
            val url = when (region) {
                Region.CA -> {
                    val languageCode = RegionDetector.getLanguageCode()
                    // FRENCH and CANADA_FRENCH share the language code "fr", so any French locale
                    // gets the French page; every other language in CA gets the English one.
                    if (languageCode == Locale.FRENCH.language || languageCode == Locale.CANADA_FRENCH.language) {
                        activity.getString(R.string.car_care_support_CA_FR)
                    } else {
                        activity.getString(R.string.car_care_support_CA_EN)
                    }
                }
                Region.US -> activity.getString(R.string.car_care_support_US)
            }
            // The cast throws ClassCastException if the activity is not a BaseActivity; the page
            // opens in the internal web view.
            openBrowser(activity as BaseActivity, url, true, false)
        }

        /**
         * Builds the rate-vehicle URL as the base resource plus query parameters: year, encoded
         * make, and encoded model with its trim removed. Email and screenName are appended only
         * when present. It then records the RateMyCar tracking event and opens the URL in the
         * internal web view.
         */
        fun rateVehicle(vehicle: Vehicle, activity: BaseActivity, dranoniaAccountManager: DranoniaAccountManager, carCareTrackingHelper: CarCareTrackingHelper, trackingPage: String, trackingDepartment: String, rxDbHelper: VehicleStore) {
            val context = activity.baseContext
            // Clears anything a previous caller left in the shared buffer before the base URL goes
            // in.
            buffer.setLength(0)
            buffer.append(context.resources.getString(R.string.rate_vehicle_url))
            buffer.append("?tla=").append("MYX-ANDROID")
            buffer.append("&year=").append(vehicle.year())
            buffer.append("&make=").append(urlEncode(vehicle.make().toString()))
            // The model parameter carries findTrimForVehicle's result, which blocks until the trim
            // list arrives. If that result is null, toString yields the text "null".
            buffer.append("&model=").append(urlEncode(findTrimForVehicle(vehicle, rxDbHelper).toString()))
            val email = dranoniaAccountManager.dranoniaAccount.email
            if (email != null) {
                val tempEmail = urlEncode(email)
                buffer.append("&email=").append(tempEmail)
            }
            val personName = dranoniaAccountManager.personName
            // TextUtils.isEmpty treats null and "" alike, so an absent name adds no parameter.
            if (!TextUtils.isEmpty(personName)) {
                buffer.append("&screenName=").append(urlEncode(personName.orEmpty()))
            }
            val rateVehicleUrl = buffer.toString()
            Timber.d("rateVehicleClick: url=$rateVehicleUrl")

            carCareTrackingHelper.trackEvent("RateMyCar", trackingPage, trackingDepartment)
            openBrowser(activity, rateVehicleUrl, true, false)
            // Empties the shared buffer again so the URL text does not linger for the next user.
            buffer.setLength(0)
        }

        fun setEnabled(enabled: Boolean) {
            Companion.enabled = enabled
        }

        /**
         * Runs block after duration milliseconds inside viewModelScope, so clearing the ViewModel
         * first cancels the coroutine and block never runs.
         */
        fun runDelayed(duration: Long, viewmodel: ViewModel, block: () -> Unit) {
            viewmodel.viewModelScope.launch {
                delay(duration)
                Timber.d("Delay function called.")
                block()
            }
        }

        fun setupCrashlytics(account: DranoniaAccount) {
            // Nothing is written unless setEnabled(true) came first.
            if (enabled) {
                Timber.d("Setting up crashlytics")
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("acc_id", account.accountId)
                    setCustomKey("one_acc_id", account.oneAccountId)
                    // Only whether a token exists is reported, never the token itself
                    setCustomKey("auth", if (account.peekAuthToken() == null) "No Token" else "Token present")
                }
            }
        }

        /** For TalkBack: each character read on its own, e.g. "ABC12" -> "A B C 1 2". */
        @JvmStatic
        fun spellOut(text: String): String = text.filterNot { it.isWhitespace() }.toList().joinToString(" ")

        /** For TalkBack: the words holding digits (codes such as a VIN or plate) spelled out, the rest kept. */
        @JvmStatic
        fun spellOutText(text: String): String =
            text.split(" ").joinToString(" ") { word -> if (word.any { it.isDigit() }) spellOut(word) else word }

        /** For TalkBack: distance units read in full, e.g. "12,000 mi" -> "12,000 miles". */
        @JvmStatic
        fun spellOutUnits(text: String): String =
            text.split(" ").joinToString(" ") { word ->
                when (word.lowercase(Locale.ROOT)) {
                    "mi" -> "miles"
                    "km" -> "kilometers"
                    "mpg" -> "miles per gallon"
                    else -> word
                }
            }

        /** The spoken form of an address: one line, street types in full. */
        @JvmStatic
        fun formatForAccessibility(address: String?): String =
            address.orEmpty().replace("\n", ", ").split(" ").joinToString(" ") { word ->
                val bare = word.trimEnd(',', '.')
                // Matching is case-sensitive and uses the word with trailing commas or periods
                // stripped, so "St." becomes "Street." and keeps its punctuation.
                val full = mapOf("St" to "Street", "Ave" to "Avenue", "Rd" to "Road", "Dr" to "Drive", "Blvd" to "Boulevard",
                    "Ln" to "Lane", "Hwy" to "Highway", "Pkwy" to "Parkway", "Ct" to "Court")[bare]
                // bare is a prefix of word, so replaceFirst swaps exactly that part and leaves the
                // trailing punctuation in place.
                if (full != null) word.replaceFirst(bare, full) else word
            }

        /** Calendar days from [to] until [from]: positive when [to] lies before [from], 0 on the same day. */
        @JvmStatic
        fun getDiffDay(from: Date, to: Date): Long {
            // Truncates both dates to local midnight before subtracting. For example, from the
            // 12th at 08:00 and to the 10th at 23:00 gives 2, not 1.
            fun dayStart(date: Date) = toCalendar(date).apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // Rounded, so a day shortened or lengthened by a clock change still counts as one.
            return Math.round((dayStart(from) - dayStart(to)) / TimeUnit.DAYS.toMillis(1).toDouble())
        }

        /** Redraws the home-screen widgets from the current data. */
        @JvmStatic
        fun updateWidgets(context: Context) {
            (context.applicationContext as TormeRexApplication).widgetDataChangeNotifier.sendUpdateToWidgets()
        }

        /**
         * Sets the launcher badge to the sum of every vehicle's duration, skipping zero or
         * negative values. A null cursor leaves the badge untouched.
         */
        fun updateBadgeCounter(context: Context) {
            Timber.d("Updating badge counter")
            val cursor = context.contentResolver
                .query(VehicleContentProvider.vehicleUri, null, null, null, null)
            if (cursor != null) {
                var count = 0
                if (cursor.moveToFirst()) {
                    do {
                        val vehicle = Vehicle.create(cursor)
                        // Only positive durations add to the total, so one negative value cannot
                        // lower it.
                        if (vehicle.duration > 0) {
                            count += vehicle.duration
                        }
                    } while (cursor.moveToNext())
                }
                // The count is applied before the cursor is closed, using the total built from all
                // rows.
                ShortcutBadger.applyCount(context, count)
                cursor.close()
            }
        }

        /**
         * Applies form encoding in UTF-8, so a space becomes "+" and reserved characters become
         * percent escapes.
         */
        fun urlEncode(valueToEncode: String): String {
            return URLEncoder.encode(valueToEncode, "utf-8")
        }

        /**
         * Returns null when the code is valid, otherwise the message to show. Empty input gets its
         * own message; the other checks run on the trimmed text.
         */
        fun validateZipCode(newZipCode: String, context: Context): CharSequence? {
            if (newZipCode.isEmpty()) {
                return context.resources.getText(R.string.msg_no_zip_filled)
            }

            // Trim whitespace from both ends
            var right = newZipCode.length - 1
            // Manual trim: the first phase moves left past characters at or below ' ', and the
            // second phase moves right back the same way. An all-blank input ends with left past
            // right, giving an empty result that fails the length check.
            var left = 0
            var startedAdvancing = false
            var currentIdx = left
            while (currentIdx <= right) {
                val isWhiteSpace = newZipCode[if (startedAdvancing) right else left] <= ' '
                if (!startedAdvancing) {
                    if (!isWhiteSpace) {
                        startedAdvancing = true
                    } else {
                        left++
                        currentIdx += 1
                    }
                    continue
                }
                if (!isWhiteSpace) {
                    break
                } else {
                    right--
                }
            }

            // right is inclusive, hence the +1. For "  12345 " this gives left 2, right 6, and the
            // result "12345".
            val newZip = newZipCode.subSequence(left, right + 1)

            // Rules in order: fewer than 5 characters fails; anything other than letters and
            // digits (spaces inside included) fails; exactly 5 characters must all be digits;
            // exactly 6 characters must not all be digits. So "12345" and "A1B2C3" pass, while
            // "1234A" and "123456" fail.
            if (newZip.length < 5) {
                return context.resources.getText(R.string.msg_zip_length)
            }
            else if (!newZip.contains("^[a-zA-Z0-9]+\$".toRegex())){
                return context.resources.getText(R.string.invalid_zip_postal_code)
            }
            else if (newZip.length == 5 && !TextUtils.isDigitsOnly(newZip)){
                return context.resources.getText(R.string.invalid_zip_postal_code)
            } else if (newZip.length == 6 && TextUtils.isDigitsOnly(newZip)) {
                return context.resources.getText(R.string.invalid_zip_postal_code)
            }
            return null
        }

        /**
         * True when both strings are equal, both null, or both empty. null against "" is false.
         */
        fun isSameValue(newValue: String?, oldValue: String?): Boolean {
            val isSameNulls = newValue != null && newValue.isEmpty() && oldValue != null && oldValue.isEmpty()
            return isSameNulls || newValue == oldValue
        }

        /**
         * True when at least one activity resolves the intent, unless the only match is an
         * activity whose class name equals the caller's own class.
         */
        fun canHandleIntent(context: Context, intent: Intent): Boolean {
            val packageManager = context.packageManager
            val infos = packageManager.queryIntentActivities(intent, 0)
            return infos.size > 0 && !(infos[0].activityInfo.name == context.javaClass.name && infos.size == 1)
        }

        /**
         * Null sorts before any date and two nulls compare as 0. Otherwise the result is
         * Date.compareTo on the day parts, giving -1, 0 or 1, and -2 means the parse failed.
         */
        fun compareDatesWithoutTime(firstDate: Date?, secondDate: Date?): Int {
            if (firstDate == null && secondDate == null) {
                return 0
            } else if (firstDate == null) {
                return -1
            } else if (secondDate == null) {
                return 1
            }

            val locale = Locale.ROOT
            val fullDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", locale)
            val dateOnlyFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy", locale)
            try {
                // The time is dropped by formatting the full date and parsing back only the
                // leading MM/dd/yyyy part; parse ignores the trailing time text. Both steps use
                // the default time zone.
                val firstDateWithoutTime = dateOnlyFormat.parse(fullDateFormat.format(firstDate))
                val secondDateWithoutTime = dateOnlyFormat.parse(fullDateFormat.format(secondDate))
                return firstDateWithoutTime?.compareTo(secondDateWithoutTime) ?: -1
            } catch (exception: ParseException) {
                Timber.e(exception, "compareDatesWithoutTime: error while parsing dates")
            }
            return -2
        }

        /**
         * Equal means the same date and time down to the second; milliseconds are ignored, so
         * 10:00:00.100 and 10:00:00.900 match.
         */
        fun areDatesEqual(firstDate: Date?, secondDate: Date?): Boolean {
            if (firstDate == null) {
                return secondDate == null
            } else if (secondDate == null) {
                return false
            }

            val fullDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
            return fullDateFormat.format(firstDate) == fullDateFormat.format(secondDate)
        }

        /**
         * Splits comma-separated input and reformats each item
         */
        fun formatSearchInput(input: String): String {
            // Each comma-separated item is trimmed and sorted into one of three cases. An item
            // already in upper case, not all digits and longer than one character gets a point
            // after its first character and is wrapped in ", ". An all-digit item goes through
            // normalizeText. Anything else is kept and followed by a space. For example, "V6"
            // gives ", V.6, " and "sport" gives "sport ".
            buffer.setLength(0)
            val itemArray = input.split(",")
            for (item in itemArray) {
                val trimmedItem = item.trim()
                val upperCaseItem = trimmedItem.uppercase(Locale.ROOT)
                val trimmedUpperItem = upperCaseItem.trim()
                when {
                    // ignoreCase is false, so this only matches items that contain no lower-case
                    // letters.
                    trimmedUpperItem.equals(trimmedItem, false) &&
                            !TextUtils.isDigitsOnly(trimmedItem) &&
                            trimmedItem.length > 1 ->
                        buffer.append(
                            ", " + insertDecimalPoint(trimmedUpperItem) + ", "
                        )

                    // Reached by all-digit items, which the first branch excluded; normalizeText
                    // puts commas between their characters.
                    TextUtils.isDigitsOnly(trimmedItem) ->
                        buffer.append(
                            ", " + normalizeText(trimmedItem) + ", "
                        )

                    else -> buffer.append("$trimmedItem ")
                }
            }
            val formattedInput = buffer.toString()
            buffer.setLength(0)
            return formattedInput
        }

        /**
         * Any source other than DRANONIA shows myAvgMileage formatted with the unit name that
         * matches the metric setting.
         */
        fun getAvgMileageText(context: Context, avgMileageSource: OdometerSourceType, myAvgMileage: Int, metric: Boolean): String {
            // The DRANONIA source always shows the estimate label, whatever myAvgMileage holds.
            if (avgMileageSource == OdometerSourceType.DRANONIA) {
                return context.getString(R.string.label_use_dranonia_estimate)
            }

            val odometerValue = EntitiesUtils.formatOdometer(myAvgMileage)
            val distanceUnitName = EntitiesUtils.getDistanceUnitName(context, metric, false)

            return context.getString(R.string.glovebox_value_my_estimate, odometerValue, distanceUnitName)
        }

        /**
         * Inserts at index 1, so the input needs at least one character; formatSearchInput only
         * calls it with two or more.
         */
        private fun insertDecimalPoint(input: String): String {
            return StringBuilder(input)
                .insert(1, ".")
                .toString()
        }

        /**
         * The returned limit depends only on the metric flag: 160934 when metric, 100000
         * otherwise.
         */
        fun getMaxMileage(metric: Boolean): Int {
            return if (metric) 160934 else 100000
        }

        fun toHttpUri(url: String): Uri {
            val urlToConvert = if (url.startsWith("http")) {
                url
            } else {
                "http://" + url
            }

            return urlToConvert.toUri()
        }

        fun isEnabled(): Boolean {
            return enabled
        }

        /**
         * Uses the default time zone and locale, which getDiffDay's midnight truncation relies on.
         */
        fun toCalendar(date: Date): Calendar {
            val mCalendar = Calendar.getInstance()
            mCalendar.time = date
            return mCalendar
        }

        fun createImageCaptureIntent(context: Context?, file: File?): Intent {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The output extra is set only when both values are present; with a null file, as in
            // hasCamera, the camera app picks where to save.
            if (context != null && file != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, file.getFileUri(context))
            }
            return intent
        }

        /**
         * Returns the number of days since the given EPOCH timeStamp
         */
        fun daysSince(timestamp: Long): Int {
            val now = Date(System.currentTimeMillis())
            // Integer division truncates, so 36 hours ago gives 1; a timestamp in the future gives
            // 0 or a negative count.
            return (((now.time - timestamp) / 1000 / 60 / 60 / 24).toInt())
        }

        fun daysUntil(expirationDate: String): String {
            if (expirationDate.isNotEmpty()) {
                try {
                    // Parses with the default locale, and today is formatted and parsed the same
                    // way so both dates sit at midnight.
                    val formatter = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                    val startDate = formatter.parse(expirationDate)
                    val endDate = formatter.parse(formatter.format(Date()))
                    if (startDate != null && endDate != null) {
                        // Day count from today until the expiration: "3" three days ahead, "0"
                        // today, "-1" yesterday.
                        return getDiffDay(startDate, endDate).toString()
                    }
                } catch (e: Exception) {
                }
            }
            // Reached for empty input, a parse failure (any exception is swallowed), or a null
            // parse result.
            return ""
        }

        fun formatDetails(details: String): String {
            buffer.setLength(0)
            val arrayOfInput = details.split(" ")
            // A first word that is already upper case (digits count as such) is split into single
            // characters joined by commas. The rest of the text follows unchanged, and everything
            // then goes through formatEngineDescription.
            val actualDetailsString = if (arrayOfInput[0] == arrayOfInput[0].uppercase(Locale.ROOT)) {
                // Drops the first word but keeps the space after it. Without any space the whole
                // string is removed, so only the rebuilt first word remains.
                buffer.append(details.removeRange(0, details.indexOf(" ").takeIf { it >= 0 } ?: details.length))
                // replace("", ",") puts a comma around every character, and replaceFirst removes
                // the leading one. For example, "V6 engine" becomes "V,6, engine".
                buffer.insert(0, arrayOfInput[0].trim().replace("", ",").replaceFirst(",", ""))
                formatEngineDescription(buffer.toString())
            } else {
                buffer.append(formatEngineDescription(details))
            }.toString()
            buffer.setLength(0)
            return actualDetailsString
        }

        fun createDialIntent(phoneNumber: String): Intent {
            return Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        }

        fun dpToPixels(dp: Int): Int {
            val displayMetrics = Resources.getSystem().displayMetrics
            // Uses the system display density and truncates; 10 dp at density 2.625 gives 26
            // pixels.
            return (dp * displayMetrics.density).toInt()
        }

        fun createMapIntent(latitude: Float, longitude: Float): Intent {
            // Coordinates use the same navigation query as an address, written as "lat, lon".
            return createNavigationIntent("$latitude, $longitude")
        }

        fun createNavigationIntent(address: String): Intent {
            // The address is inserted as given; openDirections encodes it before calling.
            val uri = "google.navigation:q=$address"
            val parse = Uri.parse(uri)
            return Intent(Intent.ACTION_VIEW, parse)
        }

        /**
         * Expands "/" to " or " and "cyl" to "cylinder" in an engine description
         */
        fun formatEngineDescription(text: String): String {
            // Both a "/" and "cyl" (in any case) must be present; otherwise the text comes back
            // unchanged. For example, "4/6 cyl" becomes "4 or 6 cylinder".
            return if (text.contains("/") && text.contains("cyl", true)) {
                text
                    .replace("/", " or ") //replace "/" with "or"
                    .replace("cyl", "cylinder") //replace "cyl" with "cylinder"
            } else {
                text
            }
        }

        /**
         * Matches the make in upper case; ISUZU and SCION share one link, and any other make
         * returns "".
         */
        fun getOemLink(context: Context, make: String): String =
            when (make.uppercase(Locale.ROOT)) {
                "SUBARU" -> context.resources.getString(R.string.can_subaru_oem_link)
                "TOYOTA" -> context.resources.getString(R.string.can_toyota_oem_link)
                "FERRARI" -> context.resources.getString(R.string.can_ferrari_oem_link)
                "BMW" -> context.resources.getString(R.string.can_bmw_oem_link)
                "ISUZU" -> context.resources.getString(R.string.can_isuzu_and_scion_oem_link)
                "KARMA" -> context.resources.getString(R.string.can_karma_oem_link)
                "LEXUS" -> context.resources.getString(R.string.can_lexus_oem_link)
                "LOTUS" -> context.resources.getString(R.string.can_lotus_oem_link)
                "SCION" -> context.resources.getString(R.string.can_isuzu_and_scion_oem_link)
                "VOLVO" -> context.resources.getString(R.string.can_volvo_oem_link)
                "GENESIS" -> context.resources.getString(R.string.can_genesis_oem_link)
                "HYUNDAI" -> context.resources.getString(R.string.can_hyundai_oem_link)
                else -> ""
            }

        /**
         * ACTION_PICK with the image directory type asks for a single image from the device's
         * media collection.
         */
        fun createImagePickerIntent(): Intent {
            val intent = Intent()
            intent.type = "vnd.android.cursor.dir/image"
            intent.action = Intent.ACTION_PICK
            return intent
        }

        /**
         * replace("", " , ") surrounds every character with " , ", then trim removes the outer
         * spaces, so "12" becomes ", 1 , 2 ,".
         */
        fun normalizeText(item: String): String {
            return item
                .replace("", " , ")
                .lowercase(Locale.ROOT)
                .trim()
        }

        /**
         * Joins the shop's name with optional parts: rating and favorites when visible, reviews
         * when there are any, distance with unit and address when the distance is above 0 (address
         * alone otherwise or when null), and the hours status when visible. Each part comes from a
         * string resource.
         */
        fun buildShopSubtext(context: Context, shopModel: ShopModel): String {
            buffer.setLength(0)
            return buffer.apply {
                append(shopModel.name)
                if (shopModel.ratingVisibility == View.VISIBLE) {
                    append(context.resources.getString(R.string.shop_subtext_rating, shopModel.ratingText))
                }
                if (shopModel.numberOfReviews > 0) {
                    append(context.resources.getString(R.string.shop_subtext_reviews, shopModel.numberOfReviews))
                }
                if (shopModel.favoritesVisibility == View.VISIBLE) {
                    append(context.resources.getString(R.string.shop_subtext_favorites, shopModel.numberOfFavorites.toString()))
                }
                shopModel.distance?.toFloat()?.let { distance ->
                    if (distance > 0.0f) {
                        append(context.resources.getString(R.string.shop_subtext_distance_with_location, distance.toString(), context.resources.getString(if (shopModel.metric) R.string.label_km else R.string.label_miles), shopModel.address))
                    } else append(context.resources.getString(R.string.shop_subtext_location, shopModel.address))
                } ?: append(context.resources.getString(R.string.shop_subtext_location, shopModel.address))
                if (shopModel.hoursVisibility == View.VISIBLE) {
                    when (val openingStatus = ShopModel.determineHoursStatus(shopModel.hours)) {
                        is OpeningStatus.OpenStatus.OpenButClosesSoon -> {
                            val dateFormat = DateTimeFormatter.ofPattern("hh:mm a")
                            append(" ")
                            append(context.resources.getString(R.string.closes_at, String.format(openingStatus.closesAt, dateFormat)))
                        }

                        is OpeningStatus.ClosedStatus -> {
                            val dateFormat = DateTimeFormatter.ofPattern("hh:mm a")
                            append(" ")
                            append(context.resources.getString(R.string.closed_now))
                            append(", ")
                            append(context.resources.getString(R.string.opens_at, String.format(openingStatus.opensAt, dateFormat)))
                        }

                        is OpeningStatus.ClosedForTheDay -> {
                            val dateFormat = DateTimeFormatter.ofPattern("hh:mm a")
                            append(" ")
                            append(context.resources.getString(R.string.closed_today))
                            val today = WeekDay.getCurrentDay()
                            val nextOpenDay = openingStatus.opensAt.first
                            // The next open day counts as tomorrow when its ordinal directly
                            // follows today's, with sun to mon handled as a separate case.
                            if (nextOpenDay.ordinal == today.ordinal + 1 || (today == WeekDay.sun && nextOpenDay == WeekDay.mon)) {
                                append(", ")
                                append(context.resources.getString(R.string.open_at_tomorrow, String.format(openingStatus.opensAt.second, dateFormat)))
                            } else {
                                append(" ")
                                // Other days are shown by their enum name with the first letter
                                // capitalised, so "sun" becomes "Sun".
                                val day = nextOpenDay.name.replaceFirstChar { it.uppercase() }
                                append(context.resources.getString(R.string.open_at_on, String.format(openingStatus.opensAt.second, dateFormat), day))
                            }
                        }

                        is OpeningStatus.TemporarilyClosed -> {
                            append(" ")
                            append(context.resources.getString(R.string.temporarily_closed))
                        }

                        else -> {
                            append(" ")
                            append("")
                        }
                    }
                }
            }.toString().apply {
                // apply runs on the finished String, so the buffer is cleared only after its text
                // has been copied out.
                buffer.setLength(0)
            }
        }

        fun createUrlIntent(url: String): Intent {
            return Intent(Intent.ACTION_VIEW, toHttpUri(url))
        }

        /**
         * Waits for the first trim list and reduces each description to the text before any "(".
         * It finds the first trim that ends the model (ignoring case) and returns the model with
         * that trim removed, or the model unchanged when none matches. For example, "Sport (2.0L)"
         * becomes "Sport", which turns "CIVIC SPORT" into "CIVIC".
         */
        fun findTrimForVehicle(vehicle: Vehicle, rxDbHelper: VehicleStore): String? {
            val trimLevels = rxDbHelper.observeTrimLevels(vehicle.id())
                .blockingFirst()
            val trimNames = trimLevels.map { trimLevel ->
                trimLevel.description().split("(")[0].trim()
            }
            val trimForModel = trimNames.firstOrNull { trim ->
                vehicle.model()!!.endsWith(trim, ignoreCase = true)
            }

            return trimForModel?.let {
                // The suffix removed is the trim in upper case, so the match is exact only when
                // the model ends in upper-case text.
                vehicle.model()!!.removeSuffix(it.uppercase(Locale.ROOT)).trim()
            } ?: vehicle.model()
        }
    }
}

/**
 * True when some activity other than this context's own class can handle an image-capture intent.
 */
val Context.hasCamera: Boolean
    get() = Utils.canHandleIntent(this, Utils.createImageCaptureIntent(this, null))
