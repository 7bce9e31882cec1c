/*
 * Holds the data of one dubbing activity as plain fields with getter and setter pairs and no other
 * logic. The top level keeps text and media strings plus a CoverContent, which in turn holds an
 * Origin and a BackingTrack. Origin, CoverContent and BackingTrack are inner (non-static) classes,
 * so Java code creating one needs an enclosing DubbingDataJson, as in outer.new CoverContent(). No
 * value is validated, so each field holds exactly what was last set, or null (or 0) if never set.
 */
package com.valnevex.platform.bean.training.dubbing;

public class DubbingDataJson {
    private String activityId;
    private String type;
    private String title;
    private String titleZh;
    private String titleAudio;
    private String image;
    private String addition;
    /**
     * The field is spelled CoverContent, the same as the nested type; Java tells the two apart by
     * context. The accessor pair exposes it as coverContent, so a mapping that goes by field name
     * sees CoverContent while one that goes by accessor sees coverContent.
     */
    private CoverContent CoverContent;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
    public String getActivityId() {
        return this.activityId;
    }

    public void setType(String type) {
        this.type = type;
    }
    public String getType() {
        return this.type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return this.title;
    }

    public void setTitleZh(String titleZh) {
        this.titleZh = titleZh;
    }
    public String getTitleZh() {
        return this.titleZh;
    }

    public void setTitleAudio(String titleAudio) {
        this.titleAudio = titleAudio;
    }
    public String getTitleAudio() {
        return this.titleAudio;
    }

    public void setImage(String image) {
        this.image = image;
    }
    public String getImage() {
        return this.image;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }
    public String getAddition() {
        return this.addition;
    }

    public void setCoverContent(CoverContent coverContent) {
        this.CoverContent = coverContent;
    }
    public CoverContent getCoverContent() {
        return this.CoverContent;
    }

    /**
     * Groups three media references (video, vtt, img) as strings; no format or path check is made,
     * so empty or null values pass through as given.
     */
    public class Origin {

        private String video;
        private String vtt;
        private String img;
        public void setVideo(String video) {
            this.video = video;
        }
        public String getVideo() {
            return this.video;
        }

        public void setVtt(String vtt) {
            this.vtt = vtt;
        }
        public String getVtt() {
            return this.vtt;
        }

        public void setImg(String img) {
            this.img = img;
        }
        public String getImg() {
            return this.img;
        }

    }

    /**
     * Pairs an Origin with a BackingTrack; either may be null until set, and the getters then
     * return null.
     */
    public class CoverContent {

        private Origin origin;
        private BackingTrack backingTrack;
        public void setOrigin(Origin origin) {
            this.origin = origin;
        }
        public Origin getOrigin() {
            return this.origin;
        }

        public void setBackingTrack(BackingTrack backingTrack) {
            this.backingTrack = backingTrack;
        }
        public BackingTrack getBackingTrack() {
            return this.backingTrack;
        }

    }

    /**
     * Shares video and vtt with Origin but has no img, and adds three int audio properties.
     */
    public class BackingTrack {
        private String video;

        private String vtt;

        /**
         * Being primitives, these read 0 when never set, so 0 cannot be told apart from a missing
         * value. Their underscores are kept in the accessor names (getSample_rate and so on),
         * which gives bean property names sample_rate, bit_depth and bit_rate.
         */
        private int sample_rate;
        private int bit_depth;
        private int bit_rate;

        public void setVideo(String video) {
            this.video = video;
        }
        public String getVideo() {
            return this.video;
        }

        public void setVtt(String vtt) {
            this.vtt = vtt;
        }
        public String getVtt() {
            return this.vtt;
        }

        public void setSample_rate(int sample_rate) {
            this.sample_rate = sample_rate;
        }
        public int getSample_rate() {
            return this.sample_rate;
        }

        public void setBit_depth(int bit_depth) {
            this.bit_depth = bit_depth;
        }
        public int getBit_depth() {
            return this.bit_depth;
        }

        public void setBit_rate(int bit_rate) {
            this.bit_rate = bit_rate;
        }
        public int getBit_rate() {
            return this.bit_rate;
        }

    }
}
