// Stand-in for uploadservice-okhttp (not served here): hands each connection to the served HurlStack.
package net.gotev.uploadservice.okhttp;

import net.gotev.uploadservice.http.HttpConnection;
import net.gotev.uploadservice.http.HttpStack;
import net.gotev.uploadservice.http.impl.HurlStack;

import java.io.IOException;

public class OkHttpStack implements HttpStack {
    private final HurlStack delegate = new HurlStack();

    @Override
    public HttpConnection createNewConnection(String method, String url) throws IOException {
        return delegate.createNewConnection(method, url);
    }
}
