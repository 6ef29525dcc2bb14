/*
 * Stand-in for Rong Cloud's IM client library (io.rong.imlib.RongIMClient), which can't be had here:
 * only the connection callback and its error codes that the app uses.
 */
package io.rong.imlib;

public class RongIMClient {

    /**
     * Told how a connect with a token ended.
     */
    public static abstract class ConnectCallback {

        /** The token is not valid; a new one must be fetched. */
        public abstract void onTokenIncorrect();

        /** Connected as the user the token was issued for. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE,
        RC_CONN_ID_REJECT,
        UNKNOWN
    }
}
