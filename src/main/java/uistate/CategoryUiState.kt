/*
 * CategoryUiState resolves to category.CategoryState, so no conversion happens between them.
 */
package uistate

typealias CategoryUiState = category.CategoryState
