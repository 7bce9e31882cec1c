/*
 * Gson fills getBaseInfo's dashboard by field name; with getters only, values come from parsing
 * alone. Flags arrive as ints (isTeacher, existMessage, existWork) or as booleans in
 * DashboardFunctionBean. Nested beans carry the room, the current book and the keys under st,
 * ali.oss and wx.open. A nested object missing from the JSON leaves its getter null, so a chain
 * such as getSysConfig().getSt().getAppKey() must check each step.
 */
package com.valnevex.platform.bean;

import com.valnevex.platform.bean.books.BookInfoJson;

/**
 * Answer of getBaseInfo: the dashboard of the signed-in user.
 */
public class BaseInfoJson {
    private String status;
    private String name_en;
    private String res;
    private int schoolId;
    private String schoolIcon;

    /**
     * 1 for a teacher
     */
    private int isTeacher;
    /**
     * Declared as ints like isTeacher, so a JSON true or false in these slots makes the parse
     * fail.
     */
    private int existMessage;
    private int existWork;
    /**
     * Parsed with BookInfoJson's fields; it is null when the JSON omits the key or gives null.
     */
    private BookInfoJson currentBook;
    private RoomBean room;
    private SysConfigBean sysConfig;
    private DashboardFunctionBean dashboardFunction;

    public String getStatus() {
        return status;
    }

    public String getName_en() {
        return name_en;
    }

    public String getRes() {
        return res;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getSchoolIcon() {
        return schoolIcon;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public int getExistMessage() {
        return existMessage;
    }

    public int getExistWork() {
        return existWork;
    }

    public BookInfoJson getCurrentBook() {
        return currentBook;
    }

    public RoomBean getRoom() {
        return room;
    }

    public SysConfigBean getSysConfig() {
        return sysConfig;
    }

    public DashboardFunctionBean getDashboardFunction() {
        return dashboardFunction;
    }

    public static class RoomBean {
        private int roomId;
        private String roomName;

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }
    }

    public static class SysConfigBean {

        /**
         * speech engine keys
         */
        private StBean st;
        private AliBean ali;
        private WxBean wx;

        public StBean getSt() {
            return st;
        }

        public AliBean getAli() {
            return ali;
        }

        public WxBean getWx() {
            return wx;
        }

        public static class StBean {
            private String appKey;
            private String secretKey;

            public String getAppKey() {
                return appKey;
            }

            public String getSecretKey() {
                return secretKey;
            }
        }

        public static class AliBean {
            private OssBean oss;

            public OssBean getOss() {
                return oss;
            }

            public static class OssBean {
                private String access_key;
                private String key_secret;
                private String endpoint;
                private String bucket;

                public String getAccess_key() {
                    return access_key;
                }

                public String getKey_secret() {
                    return key_secret;
                }

                public String getEndpoint() {
                    return endpoint;
                }

                public String getBucket() {
                    return bucket;
                }
            }
        }

        public static class WxBean {
            private OpenBean open;

            public OpenBean getOpen() {
                return open;
            }

            public static class OpenBean {
                private String app_id;

                public String getApp_id() {
                    return app_id;
                }
            }
        }
    }

    public static class DashboardFunctionBean {
        /**
         * Each flag defaults to false when its key is absent, so a missing flag reads as off.
         */
        private boolean func_room;
        private boolean func_task;
        private boolean func_more;
        private boolean func_reading;
        private boolean func_share;

        public boolean isFunc_room() {
            return func_room;
        }

        public boolean isFunc_task() {
            return func_task;
        }

        public boolean isFunc_more() {
            return func_more;
        }

        public boolean isFunc_reading() {
            return func_reading;
        }

        public boolean isFunc_share() {
            return func_share;
        }
    }
}
