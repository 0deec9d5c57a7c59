package app.preview

/**
 * Told the position the user picked in a SelectionAdapter.
 */
typealias TabSelectionUpdater = (Int) -> Unit
