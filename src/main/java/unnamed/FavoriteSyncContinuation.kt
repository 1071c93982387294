package unnamed

import android.util.Log
import com.oblelix.tv.data.remote.ToggleFavoriteRequest
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException

// الـ coroutine الخلفي الذي يرفع إلى السيرفر المفضلات المحلية غير الموجودة عليه
class FavoriteSyncContinuation(
    private val repository: ContentRepository,
    private val profileId: String,
) {
    suspend fun run() {
        try {
            val prefs = repository.preferences
            val premiumApi = repository.apiProvider.get()

            // جلب المفضلات الحالية من السيرفر لمعرفة ما هو موجود فعلاً
            val serverResponse = premiumApi.getPremiumProfile(profileId, profileId)
            // A null favorites list counts as empty, so every local id is then pushed.
            val serverFavorites = serverResponse.favorites ?: emptyList()
            // Keyed by type and id, so a movie and a series of the same id are told apart.
            val serverContentIds = mutableSetOf<String>()
            for (fav in serverFavorites) {
                serverContentIds.add("${fav.contentType}_${fav.contentId}")
            }

            // جمع مفضلات الأفلام والمسلسلات المحلية
            val localVodIds = prefs.getFavorites("vod")
            val localSeriesIds = prefs.getFavorites("series")
            var synced = 0

            // مزامنة الأفلام المحلية
            for (vodId in localVodIds) {
                if (!serverContentIds.contains("vod_$vodId")) {
                    // استخراج البيانات الوصفية المحفوظة محلياً
                    val meta = prefs.getFavoriteMeta("vod", vodId)
                    val metaName = meta.first ?: ""
                    var metaImage = meta.second
                    // Look up an image only when none is saved and the name is non-empty and not
                    // all digits, e.g. "123" is skipped but "Film 2" is looked up.
                    if ((metaImage.isNullOrEmpty()) && metaName.length > 0 && !Pattern.compile("^\\d+$").matcher(metaName).matches()) {
                        try {
                            metaImage = repository.findImageByName(metaName, "vod")
                        } catch (e: Exception) {
                            // عند الفشل تبقى الصورة المحفوظة محلياً
                        }
                    }

                    // تحديد اسم العرض المناسب
                    val displayName = if (metaName.isEmpty()) "فيلم #$vodId" else metaName
                    try {
                        val api = repository.apiProvider.get()
                        val request = ToggleFavoriteRequest(profileId, vodId, displayName, "vod", metaImage)
                        api.toggleFavorite(request)
                        // synced counts only requests that returned without throwing.
                        synced++
                    } catch (e: Exception) {
                        // One failed item is logged and the loop moves on to the next; a cancelled sync stops.
                        if (e is CancellationException) throw e
                        Log.w("FavSync", "\u26a0\ufe0f Failed to sync vod $vodId: ${e.message}")
                    }
                }
            }

            // مزامنة المسلسلات المحلية
            for (seriesId in localSeriesIds) {
                if (!serverContentIds.contains("series_$seriesId")) {
                    val meta = prefs.getFavoriteMeta("series", seriesId)
                    val metaName = meta.first ?: ""
                    var metaImage = meta.second
                    if ((metaImage.isNullOrEmpty()) && metaName.length > 0 && !Pattern.compile("^\\d+$").matcher(metaName).matches()) {
                        try {
                            metaImage = repository.findImageByName(metaName, "series")
                        } catch (e: Exception) {
                            // عند الفشل تبقى الصورة المحفوظة محلياً
                        }
                    }

                    val displayName = if (metaName.isEmpty()) "مسلسل #$seriesId" else metaName
                    try {
                        val api = repository.apiProvider.get()
                        val request = ToggleFavoriteRequest(profileId, seriesId, displayName, "series", metaImage)
                        api.toggleFavorite(request)
                        synced++
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        Log.w("FavSync", "\u26a0\ufe0f Failed to sync series $seriesId: ${e.message}")
                    }
                }
            }

            // vod and series are local totals, not synced counts; alreadyOnServer is the distinct
            // server id count.
            Log.d(
                "FavSync",
                "\u2705 Synced $synced local favorites to server " +
                    "(vod=${localVodIds.size}, series=${localSeriesIds.size}, " +
                    "alreadyOnServer=${serverContentIds.size})"
            )
        } catch (e: Exception) {
            // Failures outside the per-item blocks, such as the server fetch, end the whole sync
            // here without rethrowing; only a cancellation goes on up.
            if (e is CancellationException) throw e
            Log.e("FavSync", "\u274c Failed to sync favorites: ${e.message}")
        }
    }
}
