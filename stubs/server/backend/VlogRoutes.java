// Part of the backend stand-in (see Backend): the ServiceApi paths of the jobs that watch vlogs.
package backend;

class VlogRoutes {

    static void register(final Backend b) {
    }
}
