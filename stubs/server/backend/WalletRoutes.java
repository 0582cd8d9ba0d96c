// Part of the backend stand-in (see Backend): the ServiceApi paths of the wallet and my-profile jobs.
package backend;

class WalletRoutes {

    static void register(final Backend b) {
    }
}
