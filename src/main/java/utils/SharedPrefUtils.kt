package utils

/** The same store as [app.storage.MmkvStore]. */
typealias SharedPrefUtils = app.storage.MmkvStore
