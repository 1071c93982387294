package unnamed

// The catalogue repository under the names the recovered code uses: unqualified in this package
// and imported as unnamed.ContentRepository by the ui files; yv0 is its R8 name.
typealias ContentRepository = com.oblelix.tv.data.repository.ContentRepository
typealias yv0 = com.oblelix.tv.data.repository.ContentRepository
