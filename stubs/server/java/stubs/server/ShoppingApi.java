// Part of the stand-in for the app's server (see ShopServer): the endpoints of one part of the app.
package stubs.server;

import org.json.JSONObject;

import static stubs.server.Store.*;

class ShoppingApi {

    static void install(ShopServer server) {
        Store store = server.store;
    }
}
