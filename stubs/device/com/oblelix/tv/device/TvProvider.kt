// Part of the TV-device stand-in: the TV provider the home screen reads (authority android.media.tv),
// with the tables the app writes: channels, preview programs and Watch Next programs, each row with
// its _id and the owning package, plus channel logos. Rows live in memory for the session; queries
// take a projection and, for preview programs, the ?channel= filter (no selection clauses). Register
// it with register() before the app runs.
package com.oblelix.tv.device

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.tvprovider.media.tv.TvContractCompat
import java.io.File
import java.io.FileNotFoundException
import org.robolectric.Robolectric

class TvProvider : ContentProvider() {
    private val tables = mapOf(
        "channel" to LinkedHashMap<Long, ContentValues>(),
        "preview_program" to LinkedHashMap<Long, ContentValues>(),
        "watch_next_program" to LinkedHashMap<Long, ContentValues>(),
    )
    private var nextId = 0L

    override fun onCreate() = true

    /**
     * Every URI gets a null MIME type here, while Android's TV provider reports the type of a
     * channel or program URI.
     */
    override fun getType(uri: Uri): String? = null

    private fun table(uri: Uri): MutableMap<Long, ContentValues> =
        tables[uri.pathSegments.firstOrNull()] ?: throw IllegalArgumentException("Unknown URI $uri")

    private fun owner(): String = runCatching { callingPackage }.getOrNull() ?: context!!.packageName

    /** The rows a URI names that the caller owns: one row (…/table/id) or a table, with the channel filter. */
    private fun rows(uri: Uri): List<Pair<Long, ContentValues>> {
        val id = uri.pathSegments.getOrNull(1)?.toLongOrNull()
        val channel = uri.getQueryParameter("channel")?.toLong()
        return table(uri).entries
            .filter { (rowId, row) ->
                row.getAsString("package_name") == owner() &&
                    (id == null || rowId == id) &&
                    (channel == null || row.getAsLong(TvContractCompat.PreviewPrograms.COLUMN_CHANNEL_ID) == channel)
            }
            .map { it.key to it.value }
    }

    private fun noSelection(selection: String?) {
        if (selection != null) throw UnsupportedOperationException("selection clauses are not stood in")
    }

    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        require(uri.pathSegments.size == 1) { "Insert into a table, not $uri" }
        val id = ++nextId
        val row = ContentValues(values ?: ContentValues()).apply {
            put("_id", id)
            put("package_name", owner())
            // The app's own browsable value is kept here, on insert and through update, while
            // Android's TV provider refuses that column to apps without system rights; only a
            // missing value becomes 0.
            if (uri.pathSegments[0] == "channel" && !containsKey(TvContractCompat.Channels.COLUMN_BROWSABLE)) {
                put(TvContractCompat.Channels.COLUMN_BROWSABLE, 0)
            }
        }
        table(uri)[id] = row
        context!!.contentResolver.notifyChange(uri, null)
        return ContentUris.withAppendedId(uri, id)
    }

    @Synchronized
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        noSelection(selection)
        val rows = rows(uri).map { it.second }
        // Without a projection the columns are just those the matching rows hold, so an empty
        // result has none; Android's provider returns all of the table's columns.
        val columns = projection ?: rows.flatMap { it.keySet() }.distinct().toTypedArray()
        return MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns.map { row.get(it) }) } }
    }

    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        noSelection(selection)
        val rows = rows(uri)
        rows.forEach { (_, row) -> values?.let { row.putAll(it) } }
        if (rows.isNotEmpty()) context!!.contentResolver.notifyChange(uri, null)
        return rows.size
    }

    @Synchronized
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        noSelection(selection)
        val rows = rows(uri)
        val table = table(uri)
        rows.forEach { (id, _) -> table.remove(id) }
        if (rows.isNotEmpty()) context!!.contentResolver.notifyChange(uri, null)
        return rows.size
    }

    /** Channel logos: content://android.media.tv/channel/ID/logo, written and read as files. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val s = uri.pathSegments
        val id = s.getOrNull(1)?.toLongOrNull()
        if (s.size != 3 || s[0] != "channel" || s[2] != "logo" || id == null || synchronized(this) { rows(uri.buildUpon().path("channel/$id").build()).isEmpty() }) {
            throw FileNotFoundException("No logo at $uri")
        }
        val file = File(context!!.cacheDir, "tv-logos/$id.png").apply { parentFile!!.mkdirs() }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    companion object {
        /** Puts a new, empty provider in place for the TV provider's authority. */
        fun register(): TvProvider =
            Robolectric.buildContentProvider(TvProvider::class.java).create(TvContractCompat.AUTHORITY).get()
    }
}
