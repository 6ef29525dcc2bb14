/*
 * Carries the number string under data.serverNum from a save-call answer.
 */
package com.sylevo.cp365.caibodata;

public class SaveCallData extends BaseData {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String serverNum;

        public String getServerNum() {
            return serverNum;
        }
    }
}
