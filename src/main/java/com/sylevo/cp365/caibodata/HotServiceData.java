/*
 * Holds the list of hot services, each with a first and a second service code, a name and a
 * description.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

public class HotServiceData extends BaseData {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One hot service; passed to the appointment screens as the extra "entity".
     */
    public static class DataEntity implements Serializable {
        /**
         * Serializable lets an entry travel as an Intent extra; every field added here must be
         * serializable too, as String is.
         */
        private String firSvCode;
        private String scdSvCode;
        private String serviceName;
        private String descrip;

        public String getFirSvCode() {
            return firSvCode;
        }

        public String getScdSvCode() {
            return scdSvCode;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getDescrip() {
            return descrip;
        }
    }
}
