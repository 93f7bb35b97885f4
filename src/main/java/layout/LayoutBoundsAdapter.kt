package layout

import address.AddressNetworkDataSource
import android.graphics.Region
import android.view.View
import android.view.ViewGroup
import order.OrderNetworkDataSource

class LayoutBoundsAdapter {

    /**
     * Holds whichever constructor argument was given. The parent methods cast it to
     * LifecycleBusiness and throw for any other kind.
     */
    val view: Any?

    constructor(viewHolder: Any?) {
        view = viewHolder
    }

    constructor(addressNetworkDataSource: AddressNetworkDataSource) {
        view = addressNetworkDataSource
    }

    constructor(orderNetworkDataSource: OrderNetworkDataSource) {
        view = orderNetworkDataSource
    }

    constructor() {
        view = Region()
    }
}
