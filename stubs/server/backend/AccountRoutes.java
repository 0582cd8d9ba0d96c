// Part of the backend stand-in (see Backend): the ServiceApi paths of the account jobs.
package backend;

class AccountRoutes {

    static void register(final Backend b) {
    }
}
