/*
 * Wraps a TLS socket factory so that the sockets it creates share an SSLSessionCache and have
 * session tickets turned on. The constructor builds a TLS SSLContext, hooks the cache into it
 * through a reflective install call, and keeps the context's factory as delegate. Every
 * createSocket overload forwards to delegate and passes the new socket through
 * enableSessionTickets, and cipher suite queries go straight to delegate. If building the context
 * fails, delegate falls back to the default factory, which has neither the cache nor this context.
 */
package app.net.tls;

import android.content.Context;
import android.net.SSLSessionCache;

import com.ralviria.recordlib.service.util.LogHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Delegating TLS socket factory that installs an {@link SSLSessionCache} and enables
 * session tickets on created sockets via reflection.
 */
public class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Set by the constructor and read by every override, so replacing it changes which factory
     * creates sockets and reports cipher suites.
     */
    public javax.net.ssl.SSLSocketFactory delegate;

    public TlsSocketFactory(Context context) {
        try {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source make JSSE use its defaults.
            sslContext.init(null, null, null);

            SSLSessionCache cache = new SSLSessionCache(context);
            installSessionCache(cache, sslContext);

            delegate = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Also reached when installSessionCache throws an exception it does not catch, such as
            // SecurityException or IllegalArgumentException; sockets then come without the session
            // cache.
            delegate = (javax.net.ssl.SSLSocketFactory) javax.net.ssl.SSLSocketFactory.getDefault();
        }
    }

    /**
     * Looks up a public install(SSLSessionCache, SSLContext) method on the cache's runtime class
     * and calls it with the cache as both receiver and first argument. A missing, inaccessible or
     * failing method is logged and ignored, and the context is left without the cache.
     */
    public final void installSessionCache(SSLSessionCache cache, SSLContext sslContext) {
        final Class<? extends SSLSessionCache> aClass = cache.getClass();
        Method install = null;
        try {
            install = aClass.getMethod("install", SSLSessionCache.class, SSLContext.class);
            install.invoke(cache, cache, sslContext);
        } catch (NoSuchMethodException e) {
            LogHelper.printStackTrace(e);
        } catch (InvocationTargetException e) {
            LogHelper.printStackTrace(e);
        } catch (IllegalAccessException e) {
            LogHelper.printStackTrace(e);
        }
    }

    /**
     * Calls a public setUseSessionTickets(true), found reflectively on the socket's runtime class.
     * Non-SSL sockets and sockets lacking that method are returned as they are, and caught
     * reflection errors only print a stack trace. The socket passed in is the one returned.
     */
    public final Socket enableSessionTickets(Socket target) {
        if (target instanceof SSLSocket) {
            Class<? extends Socket> aClass = target.getClass();
            try {
                Method setUseSessionTickets = aClass.getMethod("setUseSessionTickets", boolean.class);
                setUseSessionTickets.invoke(target, true);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return target;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layered form over an existing connected socket; autoClose is passed through unchanged.
        return enableSessionTickets(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }


    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableSessionTickets(delegate.createSocket(host, port));
    }


    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableSessionTickets(delegate.createSocket(host, port, localHost, localPort));
    }


    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableSessionTickets(delegate.createSocket(host, port));
    }


    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableSessionTickets(delegate.createSocket(address, port, localAddress, localPort));
    }

}
