// Stand-in backend (see StandInBackend): the endpoints of one area of the app.
package backend;

class AccountApi {

    static void install(final StandInBackend b) {
    }
}
