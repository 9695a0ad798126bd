/*
 * Sends Box API requests through one Apache HttpClient and wraps each HTTP response for later
 * checking. The client is built once in a constructor, either over its own thread-safe connection
 * pool or over the pool supplied by ConnectionMonitor, and every execute call then shares it.
 * execute asks the request to build its HttpUriRequest, runs it, turns any exception from the HTTP
 * call into BoxRestException, and attaches the response code that the request expects.
 */
package com.box.restclientv2;

import com.box.boxjavalibv2.ConnectionMonitor;
import com.box.boxjavalibv2.exceptions.AuthFatalFailureException;
import com.box.restclientv2.exceptions.BoxRestException;
import com.box.restclientv2.interfaces.IBoxRESTClient;
import com.box.restclientv2.interfaces.IBoxRequest;
import com.box.restclientv2.interfaces.IBoxResponse;
import com.box.restclientv2.responses.DefaultBoxResponse;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;

/**
 * Basic Box RESTful client.
 * 
 */
public class BoxBasicRestClient implements IBoxRESTClient {

    /**
     * Assigned only in a constructor and never replaced, so every execute call on this object goes
     * through the same client and pool.
     */
    private final DefaultHttpClient mHttpClient;

    /**
     * @return Internal DefaultHttpClient object reference
     */
    public HttpClient getRawHttpClient() {
        // Returns the live client, so changing its settings affects every later execute call.
        return mHttpClient;
    }

    public BoxBasicRestClient() {
        BasicHttpParams params = new BasicHttpParams();
        // The pool allows 5000 connections in total but only 100 per route, so a single host gets
        // at most 100 connections at once.
        ConnManagerParams.setMaxTotalConnections(params, 5000);
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRoute() {
            @Override
            public int getMaxForRoute(HttpRoute route) {
                return 100;
            }
        });

        // Plain http uses port 80 and https uses port 443 with the default SSL socket factory.
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        // The thread-safe manager lets several threads run execute at the same time over the
        // shared pool.
        ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);

        mHttpClient = new DefaultHttpClient(cm, params);
    }

    /**
     * Creates a client that uses the shared connection manager of ConnectionMonitor.
     * 
     * @param maxConnection
     * @param maxConnectionPerRoute
     * @param cleanUpTimePeriod
     * @param idleTimeout
     */
    public BoxBasicRestClient(int maxConnection, int maxConnectionPerRoute, long cleanUpTimePeriod, long idleTimeout) {
        // These static settings are applied before the connection manager is fetched. Because they
        // live on ConnectionMonitor, they are shared with any other client that uses it.
        ConnectionMonitor.setIdleTimeThreshold(idleTimeout);
        ConnectionMonitor.setMaxConnection(maxConnection);
        ConnectionMonitor.setMaxConnectionPerRoute(maxConnectionPerRoute);
        ConnectionMonitor.setTimePeriodCleanUpIdleConnection(cleanUpTimePeriod);
        ClientConnectionManager cm = ConnectionMonitor.getConnectionManagerInstance();
        mHttpClient = new DefaultHttpClient(cm, ConnectionMonitor.getHttpParams());
    }

    @Override
    public IBoxResponse execute(IBoxRequest request) throws BoxRestException, AuthFatalFailureException {
        // prepareRequest runs outside the try block, so anything it throws is not wrapped in
        // BoxRestException.
        HttpUriRequest uri = request.prepareRequest();
        HttpResponse response = null;
        try {
            response = getRawHttpClient().execute(uri);
        } catch (Exception e) {
            // Every failure of the HTTP call, checked or runtime, becomes a BoxRestException that
            // keeps the cause.
            throw new BoxRestException(e);
        }
        DefaultBoxResponse rsp = new DefaultBoxResponse(response);
        // The status code is not checked here; the response only records the code the request
        // expects, for checking when it is read.
        rsp.setExpectedResponseCode(request.getExpectedResponseCode());
        return rsp;
    }

}
