/*
 * UserRepository resolves to app.inquiry.flow.SearchHistoryStore and adds no members.
 */
package repository

typealias UserRepository = app.inquiry.flow.SearchHistoryStore
