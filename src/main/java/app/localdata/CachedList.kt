package app.localdata

import app.model.Series

/**
 * A cached series list as it is stored, as JSON, in the data store.
 */
data class CachedList(val items: List<Series>)
