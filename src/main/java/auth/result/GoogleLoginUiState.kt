package auth.result

/**
 * The Google sign-in UI event of LoginViewModel: idle until a sign-in fails ([ErrorResult]) or
 * succeeds ([SuccessResult]).
 */
sealed class GoogleLoginUiState

object UiStateIdle : GoogleLoginUiState()
