// Stand-in backend (see StandInBackend): the endpoints of one area of the app.
package backend;

class FamilyApi {

    static void install(final StandInBackend b) {
    }
}
