/*
 * Turns the data JSON of an incoming push into an IterablePushPayload, or null when the push
 * cannot be used. parse reads the vehicle id, title, body, type, itbl and etId. For EVENT pushes
 * it also maps the event code to a DashboardEventType. It drops pushes meant for another account.
 * Last, it clears the vehicle id when the local vehicle database has no such vehicle. Any parsing
 * failure is logged and yields null rather than propagating.
 */
package com.dranonia.tormerex.notification.iterable

import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.entities.common.type.DashboardEventType
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

data class IterablePushPayload(
    var oneAccountId: String = "",
    var cuid: String = "",
    var vehicleId: Long = 0L,
    var type: NotificationType? = null,
    var eventType: DashboardEventType? = null,
    var title: String = "",
    var messageBody: String = "",
    var openPushRateLoad: OpenPushRateLoad? = null
) {
    companion object PayloadParser {
        /**
         * Returns null on a missing required key, a non-numeric id, an unknown type or event code,
         * or when neither the payload's cuid nor its oneAccountId equals the caller's values.
         */
        fun parse(dbHelper: VehicleDatabaseHelper?, oneAccountId: String, cuid: String, jsonData: JSONObject): IterablePushPayload? {
            val iterablePayLoad = IterablePushPayload()

            try {
                // vehicle id provided
                iterablePayLoad.vehicleId = jsonData.getString("vehicleId").toLong()

                if (jsonData.has("oneAccountId")) iterablePayLoad.oneAccountId = jsonData.getString("oneAccountId")
                if (jsonData.has("cuid")) iterablePayLoad.cuid = jsonData.getString("cuid")

                // Line breaks are removed rather than turned into spaces, so "Oil\nchange" becomes
                // "Oilchange"; trim then strips leading and trailing whitespace.
                val pushHeader = jsonData.getString("title")
                    .replace("\n", "", true)
                    .replace("\r", "", true)
                val headerTokens = pushHeader.trim()
                iterablePayLoad.title = headerTokens

                iterablePayLoad.messageBody = jsonData.getString("body")
                // Upper-casing with Locale.ROOT makes "event" map to EVENT under any device
                // locale; an unrecognised value makes valueOf throw, and the generic catch returns
                // null.
                iterablePayLoad.type = NotificationType.valueOf(jsonData.getString("type").uppercase(Locale.ROOT))

                if (iterablePayLoad.type == NotificationType.EVENT) {
                    val eventTypeText = jsonData.getString("eventType").uppercase(Locale.ROOT)
                    // EMISSION and EMISSIONS both map to one constant; any other code throws, so
                    // the whole push is rejected.
                    iterablePayLoad.eventType = when (eventTypeText) {
                        "RECALL" -> DashboardEventType.RECALL
                        "TIR" -> DashboardEventType.TIR
                        "BRAKE" -> DashboardEventType.BRAKE
                        "OIL" -> DashboardEventType.OIL
                        "SAFETY" -> DashboardEventType.SAFETY
                        "MAJOR" -> DashboardEventType.MAJOR_SERVICE
                        "REG" -> DashboardEventType.REG
                        "EMISSION", "EMISSIONS" -> DashboardEventType.EMISSION
                        else -> throw Exception("Unknown event type ($eventTypeText)")
                    }
                } else {
                    Timber.d("IterablePushPayload: DASHBOARD TYPE notification received")
                }

                // Rebuilding from toString accepts itbl either as a nested object or as a
                // JSON-encoded string. campaignId is taken from the top-level etId, not from itbl.
                val itbl = JSONObject(jsonData.get("itbl").toString())
                iterablePayLoad.openPushRateLoad =
                    OpenPushRateLoad(itbl.getInt("templateId"), jsonData.getInt("etId"),
                        itbl.getString("messageId")
                    )

                if (!iterablePayLoad.isValid()) {
                    Timber.d("IterablePushPayload: invalid IterablePushPayload=$iterablePayLoad")
                    return null
                }

                // A match on either identifier is enough, so a payload whose cuid matches still
                // passes with a different oneAccountId.
                if (iterablePayLoad.cuid == cuid || iterablePayLoad.oneAccountId == oneAccountId) {
                    Timber.i("IterablePushPayload: same oneAccountId/CUID -> processing this push message")
                } else {
                    Timber.i("IterablePushPayload: not same oneAccountId/CUID -> ignoring this push message")
                    return null
                }

                Timber.d("IterablePushPayload: oneAccountId=$oneAccountId & iterablePayLoad=$iterablePayLoad")
            } catch (e: JsonSyntaxException) {
                Timber.d("IterablePushPayload: JsonSyntaxException, cannot parse json payload=$jsonData}")
                return null
            } catch (e: JSONException) {
                Timber.d("IterablePushPayload: org.json.JSONException, cannot parse json payload=$jsonData}")
                return null
            } catch (e: NumberFormatException) {
                Timber.d("IterablePushPayload: NumberFormatException, cannot parse json payload=$jsonData}")
                return null
            } catch (e: Exception) {
                Timber.d("IterablePushPayload: Exception, cannot parse json payload=$jsonData}")
                return null
            }
            // Skipped when dbHelper is null or vehicleId is already 0L; an id the database does
            // not know is reset to 0L, the value this class uses for no vehicle.
            if (dbHelper != null && iterablePayLoad.vehicleId != 0L && dbHelper.getVehicle(iterablePayLoad.vehicleId) == null) {
                Timber.i("IterablePushPayload: no vehicle provided in push message OR vehicle=${iterablePayLoad.vehicleId} not in db -> sync Garage")
                iterablePayLoad.vehicleId = 0L
            }
            return iterablePayLoad
        }
    }

    private fun isValid() = type != null

    /**
     * Leaves cuid, title and messageBody out of log output.
     */
    override fun toString(): String {
        return "IterablePushPayload{oneAccountId=$oneAccountId, vehicleId=$vehicleId, type=$type, eventType=$eventType, openPushRateLoad=$openPushRateLoad}"
    }

    enum class NotificationType {
        EVENT, DASHBOARD
    }
}
