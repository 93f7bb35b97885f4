package app.dispatch2

/** A screen's handle on one data source; callers read [value] as the data source they need. */
class LoginApi(val value: Any?)
