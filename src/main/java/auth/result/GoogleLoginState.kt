/*
 * Declares the Google login state hierarchy and its idle, nothing-yet case.
 */
package auth.result

/**
 * The Google sign-in's state on the login screen: nothing yet, failed with a message, or signed in
 * ([SuccessResult]).
 */
sealed class GoogleLoginState

object UiStateIdle : GoogleLoginState()
