/*
 * First checks, under the call's lock, that the call still accepts exchanges and has no request or
 * response body open. It then gets a healthy connection and a codec from the call's finder and
 * records the new exchange on the call. Finally it marks both bodies open and proceeds with a
 * chain copy that carries the exchange.
 */
package network.interceptors;

import java.io.IOException;

import http.ExchangeCodec;
import http.RealInterceptorChain;

import httpclient.HttpClient;
import httpclient.Interceptor;
import httpclient.Response;

import kotlin.jvm.internal.Intrinsics;

/**
 * 호출에 대한 교환(exchange)을 만들어 대상 서버로의 커넥션을 연 뒤, 다음 인터셉터로 진행합니다.
 */
public final class ConnectInterceptor implements Interceptor {
    /**
     * Single shared instance; the class keeps no state of its own.
     */
    public static final ConnectInterceptor INSTANCE = new ConnectInterceptor();

    @Override
    public final Response intercept(RealInterceptorChain chain) {
        try {
            RealCall realCall = chain.call;
            synchronized (realCall) {
                if (!realCall.expectMoreExchanges) {
                    throw new IllegalStateException("released");
                }
                if (realCall.responseBodyOpen) {
                    throw new IllegalStateException("Check failed.");
                }
                if (realCall.requestBodyOpen) {
                    throw new IllegalStateException("Check failed.");
                }
            }
            ExchangeFinder finder = realCall.finder;
            Intrinsics.checkNotNull(finder);
            HttpClient client = realCall.client;
            Intrinsics.checkNotNullParameter(client, "client");
            // Extensive health checks are requested for every method except GET, so a POST gets
            // the stronger check and a GET does not.
            boolean doExtensiveHealthChecks = !Intrinsics.areEqual(chain.request.method, "GET");
            ExchangeCodec codec;
            try {
                codec = finder.findHealthyConnection(
                    chain.connectTimeoutMillis, chain.readTimeoutMillis, chain.writeTimeoutMillis,
                    client.pingIntervalMillis, client.retryOnConnectionFailure, doExtensiveHealthChecks
                ).newCodec(client, chain);
            } catch (RouteException e) {
                // Each failure is recorded on the finder before it is rethrown, and a plain
                // IOException is wrapped in RouteException, so callers see one exception type for
                // connect failures.
                finder.trackFailure(e.lastConnectException);
                throw e;
            } catch (IOException e) {
                finder.trackFailure(e);
                throw new RouteException(e);
            }
            Exchange exchange = new Exchange(realCall, realCall.eventListener, finder, codec);
            realCall.interceptorScopedExchange = exchange;
            realCall.exchange = exchange;
            // Both body flags are set under the same lock as the checks above, so a second connect
            // on this call while they stay set fails those checks.
            synchronized (realCall) {
                realCall.requestBodyOpen = true;
                realCall.responseBodyOpen = true;
            }
            // Cancellation is checked only after the exchange is recorded, so a canceled call
            // still holds its exchange when IOException("Canceled") is thrown.
            if (realCall.canceled) {
                throw new IOException("Canceled");
            }
            return RealInterceptorChain.copy$default(chain, 0, exchange, null, 61).proceed(chain.request);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
