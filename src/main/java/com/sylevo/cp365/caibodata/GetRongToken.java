/*
 * Carries a token string that the server sends under result.rl_token rather than under data.
 */
package com.sylevo.cp365.caibodata;

public class GetRongToken extends BaseData {
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private String rl_token;

        public String getRl_token() {
            return rl_token;
        }
    }
}
