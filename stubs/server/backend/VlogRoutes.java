// Part of the backend stand-in (see Backend): the ServiceApi paths of the vlog jobs.
package backend;

class VlogRoutes {

    static void register(final Backend b) {
    }
}
