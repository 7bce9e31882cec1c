/*
 * Describes a release as a status plus one nested NewestBean, reachable only through getter and
 * setter pairs over private fields. NewestBean carries an id, a type and two time values as ints,
 * alongside version strings, a description and an access path. The pairs do no checking or
 * conversion, so any field never set keeps its Java default: null for strings and 0 for ints.
 */
package com.valnevex.platform.bean;

public class UpgradeInfoJson {

    private String status;
    /**
     * Stays null until setNewest is called, and getNewest returns it unchanged, so callers must
     * handle a missing NewestBean.
     */
    private NewestBean newest;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public NewestBean getNewest() {
        return newest;
    }

    public void setNewest(NewestBean newest) {
        this.newest = newest;
    }

    public static class NewestBean {

        private int publishId;
        private int type;
        private String version;
        private int publishAt;
        private int availableAt;
        private String versionDescription;
        private String updateSupportVersion;
        private String usageSupportVersion;
        private String accessPath;

        public int getPublishId() {
            return publishId;
        }

        public void setPublishId(int publishId) {
            this.publishId = publishId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getPublishAt() {
            return publishAt;
        }

        public void setPublishAt(int publishAt) {
            this.publishAt = publishAt;
        }

        public int getAvailableAt() {
            return availableAt;
        }

        public void setAvailableAt(int availableAt) {
            this.availableAt = availableAt;
        }

        /**
         * This pair reads and writes versionDescription, so code that goes through accessors sees
         * the property as description, while code that goes by field name sees versionDescription.
         */
        public String getDescription() {
            return versionDescription;
        }

        public void setDescription(String versionDescription) {
            this.versionDescription = versionDescription;
        }

        public String getUpdateSupportVersion() {
            return updateSupportVersion;
        }

        public void setUpdateSupportVersion(String updateSupportVersion) {
            this.updateSupportVersion = updateSupportVersion;
        }

        public String getUsageSupportVersion() {
            return usageSupportVersion;
        }

        public void setUsageSupportVersion(String usageSupportVersion) {
            this.usageSupportVersion = usageSupportVersion;
        }

        public String getAccessPath() {
            return accessPath;
        }

        public void setAccessPath(String accessPath) {
            this.accessPath = accessPath;
        }
    }
}
