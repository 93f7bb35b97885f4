package app.ui.settings

/**
 * The settings rows reloaded after a "refresh" result (HomeResultObserver key 1): the same
 * requests the view model makes when it is created.
 */
fun I18nConfigTask(viewModel: I18nConfigViewModel) {
    viewModel.loadInitialConfig()
}
