// Stand-in for the app's video download server (not served by any registry here): a small HTTP server on
// 127.0.0.1 that serves the files of a local folder, for plain "/<name>" requests and for proxy-style
// "http://<any host>/<name>" requests; nothing is fetched.
//
// Run: java stubs/server/de/cybedex/videoserver/VideoServer.java <port> <folder>   (Ctrl-C ends it)
// Tests: VideoServer server = new VideoServer(0, folder); server.start(); server.getPort(); server.stop();
package de.cybedex.videoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class VideoServer {
    private final int _requestedPort;
    private final File _folder;
    private HttpServer _server;
    private ExecutorService _executor;

    /** @param port the port to listen on, 0 for a free one. */
    public VideoServer(int port, File folder) {
        _requestedPort = port;
        _folder = folder;
    }

    public synchronized void start() throws IOException {
        if (_server != null) {
            return;
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), _requestedPort), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleRequest(exchange);
            }
        });
        _executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "video-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(_executor);
        server.start();
        _server = server;
    }

    /** The bound port after start(), else the requested one. */
    public synchronized int getPort() {
        return _server != null ? _server.getAddress().getPort() : _requestedPort;
    }

    public synchronized void stop() {
        if (_server == null) {
            return;
        }
        _server.stop(0);
        _executor.shutdownNow();
        _server = null;
        _executor = null;
    }

    private void handleRequest(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            boolean head = "HEAD".equalsIgnoreCase(method);
            if (!head && !"GET".equalsIgnoreCase(method)) {
                exchange.getResponseHeaders().set("Allow", "GET, HEAD");
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            File file = resolve(exchange.getRequestURI().getRawPath());
            if (file == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            long length = file.length();
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            if (head) {
                exchange.getResponseHeaders().set("Content-Length", Long.toString(length));
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            InputStream in;
            try {
                in = Files.newInputStream(file.toPath());
            } catch (IOException e) {
                exchange.getResponseHeaders().remove("Content-Type");
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            try {
                // A length of 0 would mean chunked to HttpServer, so an empty file is sent with -1 (no body).
                exchange.sendResponseHeaders(200, length > 0 ? length : -1);
                OutputStream out = exchange.getResponseBody();
                byte[] buffer = new byte[64 * 1024];
                long left = length;
                int read;
                while (left > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                    out.write(buffer, 0, read);
                    left -= read;
                }
                out.close();
            } finally {
                in.close();
            }
        } finally {
            exchange.close();
        }
    }

    /** The file named by the last segment of the path, or null when missing or not a plain name. */
    private File resolve(String rawPath) {
        if (rawPath == null || rawPath.isEmpty() || rawPath.endsWith("/")) {
            return null;
        }
        String[] rawSegments = rawPath.split("/");
        for (String segment : rawSegments) {
            if (segment.equals("..")) {
                return null;
            }
        }
        String name;
        try {
            name = URLDecoder.decode(rawSegments[rawSegments.length - 1].replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
        if (name.isEmpty() || name.contains("..") || name.contains("/") || name.contains("\\")
                || name.indexOf('\0') >= 0) {
            return null;
        }
        File file = new File(_folder, name);
        if (!file.isFile()) {
            return null;
        }
        return file;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: java VideoServer.java <port> <folder>");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        File folder = new File(args[1]).getAbsoluteFile();
        if (!folder.isDirectory()) {
            System.err.println("not a folder: " + folder);
            System.exit(2);
        }
        final VideoServer server = new VideoServer(port, folder);
        server.start();
        System.out.println("serving " + folder + " on 127.0.0.1:" + server.getPort());
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                server.stop();
            }
        }));
        new CountDownLatch(1).await();
    }
}
