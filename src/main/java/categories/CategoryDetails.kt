package categories

/** One category of the home feed's categories row: its slug as id, its name and its image path. */
data class CategoryDetails(val id: String, val name: String, val image: String)
