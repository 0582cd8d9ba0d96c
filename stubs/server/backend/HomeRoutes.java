// Part of the backend stand-in (see Backend): the ServiceApi paths of the home jobs.
package backend;

class HomeRoutes {

    static void register(final Backend b) {
    }
}
