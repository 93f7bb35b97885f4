/*
 * Holds one RequestClient in a final field, set once at construction.
 */
package app.client;

import inapp.text.RequestClient;

public final class ClientHolder {
    public final RequestClient client;

    public ClientHolder(RequestClient client){
        this.client = client;
    }
}
