/*
 * PreferencesRepository resolves to app.inquiry.flow.FootprintHolder and adds no members.
 */
package repository

typealias PreferencesRepository = app.inquiry.flow.FootprintHolder
