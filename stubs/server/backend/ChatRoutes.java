// Part of the backend stand-in (see Backend): the ServiceApi paths of the chat jobs.
package backend;

class ChatRoutes {

    static void register(final Backend b) {
    }
}
