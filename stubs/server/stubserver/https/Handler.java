// Stand-in route for https URLs, taken by the JDK under -Djava.protocol.handler.pkgs=stubserver:
// it opens each one as http on the local StubServer, path kept, so the settings host is reached here.
package stubserver.https;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import stubserver.StubServer;

public class Handler extends URLStreamHandler {
    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        return new URL("http", "127.0.0.1", StubServer.PORT, url.getFile()).openConnection();
    }
}
