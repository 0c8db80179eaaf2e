/*
 * Wraps the answer to a version check in res_data: whether a newer version exists, whether
 * updating is forced, its download address and its version text. res_data is null when unset, so
 * check it before reading the inner fields.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <版本更新类>
 */

public class UpBean {
    private ResDataBean res_data;

    public ResDataBean getRes_data() {
        return res_data;
    }

    /**
     * <版本信息类>
     */
    public static class ResDataBean {
        /**
         * Both booleans read false when unset.
         */
        private boolean has_new;
        private boolean force_update;
        private String url;
        private String version;

        public boolean isHas_new() {
            return has_new;
        }

        public boolean isForce_update() {
            return force_update;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }
    }
}
