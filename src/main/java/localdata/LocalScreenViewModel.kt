package localdata

/** The login data source behind a screen's local session store. */
typealias LocalScreenViewModel = viewmodel.WrapperHolder
