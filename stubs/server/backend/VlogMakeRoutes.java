// Part of the backend stand-in (see Backend): the ServiceApi paths of the jobs that make and manage vlogs.
package backend;

class VlogMakeRoutes {

    static void register(final Backend b) {
    }
}
