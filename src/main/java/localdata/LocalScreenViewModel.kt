package localdata

/** The product data source behind a screen's local session store. */
typealias LocalScreenViewModel = app.viewmodel2.ScreenViewModel
