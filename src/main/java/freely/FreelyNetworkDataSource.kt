package freely

import app.api.ImSessionApi
import app.data.BaseDataSource

/** The chat-session data source: the ImSessionApi ("freely" endpoints). */
class FreelyNetworkDataSource(val api: ImSessionApi) : BaseDataSource()
