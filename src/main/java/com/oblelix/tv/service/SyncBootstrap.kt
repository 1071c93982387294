package com.oblelix.tv.service

import com.google.gson.Gson
import com.oblelix.tv.data.local.SyncRecords
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Builds the first sync state from legacy stores. plan() turns legacy documents into per-domain
 * records and picks a destination profile, initial() writes the starting bridge document from that
 * plan, and the predicates below test later bridge documents.
 */
object SyncBootstrap {
    /**
     * The order here is the key order of the zeroed migrationOffsets map that initial() writes.
     */
    val domains = listOf("profiles", "parental", "favorites", "history", "settings")

    class Pending : Exception("Account transition continues")
    class Paused : Exception("Account transition paused")
    /**
     * Thrown by choose() with every candidate, so the caller can ask the user for the destination
     * profile.
     */
    class ChoiceRequired(val choices: List<Choice>) : Exception("Historical subscription selection required")
    data class Choice(val id: String, val name: String)
    /**
     * The result of plan(). rows holds one record map per domain, enrichProfiles is true when the
     * profiles came from the candidates list, and destination is empty when there was no legacy
     * favorites or history.
     */
    data class Plan(
        val destination: String, val rows: Map<String, Map<String, Any?>>,
        val profiles: List<Map<String, Any?>>, val enrichProfiles: Boolean
    ) {
        // For example, two profiles and no settings give profiles=2 and settings=0.
        val counts: Map<String, Int> get() = rows.mapValues { it.value.size }
    }

    // Wraps a legacy value as a record with a zero timestamp and no actor.
    private fun row(value: Any?): Map<String, Any?> =
        mapOf("t" to 0L, "actor" to "", "deleted" to false, "value" to value)

    /**
     * The result is lowercase hex with two digits per byte, so a SHA-256 digest always gives 64
     * characters.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun hash(value: String): String = MessageDigest.getInstance("SHA-256")
        .digest(value.toByteArray(kotlin.text.Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }

    /**
     * The first three flags must be the Boolean true, while directFirestore only needs not to be
     * true, so a missing directFirestore still passes.
     */
    fun promotable(bridge: Map<String, Any?>): Boolean =
        bridge["enabled"] == true && bridge["migrationComplete"] == true && bridge["legacyWritesFrozen"] == true &&
            bridge["directFirestore"] != true

    /**
     * All four flags must be exactly true, so a missing key or a value such as "true" makes this
     * false.
     */
    fun ready(intent: Map<String, Any?>): Boolean {
        val required = listOf("enabled", "migrationComplete", "legacyWritesFrozen", "directFirestore")
        return required.all { intent[it] == true }
    }

    /**
     * This matches the state that initial() writes. automaticMigration is compared as a number, so
     * 1, 1L and 1.0 from parsed JSON all count.
     */
    fun copying(bridge: Map<String, Any?>): Boolean =
        (bridge["automaticMigration"] as? Number)?.toInt() == 1 && bridge["migrationPhase"] == "copying" &&
            bridge["legacyWritesFrozen"] == true && bridge["enabled"] == false &&
            bridge["migrationComplete"] == false && bridge["directFirestore"] == false

    fun choose(profiles: List<Map<String,Any?>>, persisted: String?, enrich: Boolean = false): String {
        val choices = profiles.map { Choice(it["id"] as String, it["name"] as String) }
        // A persisted id wins only if it still names one of the profiles. An id that is no longer
        // present is ignored.
        persisted?.takeIf { value -> choices.any { it.id == value } }?.let { return it }
        // This also throws when there are no profiles, since choices.size is then 0.
        if (enrich || choices.size != 1) throw ChoiceRequired(choices)
        return choices.single().id
    }

    fun initial(plan: Plan): Map<String, Any?> = mapOf(
        "schema" to 3, "automaticMigration" to 1, "migrationPhase" to "copying",
        "enabled" to false, "migrationComplete" to false, "legacyWritesFrozen" to true,
        "directFirestore" to false, "epoch" to 1L, "legacyProfileId" to plan.destination,
        "migrationCounts" to plan.counts, "migrationOffsets" to domains.associateWith { 0 },
        "sourceProfiles" to plan.profiles.size
    )

    /**
     * Returns 0 when the offsets map, the domain entry or a numeric value is missing.
     */
    fun offset(progress: Map<String, Any?>, domain: String): Int =
        ((progress["migrationOffsets"] as? Map<*, *>)?.get(domain) as? Number)?.toInt() ?: 0

    fun profiles(value: Any?): List<Map<String, Any?>> {
        // A missing profiles field means no profiles, but any other non-list value is rejected.
        if (value == null) return emptyList()
        require(value is List<*>) { "Invalid legacy profiles" }
        val result = value.map { row ->
            require(row is Map<*, *>)
            @Suppress("UNCHECKED_CAST")
            val profile = (row as Map<String, Any?>).toMutableMap()
            val required = listOf("name", "host", "username")
            // A missing or non-string field gives null, and null != false is true, so it fails
            // like a blank field. The password may be empty but must be a string.
            require(required.none { (profile[it] as? String)?.isBlank() != false } && profile["password"] is String)
            // With no id or a blank id, username "u" and host "h" give the id "u@h".
            val id = (profile["id"] as? String)?.ifBlank { null } ?: "${profile["username"]}@${profile["host"]}"
            require(id.length <= 256)
            profile["id"] = id
            profile.remove("isActive")
            profile.toMap()
        }
        // Rejects two entries with the same id, including a derived id that equals an explicit
        // one.
        require(result.map { item -> item["id"] }.distinct().size == result.size) { "Duplicate historical subscription" }
        return result
    }

    // Converts a legacy favorites or history document into wire-format sync records.
    fun numeric(document: Map<String,Any?>, domain: String): Map<String,Any?> {
        // A document without syncVersion is read as version 1. Version 2.0 passes the check and
        // then becomes 2 through toInt().
        val version = document["syncVersion"] ?: 1
        require(version is Number && version.toDouble() in listOf(1.0, 2.0)) { "Unsupported legacy schema" }
        // Version 2 documents skip the field conversion below and go straight to the shared
        // decoder.
        if (version.toInt() == 2) return SyncRecords.decode(document, domain).mapValues { it.value.wire() }
        val fields = SyncRecords.fields(domain)
        val raw = linkedMapOf<String, Any?>()
        for (field in fields) {
            // Fields that are absent or null are skipped.
            val value = document[field] ?: continue
            if (value is List<*>) {
                require(domain == "favorites" || field.startsWith("history_"))
                // The timestamps for history_x are read from timestamp_x, and favorites fields
                // read from timestamp_<field>.
                val base = document["timestamp_${field.removePrefix("history_")}"] as? Map<*, *> ?: emptyMap<Any?, Any?>()
                // Without a stored timestamp, index 0 gets 1,000,000 and index 2 gets 999,998.
                value.forEachIndexed { index, id ->
                    val text = if (id is Number) {
                        // A numeric id must be whole, so 7.0 becomes "7" and 7.5 is rejected.
                        require(id.toDouble() == id.toInt().toDouble())
                        id.toInt().toString()
                    } else {
                        id as? String ?: error("Invalid identifier")
                    }
                    require(SyncRecords.validID(text, field))
                    // Entries without a stored timestamp keep their list order.
                    raw["$field|$text"] = row(base[text] ?: (1_000_000 - index))
                }
            } else if (value is Map<*, *>) {
                // In map form each key is an id and each value is used directly as its timestamp.
                for ((id, ts) in value) {
                    require(id is String && SyncRecords.validID(id, field))
                    raw["$field|$id"] = row(ts)
                }
            } else {
                error("Invalid historical field")
            }
        }
        // Wrapping the raw records as a version 2 document sends both versions through the same
        // decoder and wire() output.
        val decoded = SyncRecords.decode(mapOf("syncVersion" to 2, "syncEntries" to raw), domain)
        return decoded.mapValues { it.value.wire() }
    }

    fun plan(
        legacy: Map<String,Map<String,Any?>?>, persisted: String? = null, candidates: List<Map<String,Any?>> = emptyList()
    ): Plan {
        val f = legacy["favorites"] ?: emptyMap()
        val legacyFavorites = numeric(f, "favorites")
        val h = legacy["history"] ?: emptyMap()
        val legacyHistory = numeric(h, "history")
        val hasHistory = legacyFavorites.isNotEmpty() || legacyHistory.isNotEmpty()
        val primary = profiles(legacy["profiles"]?.get("profiles"))
        // Candidates are used only when there is history to place but no legacy profiles.
        val enrich = hasHistory && primary.isEmpty()
        val profiles = if (enrich) profiles(candidates) else primary
        // With no favorites or history, choose() is never called, so no ChoiceRequired can arise.
        val destination = if (hasHistory) choose(profiles, persisted, enrich) else ""
        val settings = (legacy["settings"] ?: emptyMap())
            .filterKeys { it in listOf("theme", "lang", "autoplay") }
            .mapValues { row(mapOf("value" to it.value)) }
        // Only these three keys are kept, and they are stored together as one policy record.
        val parental = (legacy["parental"] ?: emptyMap())
            .filterKeys { it in listOf("pin", "locked_items", "is_app_locked") }

        // The keys here match domains, and each domain maps record keys to record maps.
        val output = mutableMapOf<String, Map<String, Any?>>(
            "profiles" to profiles.associate { it["id"] as String to row(it) },
            "parental" to (if (parental.isNotEmpty()) mapOf("policy" to row(parental)) else emptyMap()),
            "favorites" to legacyFavorites, "history" to legacyHistory, "settings" to settings
        )
        // Reject oversized records and timestamps more than five minutes in the future.
        val gson = Gson()
        for ((_, records) in output) {
            for ((key, value) in records) {
                // Keys must be 1 to 512 characters long, and each record must be at most 8192
                // bytes as UTF-8 JSON.
                require(key.length in 1..512 && gson.toJson(value).toByteArray(Charsets.UTF_8).size <= 8192) {
                    "Historical record too large"
                }
                // Each record must carry a numeric t. Records built by row() have t 0, so they
                // always pass this check.
                require(((value as Map<*, *>)["t"] as Number).toLong() <= System.currentTimeMillis() + 300_000L) {
                    "Historical clock requires review"
                }
            }
        }
        return Plan(destination, output, profiles, enrich)
    }
}
