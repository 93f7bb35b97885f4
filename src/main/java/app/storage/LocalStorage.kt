package app.storage

/** The same store as [MmkvStore]. */
typealias LocalStorage = MmkvStore
