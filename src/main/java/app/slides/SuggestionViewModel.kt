/*
 * Declares an empty ViewModel with no state or behaviour of its own.
 */
package app.slides

import androidx.lifecycle.ViewModel

class SuggestionViewModel : ViewModel()
