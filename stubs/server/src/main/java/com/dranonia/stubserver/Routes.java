package com.dranonia.stubserver;

import static com.dranonia.stubserver.StubBackend.arr;
import static com.dranonia.stubserver.StubBackend.distance;
import static com.dranonia.stubserver.StubBackend.format;
import static com.dranonia.stubserver.StubBackend.now;
import static com.dranonia.stubserver.StubBackend.obj;
import static com.dranonia.stubserver.StubBackend.parseDate;
import static com.dranonia.stubserver.StubBackend.required;
import static com.dranonia.stubserver.StubBackend.str;

import com.dranonia.stubserver.StubBackend.Account;
import com.dranonia.stubserver.StubBackend.Call;
import com.dranonia.stubserver.StubBackend.HttpError;
import com.dranonia.stubserver.StubBackend.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/** The endpoints: paths as the app's Retrofit interfaces give them, bodies in the shapes of its DTOs. */
final class Routes {
    private static final String[] EVENTS = {"REG", "OIL", "SAFETY", "BRAKE", "EMISSION", "TIR"};
    private static final String VIN = "[A-HJ-NPR-Z0-9]{17}";

    private final StubBackend b;
    private final JsonObject data;

    private Routes(StubBackend b) {
        this.b = b;
        this.data = b.data();
    }

    static void register(StubBackend b) {
        new Routes(b).all();
    }

    private void all() {
        // ---------------- account (Voltron)
        b.route("GET", "account", c -> c.account.info);
        b.route("POST", "account/log", c -> {
            JsonObject body = c.body();
            if (body.get("id") == null || body.get("id").getAsLong() != c.account.info.get("id").getAsLong()) {
                throw new HttpError(400, "id does not match the account");
            }
            body.addProperty("date", now());
            c.account.logins.add(body);
            if (c.account.info.get("firstTimeLogin").getAsBoolean() && c.account.logins.size() > 1) {
                c.account.info.addProperty("firstTimeLogin", false);
            }
            if (!c.account.info.has("firstLoginDate")) c.account.info.addProperty("firstLoginDate", now());
            return null;
        });
        b.route("POST", "account/email/verification/send", c -> {
            c.account.verificationMailsSent++;
            return null;
        });
        b.route("PUT", "account/setLanguage", c -> {
            String language = required(c.body(), "language").toUpperCase();
            if (!language.matches("EN|FR|ES")) throw new HttpError(400, "unsupported language " + language);
            c.account.info.addProperty("language", language);
            return null;
        });
        b.route("PUT", "account/fraudAccount/removeScamUser", c -> {
            c.account.info.add("fraudAccount", JsonNull.INSTANCE);
            return null;
        });
        b.route("PUT", "account/(\\d+)/updateAccountTermsAgreement", c -> {
            if (c.id(1) != c.account.info.get("id").getAsLong()) throw new HttpError(403, "not your account");
            JsonObject body = c.body();
            if (body.get("agree") == null) throw new HttpError(400, "agree is required");
            c.account.info.addProperty("agree", body.get("agree").getAsBoolean());
            return null;
        });

        // ---------------- lookup and garage
        b.route("GET", "vin", c -> {
            if (c.query.containsKey("vin")) {
                JsonObject entry = lookupVin(c.query.get("vin"));
                return lookupResult(entry);
            }
            String plate = c.q("plate").toUpperCase().replaceAll("[\\s-]", "");
            String state = c.q("state").toUpperCase();
            JsonArray found = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("catalogue")) {
                JsonObject entry = e.getAsJsonObject();
                if (plate.equals(str(entry, "plate")) && state.equals(str(entry, "state"))) found.add(lookupResult(entry));
            }
            if (found.isEmpty()) throw new HttpError(404, "no vehicle with plate " + plate + " in " + state);
            return found;
        });
        b.route("GET", "vehicles", c -> {
            JsonArray eTags = new JsonArray();
            JsonArray vehicles = new JsonArray();
            for (JsonObject v : c.account.vehicles.values()) {
                JsonObject tag = new JsonObject();
                tag.addProperty("eTag", StubBackend.md5(v.toString().getBytes()));
                tag.addProperty("vehicleId", v.get("id").getAsLong());
                eTags.add(tag);
                vehicles.add(v);
            }
            JsonObject out = new JsonObject();
            out.add("eTags", eTags);
            out.add("vehicles", vehicles);
            return out;
        });
        b.route("POST", "vehicle", this::addVehicle);
        b.route("POST", "vehicle/order", c -> {
            JsonArray order = c.body().getAsJsonArray("vehicleIds");
            if (order == null) throw new HttpError(400, "vehicleIds is required");
            Set<Long> ids = new HashSet<>();
            for (JsonElement e : order) ids.add(e.getAsLong());
            if (ids.size() != order.size() || !ids.equals(c.account.vehicles.keySet())) {
                throw new HttpError(400, "vehicleIds must list each vehicle of the garage once");
            }
            LinkedHashMap<Long, JsonObject> sorted = new LinkedHashMap<>();
            for (JsonElement e : order) sorted.put(e.getAsLong(), c.account.vehicles.get(e.getAsLong()));
            c.account.vehicles.clear();
            c.account.vehicles.putAll(sorted);
            return null;
        });
        b.route("GET", "vehicle/dashboardOptions", c -> {
            JsonObject out = new JsonObject();
            out.add("eventIntervals", data.get("eventIntervals"));
            out.add("hbvColors", data.get("hbvColors"));
            return out;
        });
        b.route("GET", "vehicle/serviceItems", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("serviceItems")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.remove("eventType");
                out.add(item);
            }
            return out;
        });
        b.route("GET", "vehicle/(\\d+)", c -> vehicle(c));
        b.route("PUT", "vehicle/(\\d+)", this::updateVehicle);
        b.route("DELETE", "vehicle/(\\d+)", c -> {
            vehicle(c);
            c.account.vehicles.remove(c.id(1));
            c.account.fillUps.remove(c.id(1));
            return null;
        });
        b.route("GET", "vehicle/(\\d+)/trims", c -> {
            JsonObject out = new JsonObject();
            out.add("trims", catalogueEntry(vehicle(c)).get("trims"));
            return out;
        });
        b.route("POST", "maintenanceSchedule/(\\d+)", this::serviceSchedule);
        b.route("GET", "vehicle/(\\d+)/vhr", c -> {
            JsonObject v = vehicle(c);
            String vin = str(obj(v, "specification"), "vin");
            JsonObject out = new JsonObject();
            out.addProperty("provider", "stub");
            out.addProperty("link", b.url() + "vhr/" + vin);
            out.addProperty("html", "<html><body><h1>History report " + vin + "</h1><p>"
                    + arr(v, "displayRecords").size() + " records</p></body></html>");
            return out;
        });

        // ---------------- global data
        // the app takes these two lists in days (the catalogue holds years)
        b.route("GET", "intervals", c -> days(data.getAsJsonArray("intervals")));
        b.route("GET", "registration/([A-Za-z]{2})/intervals", c -> {
            JsonElement list = data.getAsJsonObject("registrationIntervals").get(c.m.group(1).toUpperCase());
            if (list == null) throw new HttpError(404, "unknown state " + c.m.group(1));
            return days(list.getAsJsonArray());
        });
        b.route("GET", "registrationState/intervals", c -> {
            String zip = c.q("zipcode");
            String state = stateOfZip(zip);
            JsonObject out = new JsonObject();
            out.addProperty("state", state);
            JsonArray intervals = new JsonArray();
            for (JsonElement y : data.getAsJsonObject("registrationIntervals").getAsJsonArray(state)) {
                JsonObject i = new JsonObject();
                i.addProperty("years", y.getAsInt());
                intervals.add(i);
            }
            out.add("intervals", intervals);
            return out;
        });

        // ---------------- odometer, intervals, tracking
        b.route("POST", "vehicle/(\\d+)/odometerRecord", c -> {
            JsonObject v = vehicle(c);
            JsonElement mi = c.body().get("mi");
            if (mi == null || mi.getAsInt() < 0) throw new HttpError(400, "mi must be zero or more");
            setOdometer(v, mi.getAsInt(), new Date(), "USER");
            recompute(c.account, v);
            return null;
        });
        b.route("PUT", "vehicle/(\\d+)/userEventInterval", c -> {
            JsonObject v = vehicle(c);
            JsonObject interval = c.body();
            String type = required(interval, "eventType").toUpperCase();
            if (!List.of(EVENTS).contains(type)) throw new HttpError(400, "unknown eventType " + type);
            if (!interval.has("distance") && !interval.has("months") && !interval.has("years")) {
                throw new HttpError(400, "an interval needs distance, months or years");
            }
            obj(v, "_intervals").add(type, interval);
            recompute(c.account, v);
            return interval;
        });

        // ---------------- records and reviews
        b.route("POST", "vehicle/(\\d+)/userRecord", c -> saveUserRecord(c, null));
        b.route("PUT", "vehicle/(\\d+)/userRecord/(\\d+)", c -> saveUserRecord(c, c.id(2)));
        b.route("DELETE", "vehicle/(\\d+)/userRecord/(\\d+)", c -> {
            JsonObject v = vehicle(c);
            JsonArray records = arr(v, "displayRecords");
            records.remove(record(v, "userRecordId", c.id(2)));
            recompute(c.account, v);
            return null;
        });
        b.route("POST", "vehicle/(\\d+)/modificationRecord", c -> modify(c, null));
        b.route("PUT", "vehicle/(\\d+)/modificationRecord/(\\d+)", c -> modify(c, c.id(2)));
        b.route("POST", "vehicle/(\\d+)/invitedShop", c -> {
            JsonObject v = vehicle(c);
            JsonObject body = c.body();
            String compCode = str(body, "compCode");
            if (compCode == null && str(body, "salesForceId") == null) throw new HttpError(400, "compCode or salesForceId is required");
            if (compCode != null) {
                shop(compCode);
                JsonObject shops = obj(v, "shops");
                if (!arr(shops, "invitedShopsCompCodes").contains(new com.google.gson.JsonPrimitive(compCode))) {
                    arr(shops, "invitedShopsCompCodes").add(compCode);
                }
                obj(shops, "serviceLocations").add(compCode, shopOut(compCode));
            }
            return null;
        });
        b.route("POST", "vehicle/(\\d+)/recall/([^/]+)/dismissal", c -> {
            JsonObject v = vehicle(c);
            JsonArray details = arr(obj(v, "recall"), "details");
            for (JsonElement e : details) {
                if (c.m.group(2).equals(str(e.getAsJsonObject(), "vhdbId"))) {
                    details.remove(e);
                    recompute(c.account, v);
                    return null;
                }
            }
            throw new HttpError(404, "no open recall " + c.m.group(2));
        });
        b.route("POST", "vehicle/(\\d+)/review/([^/]+)", c -> review(c, true));
        b.route("PUT", "vehicle/(\\d+)/review/([^/]+)", c -> review(c, false));
        b.route("DELETE", "vehicle/(\\d+)/review/([^/]+)", c -> {
            JsonObject rec = record(vehicle(c), "vhdbId", c.m.group(2));
            if (rec.get("review") == null || rec.get("review").isJsonNull()) throw new HttpError(404, "no review");
            rec.add("review", JsonNull.INSTANCE);
            return null;
        });

        // ---------------- receipts and photos
        b.route("POST", "receipt", this::uploadReceipt);
        b.route("GET", "receipt", c -> {
            String key = receiptKey(c, false);
            JsonArray out = new JsonArray();
            for (JsonObject r : b.receipts().values()) if (key.equals(str(r, "_key"))) out.add(receiptOut(r));
            return out;
        });
        b.route("DELETE", "receipt/(\\d+)", c -> {
            JsonObject r = b.receipts().get(c.id(1));
            if (r == null || r.get("_account").getAsLong() != accountId(c)) throw new HttpError(404, "no receipt " + c.id(1));
            b.receipts().remove(c.id(1));
            b.dropFile(c.id(1));
            return null;
        });
        b.route("POST", "vehiclePhoto", c -> {
            JsonObject v = vehicleById(c.account, Long.parseLong(c.q("vehicleId")));
            return savePhoto(c, v, b.storeFile(photoBytes(c.body())));
        });
        b.route("PUT", "vehiclePhoto/(\\d+)", c -> {
            JsonObject photo = photo(c);
            JsonObject v = vehicleById(c.account, photo.get("_vehicle").getAsLong());
            byte[] bytes = photoBytes(c.body());
            b.photos().remove(c.id(1));
            b.dropFile(c.id(1));
            return savePhoto(c, v, b.storeFile(bytes));
        });
        b.route("GET", "vehiclePhoto/(\\d+)", c -> {
            JsonObject photo = photo(c);
            String since = c.header("If-Modified-Since");
            if (since != null && !since.isBlank()) {
                Date modified = parseDate(str(photo, "lastModifiedDate"));
                if (!modified.after(parseHttpDate(since))) return new Reply(304, null);
            }
            return photoOut(photo);
        });
        b.route("DELETE", "vehiclePhoto/(\\d+)", c -> {
            JsonObject photo = photo(c);
            b.photos().remove(c.id(1));
            b.dropFile(c.id(1));
            JsonObject v = c.account.vehicles.get(photo.get("_vehicle").getAsLong());
            if (v != null) v.add("photo", JsonNull.INSTANCE);
            return null;
        });
        b.openRoute("GET", "files/(\\d+)", c -> b.file(c.id(1)));

        // ---------------- repairs
        b.route("GET", "vehicle/(\\d+)/repair/allAndCommon", c -> {
            vehicle(c);
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> cat : data.getAsJsonObject("repairJobs").entrySet()) {
                JsonArray jobs = new JsonArray();
                for (JsonElement j : cat.getValue().getAsJsonArray()) {
                    JsonObject job = new JsonObject();
                    job.add("id", j.getAsJsonObject().get("id"));
                    job.add("name", j.getAsJsonObject().get("name"));
                    job.add("description", j.getAsJsonObject().get("description"));
                    jobs.add(job);
                }
                out.add(cat.getKey(), jobs);
            }
            return out;
        });
        b.route("GET", "vehicle/(\\d+)/repair/(\\d+)(/head)?", c -> {
            vehicle(c);
            String zip = c.q("postalCode");
            if (!zip.matches("\\d{5}|[A-Za-z]\\d[A-Za-z] ?\\d[A-Za-z]\\d")) throw new HttpError(400, "bad postal code " + zip);
            JsonObject job = repairJob(c.id(2));
            float factor = 0.9f + (zip.charAt(0) % 5) * 0.05f;
            int labor = Math.round(job.get("labor").getAsInt() * factor);
            int parts = job.get("parts").getAsInt();
            JsonObject out = new JsonObject();
            out.add("labor", cost(labor, labor + parts));
            out.add("parts", cost(parts, labor + parts));
            out.add("total", cost(labor + parts, labor + parts));
            return out;
        });

        // ---------------- shops
        b.route("GET", "serviceLocation", c -> {
            if (c.query.containsKey("slug")) {
                for (JsonElement e : data.getAsJsonArray("shops")) {
                    if (c.query.get("slug").equals(str(e.getAsJsonObject(), "slug"))) return shopOut(str(e.getAsJsonObject(), "compCode"));
                }
                throw new HttpError(404, "no shop " + c.query.get("slug"));
            }
            JsonArray out = new JsonArray();
            if (c.query.containsKey("compCodes")) {
                for (String code : c.q("compCodes").split(",")) if (!code.isBlank()) out.add(shopOut(code.trim()));
                return out;
            }
            double lat = number(c, "latitude"), lon = number(c, "longitude");
            double radius = c.query.containsKey("radius") ? number(c, "radius") : 25;
            boolean activeOnly = Boolean.parseBoolean(c.query.getOrDefault("active", "false"));
            int limit = c.query.containsKey("limit") ? Integer.parseInt(c.query.get("limit")) : 250;
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("shops")) {
                JsonObject s = e.getAsJsonObject();
                double d = miles(lat, lon, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
                if (d <= radius && (!activeOnly || s.get("active").getAsBoolean())) {
                    JsonObject o = shopOut(str(s, "compCode"));
                    o.remove("reviews");
                    o.addProperty("_d", d);
                    near.add(o);
                }
            }
            near.sort((x, y) -> Double.compare(x.get("_d").getAsDouble(), y.get("_d").getAsDouble()));
            for (JsonObject o : near.subList(0, Math.min(limit, near.size()))) {
                o.remove("_d");
                out.add(o);
            }
            return out;
        });
        b.route("GET", "serviceLocation/([^/]+)", c -> shopOut(c.m.group(1)));
        b.route("POST", "vehicle/(\\d+)/favoriteShop", c -> favorite(c, null));
        b.route("PUT", "vehicle/(\\d+)/favoriteShop/(\\d+)", c -> favorite(c, c.id(2)));
        b.route("DELETE", "vehicle/(\\d+)/favoriteShop/(\\d+)", c -> {
            JsonObject shops = obj(vehicle(c), "shops");
            JsonElement fav = shops.get("favorite");
            if (fav == null || fav.isJsonNull() || fav.getAsJsonObject().get("id").getAsLong() != c.id(2)) {
                throw new HttpError(404, "no favourite shop " + c.id(2));
            }
            shops.add("favorite", JsonNull.INSTANCE);
            return null;
        });
        b.route("PUT", "vehicle/(\\d+)/suggestedShop", c -> {
            JsonObject v = vehicle(c);
            JsonObject s = c.body();
            required(s, "companyName");
            JsonObject shop = s.deepCopy();
            long id = b.nextId();
            shop.addProperty("compCode", "manual_" + id);
            shop.addProperty("suggestedShopId", id);
            shop.addProperty("active", false);
            arr(obj(v, "shops"), "suggestedShops").add(shop);
            return null;
        });
        b.route("POST", "suggestedShop", c -> {
            JsonObject s = c.body();
            required(s, "name");
            JsonObject out = new JsonObject();
            out.addProperty("id", b.nextId());
            out.add("shop", s);
            return out;
        });
        b.route("POST", "picklistShop", c -> {
            JsonObject s = c.body();
            shop(required(s, "compCode"));
            JsonObject out = new JsonObject();
            out.addProperty("id", b.nextId());
            out.add("shop", shopOut(str(s, "compCode")));
            return out;
        });
        b.route("POST", "flagReview", c -> {
            JsonObject body = c.body();
            required(body, "id");
            required(body, "type");
            b.flaggedReviews().add(body);
            return StubBackend.NO_CONTENT;
        });

        // ---------------- fuel
        b.route("GET", "vehicle/(\\d+)/gasFillUp", c -> {
            vehicle(c);
            JsonArray out = new JsonArray();
            for (JsonObject f : fillUps(c)) out.add(f);
            return out;
        });
        b.route("POST", "vehicle/(\\d+)/gasFillUp", c -> saveFillUp(c, null));
        b.route("PUT", "vehicle/(\\d+)/gasFillUp/(\\d+)", c -> saveFillUp(c, c.id(2)));
        b.route("DELETE", "vehicle/(\\d+)/gasFillUp", c -> {
            JsonObject v = vehicle(c);
            JsonObject body = c.body();
            List<JsonObject> list = fillUps(c);
            boolean deleted;
            if (body.has("deleteAll")) {
                deleted = body.get("deleteAll").getAsBoolean() && !list.isEmpty();
                if (body.get("deleteAll").getAsBoolean()) list.clear();
            } else {
                JsonArray gone = body.getAsJsonArray("gasFillUpIds");
                if (gone == null || gone.isEmpty()) throw new HttpError(400, "gasFillUpIds is required");
                Set<Long> ids = new HashSet<>();
                for (JsonElement e : gone) ids.add(e.getAsLong());
                deleted = list.removeIf(f -> ids.contains(f.get("id").getAsLong()));
            }
            efficiency(v, list);
            JsonObject out = new JsonObject();
            out.addProperty("deleted", deleted);
            return out;
        });

        // ---------------- tires
        b.route("POST", "vehicle/(\\d+)/tires", c -> saveTires(c, null));
        b.route("PUT", "vehicle/(\\d+)/tires/(\\d+)", c -> saveTires(c, c.id(2)));
        b.route("DELETE", "vehicle/(\\d+)/tires/(\\d+)", c -> {
            JsonObject v = vehicle(c);
            JsonObject set = tireSet(v, c.id(2));
            arr(v, "tireSets").remove(set);
            JsonElement recordId = set.get("recordId");
            if (recordId != null && !recordId.isJsonNull()) arr(v, "displayRecords").remove(record(v, "recordId", recordId.getAsLong()));
            recompute(c.account, v);
            return null;
        });
        b.route("PUT", "vehicle/(\\d+)/tires/(\\d+)/checkTires", c -> {
            JsonObject v = vehicle(c);
            tireSet(v, c.id(2)).addProperty("tireWearChecked", true);
            return null;
        });
        b.route("PUT", "vehicle/(\\d+)/tires/updateArrangement", c -> {
            JsonObject arrangement = c.body().getAsJsonObject("arrangement");
            if (arrangement == null || arrangement.isEmpty()) throw new HttpError(400, "arrangement is required");
            for (JsonObject v : c.account.vehicles.values()) {
                for (JsonElement e : arr(v, "tireSets")) {
                    JsonObject set = e.getAsJsonObject();
                    if (arrangement.has(set.get("id").getAsString())) {
                        obj(set, "mountedInformation").addProperty("numberOfTiresMounted", arrangement.get(set.get("id").getAsString()).getAsInt());
                    }
                }
            }
            return StubBackend.NO_CONTENT;
        });

        // ---------------- value
        b.route("PUT", "vehicle/(\\d+)/price", c -> {
            JsonObject v = vehicle(c);
            JsonObject body = c.body();
            JsonObject hbv = obj(obj(v, "dashboard"), "hbv");
            hbv.add("priceInfo", priceInfo(v, body));
            hbv.addProperty("condition", required(body, "condition"));
            hbv.addProperty("typeOfSale", required(body, "typeOfSale"));
            hbv.addProperty("status", "ENABLED_BY_USER");
            obj(v, "ownership").addProperty("postalCode", str(body, "zipCode"));
            obj(v, "service").addProperty("repairCostPostalCode", str(body, "zipCode"));
            setOdometer(v, Integer.parseInt(str(body, "odometer").replace(",", "")), new Date(), "USER");
            recompute(c.account, v);
            return null;
        });
        b.route("PUT", "vehicle/(\\d+)/price/preview", c -> priceInfo(vehicle(c), c.body()));

        // ---------------- profile bastion
        b.route("POST", "ensureMyProfile", c -> profile(c.account, c.body(), true));
        b.route("POST", "getMyProfile", c -> {
            JsonObject body = c.body();
            required(body, "localization");
            return profile(c.account, body, false);
        });
        b.route("POST", "updateMyProfile", c -> {
            JsonObject body = c.body();
            JsonObject p = profile(c.account, body, false);
            JsonObject update = body.getAsJsonObject("update");
            if (update == null) throw new HttpError(400, "update is required");
            String zip = str(update, "zipCode");
            if (zip != null && !zip.matches("\\d{5}|[A-Za-z]\\d[A-Za-z] ?\\d[A-Za-z]\\d")) throw new HttpError(400, "bad zipCode " + zip);
            for (Map.Entry<String, JsonElement> e : update.entrySet()) if (!e.getValue().isJsonNull()) p.add(e.getKey(), e.getValue());
            return p;
        });
        b.route("POST", "updateMyEmail", c -> {
            JsonObject body = c.body();
            String newEmail = required(body, "newEmail");
            if (!newEmail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new HttpError(400, "bad e-mail " + newEmail);
            if (!required(body, "oldEmail").equalsIgnoreCase(str(c.account.info, "email"))) throw new HttpError(400, "oldEmail does not match");
            c.account.info.addProperty("email", newEmail);
            if (c.account.profile != null) c.account.profile.addProperty("email", newEmail);
            return null;
        });

        // ---------------- consumer API
        b.route("GET", "cnv/consumer-inventory/consumers/([^/]+)/inventory", c -> {
            JsonArray reports = new JsonArray();
            for (JsonObject v : c.account.vehicles.values()) {
                JsonObject spec = obj(v, "specification");
                JsonObject r = new JsonObject();
                r.addProperty("reportId", "RPT-" + v.get("id").getAsLong());
                r.addProperty("vin", str(spec, "vin"));
                r.addProperty("make", str(spec, "make"));
                r.addProperty("series", str(spec, "model"));
                r.addProperty("vehicleYear", str(spec, "year"));
                r.addProperty("ranOnDate", str(v, "createDate"));
                r.addProperty("viewCount", 1);
                reports.add(r);
            }
            JsonObject out = new JsonObject();
            out.add("reports", reports);
            out.add("reportVouchers", new JsonArray());
            return out;
        });
        b.route("POST", "cpa/accountDeletion", c -> {
            JsonObject body = c.body();
            if (!required(body, "email").equalsIgnoreCase(str(c.account.info, "email"))) throw new HttpError(400, "email does not match the account");
            b.deleteAccount(c.account);
            return null;
        });

        // ---------------- web API (/api)
        b.openRoute("GET", "checkVersion", c -> {
            if (c.header("App-Version") == null) throw new HttpError(400, "App-Version header is required");
            JsonObject out = data.getAsJsonObject("version").deepCopy();
            out.addProperty("date", now());
            return out;
        });
        b.openRoute("POST", "ubs/badgeImpression_([A-Za-z]+)_carCare", c -> {
            c.body();
            b.beacons().merge(c.m.group(1), 1, Integer::sum);
            return StubBackend.NO_CONTENT;
        });
    }

    // ================================================================== vehicles

    private JsonObject lookupVin(String raw) {
        String vin = raw == null ? "" : raw.trim().toUpperCase();
        if (!vin.matches(VIN)) throw HttpError.field(400, "INVALID", "vin", raw, "invalid VIN " + raw);
        for (JsonElement e : data.getAsJsonArray("catalogue")) {
            if (vin.equals(str(e.getAsJsonObject(), "vin"))) return e.getAsJsonObject();
        }
        throw HttpError.field(404, "INVALID", "vin", raw, "no vehicle found for VIN " + vin);
    }

    private static JsonObject lookupResult(JsonObject entry) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"year", "make", "model", "vin", "trims"}) out.add(k, entry.get(k));
        return out;
    }

    private static JsonArray days(JsonArray years) {
        JsonArray out = new JsonArray();
        for (JsonElement y : years) out.add(y.getAsInt() * 365);
        return out;
    }

    private JsonObject catalogueEntry(JsonObject vehicle) {
        return lookupVin(str(obj(vehicle, "specification"), "vin"));
    }

    private JsonObject addVehicle(Call c) {
        JsonObject body = c.body();
        String vin = str(body, "vin");
        JsonObject entry;
        if (vin == null) {
            String plateAndState = required(body, "licensePlateAndState").toUpperCase();
            entry = null;
            for (JsonElement e : data.getAsJsonArray("catalogue")) {
                JsonObject x = e.getAsJsonObject();
                if (plateAndState.replaceAll("[^A-Z0-9]", "").equals(str(x, "plate") + str(x, "state"))) {
                    if (entry != null) throw new HttpError(400, "the plate matches several vehicles: send the VIN");
                    entry = x;
                }
            }
            if (entry == null) throw new HttpError(404, "no vehicle for " + plateAndState);
        } else {
            entry = lookupVin(vin);
        }
        for (JsonObject v : c.account.vehicles.values()) {
            if (str(entry, "vin").equals(str(obj(v, "specification"), "vin"))) {
                throw HttpError.field(409, "CONFLICT", "vin", str(entry, "vin"), "the vehicle is already in the garage");
            }
        }
        if (c.account.vehicles.size() >= c.account.info.get("maxVehiclesCount").getAsInt()) {
            throw new HttpError(400, "the garage is full");
        }
        long id = b.nextId();
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("status", "ACTIVE");
        v.addProperty("createDate", now());
        JsonObject spec = obj(v, "specification");
        spec.add("vin", entry.get("vin"));
        spec.add("year", entry.get("year"));
        spec.add("make", entry.get("make"));
        spec.add("model", entry.get("model"));
        spec.addProperty("submodelSelected", false);
        JsonObject own = obj(v, "ownership");
        own.addProperty("metric", c.account.info.get("isCanadian").getAsBoolean());
        own.addProperty("vehicleOrigin", str(body, "vehicleOrigin") == null ? "MYX" : str(body, "vehicleOrigin"));
        own.addProperty("licensePlateAndState", str(body, "licensePlateAndState"));
        own.addProperty("postalCode", str(c.account.info, "postalCode"));
        JsonObject fuel = obj(v, "fuelTracker");
        fuel.add("fuelType", entry.get("fuelType"));
        obj(v, "recall").addProperty("displayable", true);
        JsonObject shops = obj(v, "shops");
        obj(shops, "serviceLocations");
        arr(shops, "recentShopsCompCodes");
        arr(shops, "invitedShopsCompCodes");
        arr(shops, "suggestedShops");
        arr(v, "displayRecords");
        arr(v, "tireSets");
        v.add("photo", JsonNull.INSTANCE);
        JsonObject dash = obj(v, "dashboard");
        dash.addProperty("hasVHR", true);
        JsonObject hbv = obj(dash, "hbv");
        hbv.addProperty("status", "ENABLED_BY_DRANONIA");
        // Hbv's enums by their names (VehicleCondition, VehicleSaleType)
        hbv.addProperty("condition", "GOOD");
        hbv.addProperty("typeOfSale", "WHOLESALE");
        hbv.add("priceInfo", priceInfo(entry, 0));
        JsonObject trade = obj(dash, "tradeInLead");
        trade.addProperty("isEligible", false);
        setOdometer(v, 0, new Date(), "DRANONIA");
        JsonObject avg = obj(obj(v, "odometer"), "average");
        avg.add("perYear", distance(12000));
        avg.addProperty("source", "DRANONIA");
        if (body.has("subModelId") && !body.get("subModelId").isJsonNull()) selectTrim(v, entry, body.get("subModelId").getAsLong());
        seedHistory(v, entry);
        c.account.vehicles.put(id, v);
        recompute(c.account, v);
        return v;
    }

    /** The shop-reported records and open recalls the catalogue knows for this VIN. */
    private void seedHistory(JsonObject v, JsonObject entry) {
        int lastMi = 0;
        for (JsonElement e : entry.has("history") ? entry.getAsJsonArray("history") : new JsonArray()) {
            JsonObject h = e.getAsJsonObject();
            JsonObject rec = new JsonObject();
            long recordId = b.nextId();
            rec.addProperty("recordId", recordId);
            rec.addProperty("vhdbId", str(h, "vhdbId"));
            rec.addProperty("date", format(parseDate(str(h, "date"))));
            rec.addProperty("origin", "SHOP");
            rec.addProperty("selfReported", false);
            rec.addProperty("displayed", true);
            rec.addProperty("serviceProvider", "SHOP");
            rec.addProperty("eligibleForReview", true);
            rec.add("odometer", distance(h.get("mi").getAsInt()));
            lastMi = Math.max(lastMi, h.get("mi").getAsInt());
            JsonObject shop = shop(str(h, "compCode"));
            JsonObject shopInfo = new JsonObject();
            shopInfo.add("compCode", shop.get("compCode"));
            shopInfo.add("shopName", shop.get("companyName"));
            shopInfo.add("state", shop.get("state"));
            shopInfo.add("activeShop", shop.get("active"));
            rec.add("shopInfo", shopInfo);
            obj(obj(v, "shops"), "serviceLocations").add(str(shop, "compCode"), shopOut(str(shop, "compCode")));
            JsonArray types = new JsonArray();
            types.add("SERVICE");
            rec.add("recordTypes", types);
            JsonArray details = new JsonArray();
            for (JsonElement vtf : h.getAsJsonArray("vtfIds")) {
                JsonObject d = new JsonObject();
                d.add("vtfId", vtf);
                d.add("text", serviceItemName(vtf));
                details.add(d);
            }
            rec.add("details", details);
            rec.add("receiptPhotoIds", new JsonArray());
            arr(v, "displayRecords").add(rec);
        }
        if (lastMi > 0) setOdometer(v, lastMi, new Date(), "DRANONIA");
        JsonArray recalls = arr(obj(v, "recall"), "details");
        for (JsonElement e : entry.has("recalls") ? entry.getAsJsonArray("recalls") : new JsonArray()) {
            JsonObject r = e.getAsJsonObject();
            JsonObject recall = new JsonObject();
            recall.addProperty("recordId", b.nextId());
            recall.add("vhdbId", r.get("vhdbId"));
            recall.addProperty("date", str(r, "date"));
            recall.addProperty("recordType", "RECALL");
            recall.addProperty("source", "NHTSA");
            recall.add("remedyAvailable", r.get("remedyAvailable"));
            JsonObject text = new JsonObject();
            for (String k : new String[]{"header", "description", "remedy"}) text.add(k, r.get(k));
            text.addProperty("status", "OPEN");
            recall.add("text", text);
            recalls.add(recall);
        }
    }

    private void selectTrim(JsonObject v, JsonObject entry, long subModelId) {
        for (JsonElement t : entry.getAsJsonArray("trims")) {
            JsonObject trim = t.getAsJsonObject();
            if (trim.get("subModelId").getAsLong() == subModelId) {
                JsonObject spec = obj(v, "specification");
                JsonObject ssi = new JsonObject();
                ssi.add("subModelId", trim.get("subModelId"));
                ssi.add("engineBaseId", trim.get("engineBaseId"));
                ssi.add("engineDesignationId", trim.get("engineDesignationId"));
                ssi.add("subModelName", trim.get("subModelName"));
                // the VIN's pattern positions 1-8 and 10 (model year), which the schedule request sends back
                String vin = str(entry, "vin");
                ssi.addProperty("vinSelectPattern", vin.substring(0, 8) + vin.charAt(9));
                ssi.addProperty("isSevere", false);
                spec.add("serviceScheduleIdentifier", ssi);
                spec.add("engineInformation", trim.get("description"));
                spec.addProperty("submodelSelected", true);
                return;
            }
        }
        throw new HttpError(400, "subModelId " + subModelId + " is not a trim of this vehicle");
    }

    private JsonObject vehicle(Call c) {
        return vehicleById(c.account, c.id(1));
    }

    private static JsonObject vehicleById(Account a, long id) {
        JsonObject v = a.vehicles.get(id);
        if (v == null) throw new HttpError(404, "no vehicle " + id);
        return v;
    }

    private JsonObject updateVehicle(Call c) {
        JsonObject v = vehicle(c);
        JsonObject u = c.body();
        JsonObject own = obj(v, "ownership");
        if (u.has("nickname")) own.add("nickname", u.get("nickname"));
        if (u.has("notes")) own.add("vehicleNotes", u.get("notes"));
        if (u.has("licensePlateAndState")) own.add("licensePlateAndState", u.get("licensePlateAndState"));
        if (u.has("metric")) own.add("metric", u.get("metric"));
        if (u.has("lastOwnershipDate")) own.addProperty("lastOwnershipDate", format(parseDate(str(u, "lastOwnershipDate"))));
        if (u.has("postalCode")) {
            String zip = str(u, "postalCode");
            if (zip != null && !zip.matches("\\d{5}|[A-Za-z]\\d[A-Za-z] ?\\d[A-Za-z]\\d")) throw new HttpError(400, "bad postalCode " + zip);
            own.addProperty("postalCode", zip);
            obj(v, "service").addProperty("repairCostPostalCode", zip);
        }
        if (u.has("lastOdoMileage") || u.has("lastOdoKm")) {
            int mi = u.has("lastOdoMileage") ? u.get("lastOdoMileage").getAsInt() : Math.round(u.get("lastOdoKm").getAsInt() / 1.609344f);
            if (mi < 0) throw new HttpError(400, "the odometer can't be negative");
            Date when = u.has("lastOdoDate") ? parseDate(str(u, "lastOdoDate")) : new Date();
            setOdometer(v, mi, when, str(u, "lastOdoSource") == null ? "USER" : str(u, "lastOdoSource"));
        }
        if (u.has("avgDistancePerYear")) {
            JsonObject d = u.getAsJsonObject("avgDistancePerYear");
            int mi = d.has("mi") ? d.get("mi").getAsInt() : Math.round(d.get("km").getAsInt() / 1.609344f);
            if (mi <= 0) throw new HttpError(400, "the yearly distance must be positive");
            JsonObject avg = obj(obj(v, "odometer"), "average");
            avg.add("perYear", distance(mi));
            avg.addProperty("source", str(u, "avgDistanceSource") == null ? "USER" : str(u, "avgDistanceSource"));
        }
        if (u.has("hbvState")) {
            String s = str(u, "hbvState");
            if (!"ENABLED_BY_USER".equals(s) && !"DISABLED_BY_USER".equals(s)) throw new HttpError(400, "bad hbvState " + s);
            obj(obj(v, "dashboard"), "hbv").addProperty("status", s);
        }
        JsonObject disabled = obj(v, "_disabled");
        if (u.has("safetyTrackingDisabled")) disabled.add("SAFETY", u.get("safetyTrackingDisabled"));
        if (u.has("emissionTrackingDisabled")) disabled.add("EMISSION", u.get("emissionTrackingDisabled"));
        if (u.has("specification") && u.get("specification").isJsonObject()) {
            JsonObject ssi = u.getAsJsonObject("specification").getAsJsonObject("serviceScheduleIdentifier");
            if (ssi != null) selectTrim(v, catalogueEntry(v), ssi.get("subModelId").getAsLong());
        }
        recompute(c.account, v);
        return v;
    }

    private JsonObject serviceSchedule(Call c) {
        JsonObject v = vehicle(c);
        JsonObject body = c.body();
        JsonObject spec = body.getAsJsonObject("specification");
        if (spec == null) throw new HttpError(400, "specification is required");
        // the app's send.Specification: submodelSelected, engineBaseId, subModelId, vinSelectPattern, make, isSevere
        JsonObject entry = catalogueEntry(v);
        JsonObject chosen = null;
        for (JsonElement t : entry.getAsJsonArray("trims")) {
            JsonObject trim = t.getAsJsonObject();
            if (spec.has("subModelId") && trim.get("subModelId").getAsLong() == spec.get("subModelId").getAsLong()
                    && (!spec.has("engineBaseId") || trim.get("engineBaseId").getAsLong() == spec.get("engineBaseId").getAsLong())) chosen = trim;
        }
        boolean selected = spec.has("submodelSelected") && spec.get("submodelSelected").getAsBoolean();
        if (chosen != null) selectTrim(v, entry, chosen.get("subModelId").getAsLong());
        if (body.has("metric")) obj(v, "ownership").add("metric", body.get("metric"));
        JsonObject out = new JsonObject();
        out.addProperty("severe", false);
        JsonArray results = new JsonArray();
        for (JsonElement t : entry.getAsJsonArray("trims")) {
            JsonObject trim = t.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.add("submodelId", trim.get("subModelId"));
            r.add("engineBaseId", trim.get("engineBaseId"));
            r.add("engineDesignationId", trim.get("engineDesignationId"));
            r.add("model", trim.get("modelName"));
            r.add("submodelName", trim.get("subModelName"));
            r.add("description", trim.get("description"));
            results.add(r);
        }
        out.add("results", results);
        // no trim chosen, or one the catalogue has no schedule for: the trims alone, to pick from (TRIM_LEVEL)
        if (!selected || chosen == null || (chosen.has("hasSchedule") && !chosen.get("hasSchedule").getAsBoolean())) {
            recompute(c.account, v);
            return out;
        }
        // ServiceScheduleData: mileageIntervalOperations {interval: {system: [operation]}} and the indicatorLight lists
        JsonArray miles = new JsonArray();
        JsonArray months = new JsonArray();
        JsonObject byMile = new JsonObject();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("schedule").entrySet()) {
            JsonObject def = interval(v, e.getKey());
            if (!def.has("distance") || !def.has("months")) def = data.getAsJsonObject("defaultIntervals").getAsJsonObject(e.getKey());
            String operation = e.getValue().getAsString();
            JsonObject interval = new JsonObject();
            interval.add("distance", def.get("distance"));
            interval.add("month", def.get("months"));
            JsonObject op = new JsonObject();
            op.addProperty("operationName", operation);
            op.add("interval", interval);
            miles.add(op);
            months.add(op);
            String key = def.getAsJsonObject("distance").get("mi").getAsString();
            JsonObject group = byMile.has(key) ? byMile.getAsJsonObject(key) : new JsonObject();
            arr(group, e.getKey()).add(operation);
            byMile.add(key, group);
        }
        JsonObject light = new JsonObject();
        light.add("allMileageOperations", miles);
        light.add("allMonthOperations", months);
        out.add("indicatorLight", light);
        // a car with a maintenance minder: its service codes {code: {system: [operation]}} (INDICATOR_LIGHT), else MILEAGE_INTERVAL
        if (entry.has("indicatorLights")) light.add("operations", entry.get("indicatorLights"));
        else out.add("mileageIntervalOperations", byMile);
        recompute(c.account, v);
        return out;
    }

    private static void setOdometer(JsonObject v, int mi, Date when, String source) {
        JsonObject odo = obj(v, "odometer");
        JsonObject last = new JsonObject();
        last.addProperty("date", format(when));
        last.addProperty("mi", mi);
        last.addProperty("km", Math.round(mi * 1.609344f));
        last.addProperty("source", source);
        odo.add("lastOdo", last);
        if ("DRANONIA".equals(source)) odo.add("dranoniaLastOdo", last.deepCopy());
        odo.add("estimatedCurrent", distance(mi));
    }

    /** The interval in force for an event type: the user's own, else the default. */
    private JsonObject interval(JsonObject v, String type) {
        JsonObject own = obj(v, "_intervals");
        if (own.has(type)) return own.getAsJsonObject(type);
        JsonObject def = data.getAsJsonObject("defaultIntervals").getAsJsonObject(type).deepCopy();
        def.addProperty("eventType", type);
        return def;
    }

    /** Rebuilds the dashboard events, alert count and strength from the records, odometer and intervals. */
    private void recompute(Account a, JsonObject v) {
        Map<Integer, String> vtfEvents = new java.util.HashMap<>();
        for (JsonElement e : data.getAsJsonArray("serviceItems")) {
            String t = str(e.getAsJsonObject(), "eventType");
            if (t != null) vtfEvents.put(e.getAsJsonObject().get("vtfId").getAsInt(), t);
        }
        int currentMi = obj(obj(v, "odometer"), "lastOdo").get("mi").getAsInt();
        JsonArray events = new JsonArray();
        int alerts = 0, known = 0;
        JsonObject disabled = obj(v, "_disabled");
        for (String type : EVENTS) {
            Date lastDate = null;
            Integer lastMi = null;
            JsonArray history = new JsonArray();
            for (JsonElement r : arr(v, "displayRecords")) {
                JsonObject rec = r.getAsJsonObject();
                boolean matches = false;
                for (JsonElement t : arr(rec, "recordTypes")) {
                    String rt = t.getAsString();
                    matches |= rt.equals(type) || (type.equals("REG") && rt.equals("REGISTRATION"));
                }
                for (JsonElement d : arr(rec, "details")) {
                    JsonElement vtf = d.getAsJsonObject().get("vtfId");
                    if (vtf != null && !vtf.isJsonNull()) matches |= type.equals(vtfEvents.get(vtf.getAsInt()));
                }
                if (!matches || str(rec, "date") == null) continue;
                history.add(rec.get("recordId"));
                Date d = parseDate(str(rec, "date"));
                if (lastDate == null || d.after(lastDate)) {
                    lastDate = d;
                    JsonElement odo = rec.get("odometer");
                    lastMi = odo != null && odo.isJsonObject() && odo.getAsJsonObject().has("mi") ? odo.getAsJsonObject().get("mi").getAsInt() : null;
                }
            }
            JsonObject event = new JsonObject();
            event.addProperty("eventType", type);
            event.add("history", history);
            JsonObject interval = interval(v, type);
            JsonObject range = new JsonObject();
            range.add("interval", interval);
            String status;
            if (disabled.has(type) && disabled.get(type).getAsBoolean()) {
                status = "DISABLED_BY_USER";
            } else if (lastDate == null) {
                status = "ENABLED_NO_DATA";
            } else {
                status = "ENABLED";
                known++;
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                cal.setTime(lastDate);
                int months = interval.has("months") ? interval.get("months").getAsInt() : interval.has("years") ? interval.get("years").getAsInt() * 12 : 12;
                cal.add(Calendar.MONTH, months);
                Date next = cal.getTime();
                double timeShare = (System.currentTimeMillis() - lastDate.getTime()) / (double) (next.getTime() - lastDate.getTime());
                double share = timeShare;
                range.addProperty("lastDate", format(lastDate));
                range.addProperty("nextDate", format(next));
                if (lastMi != null && interval.has("distance")) {
                    int every = interval.getAsJsonObject("distance").get("mi").getAsInt();
                    range.add("lastDistance", distance(lastMi));
                    range.add("nextDistance", distance(lastMi + every));
                    share = Math.max(share, (currentMi - lastMi) / (double) every);
                }
                float percent = (float) Math.max(0, Math.round(share * 1000) / 10.0);
                range.addProperty("percentComplete", percent);
                if (percent >= 100) alerts++;
            }
            event.addProperty("status", status);
            event.add("range", range);
            JsonArray recommended = new JsonArray();
            JsonObject def = data.getAsJsonObject("defaultIntervals").getAsJsonObject(type).deepCopy();
            recommended.add(def);
            event.add("recommendedIntervals", recommended);
            events.add(event);
        }
        JsonObject dash = obj(v, "dashboard");
        dash.add("events", events);
        dash.addProperty("alertCount", alerts + arr(obj(v, "recall"), "details").size());
        dash.addProperty("strength", known * 100 / EVENTS.length);
        // the major service comes every 30,000 mi; the next one is due
        JsonObject major = new JsonObject();
        major.addProperty("interval", (currentMi / 30000 + 1) * 30000);
        major.addProperty("isCompleted", false);
        dash.add("majorServiceEvent", major);
        boolean missing = false;
        for (JsonElement t : arr(v, "tireSets")) missing |= t.getAsJsonObject().get("missingInfo").getAsBoolean();
        dash.addProperty("newTiresMissingInfo", missing);
        obj(v, "recall").addProperty("displayable", true);
    }

    // ================================================================== records

    private JsonObject saveUserRecord(Call c, Long userRecordId) {
        JsonObject v = vehicle(c);
        JsonObject body = c.body();
        JsonObject in = body.getAsJsonObject("record");
        if (in == null) throw new HttpError(400, "record is required");
        Date date = parseDate(required(in, "date"));
        if (date.after(new Date(System.currentTimeMillis() + 86_400_000L))) throw new HttpError(400, "the date is in the future");
        String provider = required(in, "serviceProvider");
        if (!provider.matches("SHOP|DIY|UNKNOWN")) throw new HttpError(400, "bad serviceProvider " + provider);
        JsonObject rec;
        if (userRecordId == null) {
            long id = b.nextId();
            rec = new JsonObject();
            rec.addProperty("recordId", id);
            rec.addProperty("userRecordId", id);
            rec.addProperty("vhdbId", "U" + id);
            rec.addProperty("origin", "USER");
            rec.addProperty("selfReported", true);
            rec.addProperty("displayed", true);
            rec.add("receiptPhotoIds", new JsonArray());
            rec.addProperty("loadDate", now());
            arr(v, "displayRecords").add(rec);
        } else {
            rec = record(v, "userRecordId", userRecordId);
        }
        rec.addProperty("date", format(date));
        rec.addProperty("serviceProvider", provider);
        rec.add("comments", in.get("comments"));
        JsonObject shopInfo = in.has("shopInfo") && in.get("shopInfo").isJsonObject() ? in.getAsJsonObject("shopInfo") : null;
        JsonObject suggested = body.has("suggestedShop") && body.get("suggestedShop").isJsonObject() ? body.getAsJsonObject("suggestedShop") : null;
        if (shopInfo == null && suggested != null && str(suggested, "compCode") != null) {
            shopInfo = new JsonObject();
            shopInfo.add("compCode", suggested.get("compCode"));
        }
        if (shopInfo != null && str(shopInfo, "compCode") != null && !str(shopInfo, "compCode").startsWith("manual_")) {
            JsonObject shop = shop(str(shopInfo, "compCode"));
            shopInfo.add("shopName", shop.get("companyName"));
            shopInfo.add("activeShop", shop.get("active"));
            shopInfo.add("state", shop.get("state"));
            JsonObject shops = obj(v, "shops");
            obj(shops, "serviceLocations").add(str(shop, "compCode"), shopOut(str(shop, "compCode")));
            JsonArray recent = arr(shops, "recentShopsCompCodes");
            recent.remove(shop.get("compCode"));
            recent.add(shop.get("compCode"));
        }
        rec.add("shopInfo", shopInfo);
        rec.addProperty("eligibleForReview", "SHOP".equals(provider) && shopInfo != null && str(shopInfo, "compCode") != null);
        JsonObject odo = in.has("odometer") && in.get("odometer").isJsonObject() ? in.getAsJsonObject("odometer") : null;
        if (odo != null) {
            int mi = odo.has("mi") && !odo.get("mi").isJsonNull() ? odo.get("mi").getAsInt() : Math.round(odo.get("km").getAsInt() / 1.609344f);
            if (mi < 0) throw new HttpError(400, "the odometer can't be negative");
            rec.add("odometer", distance(mi));
            if (mi > obj(obj(v, "odometer"), "lastOdo").get("mi").getAsInt()) setOdometer(v, mi, date, "USER");
        }
        JsonArray types = new JsonArray();
        types.add(str(in, "recordType") == null ? "SERVICE" : str(in, "recordType"));
        rec.add("recordTypes", types);
        JsonArray details = new JsonArray();
        if (in.has("details") && in.get("details").isJsonArray()) {
            for (JsonElement d : in.getAsJsonArray("details")) details.add(userService(d));
        }
        rec.add("details", details);
        JsonObject interval = body.has("interval") && body.get("interval").isJsonObject() ? body.getAsJsonObject("interval") : null;
        if (interval != null && str(interval, "eventType") != null && interval.has("years")) {
            JsonObject own = new JsonObject();
            own.addProperty("eventType", str(interval, "eventType"));
            own.add("years", interval.get("years"));
            obj(v, "_intervals").add(str(interval, "eventType").toUpperCase(), own);
        }
        recompute(c.account, v);
        return rec;
    }

    /** A service the user sends, named from the catalogue where it comes without a text, marked as the user's. */
    private JsonObject userService(JsonElement d) {
        JsonObject item = d.getAsJsonObject().deepCopy();
        if (!item.has("text") || item.get("text").isJsonNull()) item.add("text", serviceItemName(item.get("vtfId")));
        item.addProperty("origin", "USER");
        return item;
    }

    private JsonElement serviceItemName(JsonElement vtfId) {
        if (vtfId == null || vtfId.isJsonNull()) return JsonNull.INSTANCE;
        for (JsonElement e : data.getAsJsonArray("serviceItems")) {
            if (e.getAsJsonObject().get("vtfId").getAsLong() == vtfId.getAsLong()) return e.getAsJsonObject().get("operationName");
        }
        throw new HttpError(400, "unknown service item " + vtfId);
    }

    private static JsonObject record(JsonObject v, String key, Object value) {
        for (JsonElement r : arr(v, "displayRecords")) {
            JsonElement k = r.getAsJsonObject().get(key);
            if (k != null && !k.isJsonNull() && k.getAsString().equals(String.valueOf(value))) return r.getAsJsonObject();
        }
        throw new HttpError(404, "no record with " + key + " " + value);
    }

    private Object modify(Call c, Long modificationRecordId) {
        JsonObject v = vehicle(c);
        JsonObject body = c.body();
        JsonObject rec = modificationRecordId == null
                ? record(v, "vhdbId", required(body, "vhdbId"))
                : record(v, "modificationRecordId", modificationRecordId);
        if (rec.get("modificationRecordId") == null || rec.get("modificationRecordId").getAsLong() == 0) {
            rec.addProperty("modificationRecordId", b.nextId());
        }
        if (body.has("comments")) rec.add("comments", body.get("comments"));
        if (body.has("details") && body.get("details").isJsonArray()) {
            JsonArray details = new JsonArray();
            // the user's services replace the user's; what the shop reported stays
            for (JsonElement d : arr(rec, "details")) if (!"USER".equals(str(d.getAsJsonObject(), "origin"))) details.add(d);
            for (JsonElement d : body.getAsJsonArray("details")) details.add(userService(d));
            rec.add("details", details);
        }
        recompute(c.account, v);
        return null;
    }

    private JsonObject review(Call c, boolean create) {
        JsonObject v = vehicle(c);
        JsonObject rec = record(v, "vhdbId", c.m.group(2));
        JsonObject body = c.body();
        int rating = body.has("rating") ? body.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5) throw new HttpError(400, "rating must be 1 to 5");
        String comments = required(body, "comments");
        boolean has = rec.get("review") != null && !rec.get("review").isJsonNull();
        if (create && has) throw new HttpError(409, "the record already has a review");
        if (!create && !has) throw new HttpError(404, "the record has no review");
        if (create && !rec.get("eligibleForReview").getAsBoolean()) throw new HttpError(400, "the record can't be reviewed");
        JsonObject review = has ? rec.getAsJsonObject("review") : new JsonObject();
        if (!has) {
            review.addProperty("id", "REV" + b.nextId());
            review.addProperty("createDate", now());
            review.addProperty("vhdbId", c.m.group(2));
            JsonObject shopInfo = rec.getAsJsonObject("shopInfo");
            review.addProperty("compCode", shopInfo == null ? null : str(shopInfo, "compCode"));
            review.addProperty("status", "PUBLISHED");
        }
        review.addProperty("rating", rating);
        review.addProperty("comments", comments);
        review.addProperty("updateDate", now());
        rec.add("review", review);
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "rating", "title", "comments", "createDate", "updateDate", "compCode"}) out.add(k, review.get(k));
        return out;
    }

    // ================================================================== receipts and photos

    private long accountId(Call c) {
        return c.account.info.get("id").getAsLong();
    }

    /** Which record a receipt call names; the record must be the caller's. */
    private String receiptKey(Call c, boolean upload) {
        if (c.query.containsKey("userRecordId")) {
            long id = Long.parseLong(c.q("userRecordId"));
            for (JsonObject v : c.account.vehicles.values()) {
                for (JsonElement r : arr(v, "displayRecords")) {
                    JsonElement u = r.getAsJsonObject().get("userRecordId");
                    if (u != null && u.getAsLong() == id) return "record:" + r.getAsJsonObject().get("recordId").getAsLong();
                }
            }
            throw new HttpError(404, "no user record " + id);
        }
        if (c.query.containsKey("vhdbRecordId")) {
            long id = Long.parseLong(c.q("vhdbRecordId"));
            for (JsonObject v : c.account.vehicles.values()) {
                for (JsonElement r : arr(v, "displayRecords")) {
                    if (r.getAsJsonObject().get("recordId").getAsLong() == id) return "record:" + id;
                }
            }
            throw new HttpError(404, "no record " + id);
        }
        if (upload && c.query.containsKey("vhdbId")) {
            JsonObject v = vehicleById(c.account, Long.parseLong(c.q("vehicleId")));
            return "record:" + record(v, "vhdbId", c.q("vhdbId")).get("recordId").getAsLong();
        }
        throw new HttpError(400, "userRecordId, vhdbRecordId or vhdbId and vehicleId is required");
    }

    private JsonObject uploadReceipt(Call c) {
        String key = receiptKey(c, true);
        JsonObject body = c.body();
        String type = required(body, "contentType");
        if (!type.startsWith("image/") && !type.equals("application/pdf")) throw new HttpError(400, "unsupported contentType " + type);
        long id = b.storeFile(decode(required(body, "file")));
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("name", required(body, "name"));
        r.addProperty("temporaryUrl", b.fileUrl(id));
        r.addProperty("_key", key);
        r.addProperty("_account", accountId(c));
        b.receipts().put(id, r);
        long recordId = Long.parseLong(key.substring(7));
        for (JsonObject v : c.account.vehicles.values()) {
            for (JsonElement rec : arr(v, "displayRecords")) {
                if (rec.getAsJsonObject().get("recordId").getAsLong() == recordId) arr(rec.getAsJsonObject(), "receiptPhotoIds").add(id);
            }
        }
        return receiptOut(r);
    }

    private static JsonObject receiptOut(JsonObject r) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "name", "temporaryUrl"}) out.add(k, r.get(k));
        return out;
    }

    private static byte[] decode(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            if (bytes.length == 0) throw new HttpError(400, "the file is empty");
            return bytes;
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, "file is not base64");
        }
    }

    private static byte[] photoBytes(JsonObject body) {
        String type = required(body, "contentType");
        if (!type.startsWith("image/")) throw new HttpError(400, "a photo must be an image, not " + type);
        required(body, "name");
        return decode(required(body, "file"));
    }

    private JsonObject savePhoto(Call c, JsonObject v, long id) {
        JsonObject body = c.body();
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", str(body, "name"));
        p.addProperty("temporaryUrl", b.fileUrl(id));
        p.addProperty("lastModifiedDate", now());
        p.addProperty("_vehicle", v.get("id").getAsLong());
        p.addProperty("_account", accountId(c));
        b.photos().put(id, p);
        JsonObject old = v.get("photo") != null && v.get("photo").isJsonObject() ? v.getAsJsonObject("photo") : null;
        if (old != null && old.get("id").getAsLong() != id) {
            b.photos().remove(old.get("id").getAsLong());
            b.dropFile(old.get("id").getAsLong());
        }
        JsonObject vp = new JsonObject();
        for (String k : new String[]{"id", "name", "temporaryUrl", "lastModifiedDate"}) vp.add(k, p.get(k));
        v.add("photo", vp);
        return photoOut(p);
    }

    private JsonObject photo(Call c) {
        JsonObject p = b.photos().get(c.id(1));
        if (p == null || p.get("_account").getAsLong() != accountId(c)) throw new HttpError(404, "no photo " + c.id(1));
        return p;
    }

    private static JsonObject photoOut(JsonObject p) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "name", "temporaryUrl"}) out.add(k, p.get(k));
        return out;
    }

    private static Date parseHttpDate(String s) {
        try {
            return java.util.Date.from(java.time.ZonedDateTime.parse(s, java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME).toInstant());
        } catch (RuntimeException e) {
            return parseDate(s);
        }
    }

    // ================================================================== shops

    private JsonObject shop(String compCode) {
        for (JsonElement e : data.getAsJsonArray("shops")) {
            if (compCode.equals(str(e.getAsJsonObject(), "compCode"))) return e.getAsJsonObject();
        }
        throw new HttpError(404, "no shop " + compCode);
    }

    private JsonObject shopOut(String compCode) {
        JsonObject s = shop(compCode).deepCopy();
        s.addProperty("detailPageUrl", b.url() + "shop/" + str(s, "slug"));
        for (String list : new String[]{"franchisePartners", "topMakes", "topServices", "reviews"}) if (!s.has(list)) s.add(list, new JsonArray());
        return s;
    }

    private Object favorite(Call c, Long favoriteId) {
        JsonObject v = vehicle(c);
        String compCode = required(c.body(), "compCode");
        JsonObject shop = shop(compCode);
        if (!shop.get("active").getAsBoolean()) throw new HttpError(400, "the shop is not active");
        JsonObject shops = obj(v, "shops");
        JsonElement current = shops.get("favorite");
        boolean has = current != null && !current.isJsonNull();
        if (favoriteId != null && (!has || current.getAsJsonObject().get("id").getAsLong() != favoriteId)) {
            throw new HttpError(404, "no favourite shop " + favoriteId);
        }
        if (favoriteId == null && has) throw new HttpError(409, "the vehicle already has a favourite shop");
        JsonObject fav = new JsonObject();
        fav.addProperty("id", favoriteId == null ? b.nextId() : favoriteId);
        fav.addProperty("compCode", compCode);
        fav.addProperty("autoSet", false);
        shops.add("favorite", fav);
        obj(shops, "serviceLocations").add(compCode, shopOut(compCode));
        return null;
    }

    private static double number(Call c, String name) {
        try {
            return Double.parseDouble(c.q(name));
        } catch (NumberFormatException e) {
            throw new HttpError(400, name + " is not a number");
        }
    }

    private static double miles(double lat1, double lon1, double lat2, double lon2) {
        double r = 3958.8, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private String stateOfZip(String zip) {
        if (!zip.matches("\\d{5}")) throw new HttpError(400, "bad zip code " + zip);
        for (JsonElement e : data.getAsJsonArray("shops")) {
            if (zip.substring(0, 3).equals(str(e.getAsJsonObject(), "zipCode").substring(0, 3))) return str(e.getAsJsonObject(), "state");
        }
        throw new HttpError(404, "no state known for " + zip);
    }

    // ================================================================== repairs, value

    private JsonObject repairJob(long id) {
        for (Map.Entry<String, JsonElement> cat : data.getAsJsonObject("repairJobs").entrySet()) {
            for (JsonElement j : cat.getValue().getAsJsonArray()) if (j.getAsJsonObject().get("id").getAsLong() == id) return j.getAsJsonObject();
        }
        throw new HttpError(404, "no repair job " + id);
    }

    private static JsonObject cost(int value, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("cost", value);
        o.addProperty("min", Math.round(value * 0.85f));
        o.addProperty("max", Math.round(value * 1.15f));
        o.addProperty("percentage", total == 0 ? 0 : value * 100 / total);
        return o;
    }

    private JsonObject priceInfo(JsonObject v, JsonObject body) {
        String zip = required(body, "zipCode");
        if (!zip.matches("\\d{5}")) throw new HttpError(400, "bad zipCode " + zip);
        String condition = required(body, "condition");
        if (!condition.matches("FAIR|GOOD|EXCELLENT")) throw new HttpError(400, "bad condition " + condition);
        if (!required(body, "typeOfSale").matches("FSBO|WHOLESALE")) throw new HttpError(400, "bad typeOfSale");
        int odometer;
        try {
            odometer = Integer.parseInt(required(body, "odometer").replace(",", ""));
        } catch (NumberFormatException e) {
            throw new HttpError(400, "odometer is not a number");
        }
        if (odometer < 0) throw new HttpError(400, "the odometer can't be negative");
        return priceInfo(catalogueEntry(v), odometer);
    }

    private static JsonObject priceInfo(JsonObject entry, int odometer) {
        int base = entry.get("price").getAsInt();
        int value = Math.max(500, base - odometer / 20);
        JsonObject prices = new JsonObject();
        String[] names = {"fair", "good", "excellent"};
        float[] factors = {0.85f, 1f, 1.1f};
        for (int i = 0; i < names.length; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("wholesalePrice", Math.round(value * factors[i] * 0.9f));
            p.addProperty("fsboPrice", Math.round(value * factors[i]));
            prices.add(names[i], p);
        }
        JsonObject info = new JsonObject();
        info.add("pricesForConditions", prices);
        // the catalogue's trims, the recommended one (else the first) as the default
        JsonArray trimOptions = new JsonArray();
        for (JsonElement e : entry.getAsJsonArray("trims")) {
            JsonObject t = e.getAsJsonObject(), option = new JsonObject(), trim = new JsonObject();
            option.addProperty("component", "Automatic");
            option.addProperty("componentDefault", true);
            option.addProperty("featureCategory", "TRANSMISSION");
            trim.add("trim", t.get("subModelName"));
            trim.add("trimDisplay", t.get("subModelName"));
            trim.add("subtrim", t.get("description"));
            trim.addProperty("trimDefault", t.has("recommended") ? t.get("recommended").getAsBoolean() : trimOptions.isEmpty());
            trim.add("installedOptions", new JsonArray());
            trim.add("options", new JsonArray());
            trim.getAsJsonArray("options").add(option);
            trimOptions.add(trim);
        }
        info.add("trimOptions", trimOptions);
        info.addProperty("displayStatus", "Displayable");
        return info;
    }

    // ================================================================== fuel, tires

    private List<JsonObject> fillUps(Call c) {
        return c.account.fillUps.computeIfAbsent(c.id(1), k -> new ArrayList<>());
    }

    private JsonObject saveFillUp(Call c, Long id) {
        JsonObject v = vehicle(c);
        JsonObject body = c.body();
        List<JsonObject> list = fillUps(c);
        parseDate(required(body, "date"));
        JsonObject quantity = body.getAsJsonObject("quantity");
        JsonObject odometer = body.getAsJsonObject("odometer");
        if (quantity == null || odometer == null) throw new HttpError(400, "quantity and odometer are required");
        float gallons = quantity.has("gallons") && !quantity.get("gallons").isJsonNull() ? quantity.get("gallons").getAsFloat()
                : quantity.has("liters") && !quantity.get("liters").isJsonNull() ? quantity.get("liters").getAsFloat() / 3.78541f : 0;
        if (gallons <= 0) throw new HttpError(400, "the quantity must be positive");
        int mi = odometer.has("mi") && !odometer.get("mi").isJsonNull() ? odometer.get("mi").getAsInt()
                : odometer.has("km") && !odometer.get("km").isJsonNull() ? Math.round(odometer.get("km").getAsInt() / 1.609344f) : -1;
        if (mi < 0) throw new HttpError(400, "the odometer is required");
        if (body.has("cost") && body.get("cost").getAsFloat() < 0) throw new HttpError(400, "the cost can't be negative");
        JsonObject f = body.deepCopy();
        if (id == null) {
            f.addProperty("id", b.nextId());
            list.add(f);
        } else {
            int i = indexOf(list, id);
            f.addProperty("id", id);
            list.set(i, f);
        }
        JsonObject q = new JsonObject();
        q.addProperty("gallons", gallons);
        q.addProperty("liters", gallons * 3.78541f);
        f.add("quantity", q);
        JsonObject o = new JsonObject();
        o.addProperty("mi", mi);
        o.addProperty("km", Math.round(mi * 1.609344f));
        f.add("odometer", o);
        if (!f.has("missedFillUp")) f.addProperty("missedFillUp", false);
        if (!f.has("partialTank")) f.addProperty("partialTank", false);
        if (!f.has("cost")) f.addProperty("cost", 0f);
        if (mi > obj(obj(v, "odometer"), "lastOdo").get("mi").getAsInt()) setOdometer(v, mi, parseDate(str(f, "date")), "USER");
        efficiency(v, list);
        return f;
    }

    private static int indexOf(List<JsonObject> list, long id) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).get("id").getAsLong() == id) return i;
        throw new HttpError(404, "no fill-up " + id);
    }

    /** Miles per gallon of each full fill-up since the previous one; the vehicle's fuel tracker gets the average. */
    private static void efficiency(JsonObject v, List<JsonObject> list) {
        list.sort((x, y) -> Integer.compare(x.getAsJsonObject("odometer").get("mi").getAsInt(), y.getAsJsonObject("odometer").get("mi").getAsInt()));
        double miles = 0, gallons = 0;
        JsonObject prev = null;
        float pending = 0;
        for (JsonObject f : list) {
            float g = f.getAsJsonObject("quantity").get("gallons").getAsFloat();
            f.add("fuelEfficiency", JsonNull.INSTANCE);
            if (prev != null && !f.get("missedFillUp").getAsBoolean()) {
                pending += g;
                if (!f.get("partialTank").getAsBoolean()) {
                    int d = f.getAsJsonObject("odometer").get("mi").getAsInt() - prev.getAsJsonObject("odometer").get("mi").getAsInt();
                    f.add("fuelEfficiency", efficiency(d / pending));
                    miles += d;
                    gallons += pending;
                }
            }
            if (!f.get("partialTank").getAsBoolean() || f.get("missedFillUp").getAsBoolean()) {
                prev = f;
                pending = 0;
            }
        }
        JsonObject tracker = obj(v, "fuelTracker");
        tracker.add("fuelEfficiency", gallons > 0 ? efficiency((float) (miles / gallons)) : JsonNull.INSTANCE);
        tracker.addProperty("lastRecordDate", list.isEmpty() ? null : str(list.get(list.size() - 1), "date"));
    }

    private static JsonObject efficiency(float mpg) {
        JsonObject e = new JsonObject();
        e.addProperty("mpg", mpg);
        e.addProperty("kmpL", mpg * 0.425144f);
        e.addProperty("Lp100km", mpg == 0 ? 0 : 235.215f / mpg);
        return e;
    }

    private static JsonObject tireSet(JsonObject v, long id) {
        for (JsonElement e : arr(v, "tireSets")) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw new HttpError(404, "no tire set " + id);
    }

    private JsonObject saveTires(Call c, Long id) {
        JsonObject v = vehicle(c);
        JsonObject body = c.body();
        Date date = parseDate(required(body, "tranDate"));
        int count = body.has("numberOfTires") && !body.get("numberOfTires").isJsonNull() ? body.get("numberOfTires").getAsInt() : 4;
        if (count < 1 || count > 6) throw new HttpError(400, "numberOfTires must be 1 to 6");
        JsonObject set;
        JsonObject rec;
        if (id == null) {
            for (JsonElement e : arr(v, "tireSets")) obj(e.getAsJsonObject(), "mountedInformation").addProperty("isMountedOnVehicle", false);
            set = new JsonObject();
            set.addProperty("id", b.nextId());
            rec = new JsonObject();
            long recordId = b.nextId();
            rec.addProperty("recordId", recordId);
            rec.addProperty("vhdbId", "T" + recordId);
            rec.addProperty("origin", "USER");
            rec.addProperty("selfReported", true);
            rec.addProperty("displayed", true);
            rec.addProperty("serviceProvider", "UNKNOWN");
            JsonArray types = new JsonArray();
            types.add("SERVICE");
            rec.add("recordTypes", types);
            JsonArray details = new JsonArray();
            JsonObject d = new JsonObject();
            d.addProperty("vtfId", 13);
            d.add("text", serviceItemName(d.get("vtfId")));
            details.add(d);
            rec.add("details", details);
            rec.add("receiptPhotoIds", new JsonArray());
            arr(v, "displayRecords").add(rec);
            set.addProperty("recordId", recordId);
            arr(v, "tireSets").add(set);
        } else {
            set = tireSet(v, id);
            rec = record(v, "recordId", set.get("recordId").getAsLong());
        }
        rec.addProperty("date", format(date));
        rec.add("comments", body.get("notes"));
        set.addProperty("numberOfTires", count);
        for (String k : new String[]{"notes", "tireWearChecked", "warranty", "treadLifeReminder", "specifications"}) {
            if (body.has(k)) set.add(k, body.get(k));
        }
        JsonObject specs = set.has("specifications") && set.get("specifications").isJsonObject() ? set.getAsJsonObject("specifications") : null;
        set.addProperty("missingInfo", specs == null || str(specs, "brand") == null || !set.has("warranty") || set.get("warranty").isJsonNull());
        JsonObject mounted = obj(set, "mountedInformation");
        mounted.addProperty("isMountedOnVehicle", id == null || !mounted.has("isMountedOnVehicle") || mounted.get("isMountedOnVehicle").getAsBoolean());
        mounted.addProperty("numberOfTiresMounted", count);
        mounted.addProperty("mountUnmountDate", format(date));
        mounted.addProperty("totalDaysOnVehicle", (int) Math.max(0, (System.currentTimeMillis() - date.getTime()) / 86_400_000L));
        recompute(c.account, v);
        JsonObject out = new JsonObject();
        out.add("id", set.get("id"));
        out.add("displayRecord", rec);
        return out;
    }

    // ================================================================== profile

    private JsonObject profile(Account a, JsonObject body, boolean ensure) {
        if (a.profile == null) {
            if (!ensure) throw new HttpError(404, "no profile: call ensureMyProfile first");
            JsonObject p = new JsonObject();
            p.add("email", a.info.get("email"));
            p.addProperty("status", "ACTIVE");
            p.addProperty("profileOptIn", "global_opt_in");
            p.addProperty("language", str(body, "language") == null ? "EN" : str(body, "language"));
            p.addProperty("localization", str(body, "localization") == null ? "US" : str(body, "localization"));
            JsonArray prefs = new JsonArray();
            String[][] products = {{"1", "Service reminders"}, {"2", "Recall alerts"}};
            for (String[] pr : products) {
                JsonObject product = new JsonObject();
                product.addProperty("id", Integer.parseInt(pr[0]));
                product.addProperty("name", pr[1]);
                product.addProperty("optIn", "opt_in");
                // the app groups the alerts under their product and reads both names
                product.addProperty("legacyProductId", 1);
                product.addProperty("legacyProductName", "My Car Maintenance");
                product.addProperty("legacyAlertId", Integer.parseInt(pr[0]));
                product.addProperty("legacyAlertName", pr[1]);
                prefs.add(product);
            }
            p.add("communicationPreferences", prefs);
            a.profile = p;
        }
        return a.profile;
    }
}
