package account

/** The login data source: [viewmodel.WrapperHolder] holds the LoginApi as `handler`. */
typealias AccountRepository = viewmodel.WrapperHolder
