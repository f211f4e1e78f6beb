package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps an {@link SSLSocketFactory} and enables only TLS v1.2 on the SSL sockets it creates.
 */
public final class Tls12SocketFactory extends SSLSocketFactory {

    /**
     * Only TLSv1.2 is enabled. setEnabledProtocols throws IllegalArgumentException if the
     * delegate's sockets do not support it.
     */
    private static final String[] protocols = new String[]{"TLSv1.2"};

    /**
     * Every socket and every cipher-suite list comes from this delegate.
     */
    final SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLSocketFactory base) {
        // base is not checked. A null base fails with NullPointerException on first use.
        this.delegate = base;
    }

    /**
     * Returns the default cipher suites of the delegate factory.
     * @return the list of default cipher suites.
     */
    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    /**
     * Returns the cipher suites supported by the delegate factory.
     * @return an array of supported cipher suites.
     */
    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    /**
     * Returns a socket layered over an existing socket connected to the
     * named host, at the given port. This can be used when
     * tunneling SSL through a proxy or when negotiating the use of SSL
     * over an existing socket.
     * The returned {@code Socket} instance may be an {@code SSLSocket}.
     * @param s the existing socket.
     * @param host the server host name.
     * @param port the server port.
     * @param autoClose close the underlying socket when this socket is closed.
     * @return a new {@code Socket} instance connected to the endpoint.
     * @throws IOException if the {@code Socket} cannot be created due to an I/O error.
     */
    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layered sockets, e.g. those tunnelled through a proxy, get the same restriction.
        return enableTls12(this.delegate.createSocket(s, host, port, autoClose));
    }

    /**
     * Creates a socket and connects it to the specified remote host on the specified remote port.
     * @param host the host name to connect to.
     * @param port the port number.
     * @return the newly created socket.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return enableTls12(this.delegate.createSocket(host, port) );
    }

    /**
     * Creates a socket and connects it to the specified remote host on the specified remote port.
     * The socket will also be bound to the local address and port supplied.
     * @param host the host name to connect to.
     * @param port the port number.
     * @param localHost the local address the socket is bound to.
     * @param localPort the local port the socket is bound to.
     * @return the newly created socket.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls12(this.delegate.createSocket(host, port, localHost, localPort));
    }

    /**
     * Creates a socket and connects it to the specified remote address on the
     * specified remote port.
     * @param address the remote address to connect to.
     * @param port the port number.
     * @return the newly created socket.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        return enableTls12(this.delegate.createSocket(address, port));
    }

    /**
     * Creates a socket and connects it to the specified remote address on
     * the specified remote port. The socket will also be bound to the local
     * address and port supplied.
     * @param host the remote address to connect to.
     * @param port the port number.
     * @param localAddress the local address the socket is bound to.
     * @param localPort the local port the socket is bound to.
     * @return the newly created socket.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public final Socket createSocket(InetAddress host, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return enableTls12(this.delegate.createSocket(host, port, localAddress, localPort));
    }

    /**
     * Sockets that are not SSLSocket are returned unchanged. The restriction takes effect because
     * an SSLSocket's handshake starts only at first I/O or startHandshake, after this call.
     */
    private static Socket enableTls12(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(protocols);
        }
        return socket;
    }
}
