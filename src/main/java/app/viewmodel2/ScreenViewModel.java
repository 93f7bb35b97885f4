/*
 * Keeps only the ProductApi passed to its constructor, in owner.
 */
package app.viewmodel2;

import app.api.ProductApi;


public final class ScreenViewModel {
    public final ProductApi owner;

    public ScreenViewModel(ProductApi productApi) {
        this.owner = productApi;
    }
}
