/*
 * Gson builds a three-level tree from getLocationInfo: each province holds its cities, and each
 * city holds its areas. Every level has a name and an int code (p_code, c_code, a_code). A list
 * absent from the JSON stays null rather than empty, so code that iterates it must check for null.
 */
package com.valnevex.platform.bean;

import java.util.List;

/**
 * Answer of getLocationInfo: provinces, their cities and areas.
 */
public class GetLocationInfoJson {
    private List<LocationInfoBean> locationInfo;

    public List<LocationInfoBean> getLocationInfo() {
        return locationInfo;
    }

    public static class LocationInfoBean {
        private String name;
        /**
         * The snake_case names match the JSON keys as written; renaming a field breaks its
         * mapping.
         */
        private int p_code;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public int getP_code() {
            return p_code;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public static class CityBean {
            private String name;
            private int c_code;
            private List<AreaBean> area;

            public String getName() {
                return name;
            }

            public int getC_code() {
                return c_code;
            }

            public List<AreaBean> getArea() {
                return area;
            }

            public static class AreaBean {
                private String name;
                private int a_code;

                public String getName() {
                    return name;
                }

                public int getA_code() {
                    return a_code;
                }
            }
        }
    }
}
