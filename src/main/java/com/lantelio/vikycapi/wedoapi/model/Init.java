/*
 * Defines the init body, a single stan string, and its reply, which extends WedoApiRes with a uuid
 * and a captcha string.
 */
package com.lantelio.vikycapi.wedoapi.model;

public interface Init {
    class Req {
        private String stan;

        public Req(String stan) {
            this.stan = stan;
        }
    }

    class Res extends WedoApiRes {
        private String uuid;
        private String captcha;

        public String getUuid() {
            return uuid;
        }

        public String getCaptcha() {
            return captcha;
        }
    }
}
