package unnamed

// The catalogue repository under the name the ui files import (unnamed.ContentRepository) and use
// unqualified in this package.
typealias ContentRepository = com.oblelix.tv.data.repository.ContentRepository
