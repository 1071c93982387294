/*
 * Coroutine block that finds a fallback poster image URL for a title. It first cleans the title.
 * If PreferencesManager already has an answer for the cleaned title and mode, that answer is
 * returned; otherwise it queries TMDB, then TVmaze, then iTunes and stops at the first usable
 * image. create copies the captured title, mode and repository into a new instance, and invoke
 * starts that copy at once. A found URL, or the marker "none" when all three services come up
 * empty, is saved together with the cache generation read before the lookups. Later calls for the
 * same cleaned title and mode then skip the network.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblelix.tv.data.local.PreferencesManager;
import com.oblelix.tv.data.repository.ContentRepository;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

@DebugInfo(c = "com.oblelix.tv.data.repository.ContentRepository$getFallbackPoster$2", f = "ContentRepository.kt", l = {}, m = "invokeSuspend")
public final class FallbackPosterFetcher extends SuspendBlock implements Fn2 {
    public final String title;
    public final String mode;
    public final ContentRepository repository;

    public FallbackPosterFetcher(String title, String mode, ContentRepository repository, Continuation<? super FallbackPosterFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.title = title;
        this.mode = mode;
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        String mode =  this.mode;
        ContentRepository repository =  this.repository;

        // The value argument is ignored; the copy differs from this instance only in its
        // continuation.
        return (Continuation<Unit>) (Continuation) new FallbackPosterFetcher(title, mode, repository, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        final CoroutineScope coroutineScope = (CoroutineScope) scope;
        final Continuation continuation = (Continuation) completion;

        // Starts the block at once, with Unit as the resumed result.
        return ((FallbackPosterFetcher) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PreferencesManager preferencesManager = this.repository.preferencesManager;
        ResultUtils.throwOnFailure(result);
        Log.d("ContentRepository", "getFallbackPoster called for title: " + this.title + ", mode: " + this.mode);
        String title = this.title;
        String mode = this.mode;
        ContentRepository repository = this.repository;
        // Strip year markers such as "(2023)"
        String cleanTitle = Pattern.compile("\\(\\d{4}\\)", 0).matcher(title).replaceAll("");
        // Calling getClass() here serves only as a null check on the regex result.
        cleanTitle.getClass();
        // Strip words like "Movie" or "Show" from the title
        String cleanTitle2 = Pattern.compile("(?i)\\b(series|movie|season|episode|show)\\b", 0).matcher(cleanTitle).replaceAll("");
        cleanTitle2.getClass();
        // Trim remaining whitespaces
        cleanTitle = StringHelpers.trim(cleanTitle2).toString();
        // If title becomes empty or consists only of digits/numbers, skip searching
        if (cleanTitle.length() == 0 || Pattern.compile("^\\d+$", 0).matcher(cleanTitle).matches()) {
            return null;
        }
        // The generation is read once, before any request, and is stored with every saved result,
        // including the "none" marker.
        long cacheGeneration = preferencesManager.getPosterCacheGeneration();
        String cachedUrl = preferencesManager.getFallbackPosterUrl(cleanTitle, mode);
        // A cache hit, even the "none" marker, skips all three network lookups.
        if (cachedUrl == null) {
            // Encode title for URL
            String encodedTitle;
            try {
                // UTF-8 is a standard charset that every Java runtime supports, so the catch is
                // not expected to run; rethrowUnchecked would still pass the exception on
                // unchanged.
                encodedTitle = URLEncoder.encode(cleanTitle, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw rethrowUnchecked(e);
            }

            String queryMode = mode.toLowerCase(Locale.ROOT);
            queryMode.getClass();
            // After lowercasing, a mode containing "series" or "tv" selects the TV search, and
            // anything else selects the movie search. For example, "TV Shows" gives tv and "Films"
            // gives movie.
            String tmdbType = (StringHelpers.contains(queryMode, "series", false) || StringHelpers.contains(mode.toLowerCase(Locale.ROOT), "tv", false)) ? "tv" : "movie";

            // 1. Try TMDB Search
            try {
                // The query asks for Arabic-locale results. The system property thaki.tmdb.url can
                // override the base host, and the other two services have similar properties.
                String tmdbUrl = System.getProperty("thaki.tmdb.url", "https://api.themoviedb.org") + "/3/search/" + tmdbType + "?api_key=YOUR_TMDB_API_KEY&query=" + encodedTitle + "&language=ar-SA";
                HttpURLConnection conn = (HttpURLConnection) new URL(tmdbUrl).openConnection();
                // Four-second connect and read timeouts stop any single lookup from stalling the
                // whole call for long.
                conn.setConnectTimeout(4000);
                conn.setReadTimeout(4000);
                // Any status other than 200 falls through to the next service without logging
                // anything.
                if (conn.getResponseCode() == 200) {
                    InputStream stream = conn.getInputStream();
                    stream.getClass();
                    Reader reader = new InputStreamReader(stream, TextCharsets.DEFAULT);
                    BufferedReader bufferedReader = new BufferedReader(reader, 8192);
                    String responseData;
                    try {
                        responseData = ReaderUtils.readText(bufferedReader);
                    } catch (Throwable readError) {
                        // Close the reader while keeping the read failure as the primary error
                        CloseUtils.closeFinally(bufferedReader, readError);
                        throw readError;
                    }
                    // The reader is closed here only when the read succeeds; on a read failure,
                    // closeFinally has already closed it.
                    bufferedReader.close();
                    JsonObject jsonObj = JsonParser.parseString(responseData).getAsJsonObject();
                    JsonArray jsonArr = jsonObj.getAsJsonArray("results");
                    // Only the first search result is examined. If it lacks a usable poster_path,
                    // TMDB is abandoned even if later results have one.
                    if (jsonArr != null && jsonArr.size() > 0) {
                        JsonObject first = jsonArr.get(0).getAsJsonObject();
                        JsonElement posterPathElem = first.get("poster_path");
                        String posterPathStr = posterPathElem != null && !posterPathElem.isJsonNull() ? posterPathElem.getAsString() : null;
                        if (posterPathStr != null && posterPathStr.length() != 0) {
                            // poster_path already begins with a slash, so "/abc.jpg" becomes the
                            // image host followed by /t/p/w500/abc.jpg.
                            String finalTmdbUrl = System.getProperty("thaki.tmdb.image.url", "https://image.tmdb.org") + "/t/p/w500" + posterPathStr;
                            repository.preferencesManager.saveFallbackPosterUrl(cleanTitle, mode, finalTmdbUrl, cacheGeneration);
                            return finalTmdbUrl;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, including a network error or an unexpected JSON shape, is logged
                // and the next service is tried.
                Log.e("ContentRepository", "TMDB fetch failed for '" + cleanTitle + "'", e);
            }

            // 2. Try TVmaze search
            try {
                // singlesearch returns a single show object rather than an array, so the image is
                // read from the top level of the response.
                String tvmazeUrl = System.getProperty("thaki.tvmaze.url", "https://api.tvmaze.com") + "/singlesearch/shows?q=" + encodedTitle;
                HttpURLConnection conn = (HttpURLConnection) new URL(tvmazeUrl).openConnection();
                conn.setConnectTimeout(4000);
                conn.setReadTimeout(4000);
                if (conn.getResponseCode() == 200) {
                    InputStream stream = conn.getInputStream();
                    stream.getClass();
                    Reader reader = new InputStreamReader(stream, TextCharsets.DEFAULT);
                    BufferedReader bufferedReader = new BufferedReader(reader, 8192);
                    String responseData;
                    try {
                        responseData = ReaderUtils.readText(bufferedReader);
                    } catch (Throwable readError) {
                        CloseUtils.closeFinally(bufferedReader, readError);
                        throw readError;
                    }
                    bufferedReader.close();
                    JsonObject responseJson = JsonParser.parseString(responseData).getAsJsonObject();
                    JsonObject imageObj = responseJson.getAsJsonObject("image");
                    if (imageObj != null) {
                        JsonElement originalElem = imageObj.get("original");
                        // The original-size image is preferred; medium is used only when the
                        // original key is absent.
                        String tvmazePosterUrl = originalElem != null ? originalElem.getAsString() : null;
                        if (tvmazePosterUrl == null) {
                            JsonElement mediumElem = imageObj.get("medium");
                            tvmazePosterUrl = mediumElem != null ? mediumElem.getAsString() : null;
                        }
                        if (tvmazePosterUrl != null && tvmazePosterUrl.length() != 0) {
                            repository.preferencesManager.saveFallbackPosterUrl(cleanTitle, mode, tvmazePosterUrl, cacheGeneration);
                            return tvmazePosterUrl;
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("ContentRepository", "TVmaze fetch failed for '" + cleanTitle + "'", e);
            }

            // 3. Try iTunes search
            try {
                // Up to five results are requested, and the loop below takes the first one with a
                // non-empty artworkUrl100.
                String itunesUrl = System.getProperty("thaki.itunes.url", "https://itunes.apple.com") + "/search?term=" + encodedTitle + "&limit=5";
                HttpURLConnection conn = (HttpURLConnection) new URL(itunesUrl).openConnection();
                conn.setConnectTimeout(4000);
                conn.setReadTimeout(4000);
                if (conn.getResponseCode() == 200) {
                    InputStream stream = conn.getInputStream();
                    stream.getClass();
                    Reader reader = new InputStreamReader(stream, TextCharsets.DEFAULT);
                    BufferedReader bufferedReader = new BufferedReader(reader, 8192);
                    String responseData;
                    try {
                        responseData = ReaderUtils.readText(bufferedReader);
                    } catch (Throwable readError) {
                        CloseUtils.closeFinally(bufferedReader, readError);
                        throw readError;
                    }
                    bufferedReader.close();
                    JsonObject responseJson = JsonParser.parseString(responseData).getAsJsonObject();
                    JsonArray resultsArray = responseJson.getAsJsonArray("results");
                    if (resultsArray != null && resultsArray.size() > 0) {
                        int count = resultsArray.size();
                        for (int i = 0; i < count; i++) {
                            JsonObject item = resultsArray.get(i).getAsJsonObject();
                            JsonElement artElem = item.get("artworkUrl100");
                            String artUrl = artElem != null ? artElem.getAsString() : null;
                            if (artUrl != null && artUrl.length() != 0) {
                                // Request the 500x500 artwork instead of the 100x100 one
                                String highResUrl = StringEdits.replace(artUrl, "100x100bb", "500x500bb");
                                repository.preferencesManager.saveFallbackPosterUrl(cleanTitle, mode, highResUrl, cacheGeneration);
                                return highResUrl;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("ContentRepository", "iTunes fetch failed for '" + cleanTitle + "'", e);
            }

            // Remember that no poster was found
            repository.preferencesManager.saveFallbackPosterUrl(cleanTitle, mode, "none", cacheGeneration);
            // This point is reached when every service failed or found nothing. Failures caused by
            // exceptions are stored as "none" just like a real miss.
            return null;
        } else {
            String poster = cachedUrl;
            // The stored "none" marker turns back into null, the same result a failed lookup
            // gives.
            if (poster.equals("none")) {
                return null;
            }

            return poster;
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown
        // unchanged. The RuntimeException return type only lets callers write throw at the call
        // site.
        throw (T) thrown;
    }
}
