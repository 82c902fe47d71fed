package comingsoon

/** What the coming-soon row sends to [ComingSoonViewModel.process]; the row sends none yet. */
sealed interface ComingSoonEvent
