package categories

/** What the categories row sends to [CategoriesViewModel.process]. */
sealed interface CategoriesEvent {
    object updateFirstList : CategoriesEvent
    object updateSecondList : CategoriesEvent

    /** Loads the categories from the backend. */
    object GetCategories : CategoriesEvent
}
