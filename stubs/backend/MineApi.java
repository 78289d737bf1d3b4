// Stand-in backend (see StandInBackend): the endpoints of one area of the app.
package backend;

class MineApi {

    static void install(final StandInBackend b) {
    }
}
