/*
 * Lets repository code use app.inquiry.flow.UserInfoRepository under the name AppRepository.
 */
package repository

typealias AppRepository = app.inquiry.flow.UserInfoRepository
