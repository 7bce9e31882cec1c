/*
 * Holds one activity record: identifying and title strings at the top level, and a
 * CoverContentBean that groups two audio sources, origin and backingTrack, each with an audio and
 * an lrc string. The classes only store and return values. Nothing links the two tracks or checks
 * their fields, so either nested bean may be null.
 */
package com.valnevex.platform.bean.training;

public class CoveringJson {

    private String activityId;
    private String type;
    private String title;
    private String titleZh;
    private String titleAudio;
    private String image;
    private String addition;
    /**
     * Only this field is capitalised, so its accessors are getCoverContent and setCoverContent.
     */
    private CoverContentBean CoverContent;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitleZh() {
        return titleZh;
    }

    /**
     * Stores its argument in titleZh only; despite the parameter name, title is left unchanged.
     */
    public void setTitleZh(String title) {
        this.titleZh = title;
    }
    public String getTitleAudio() {
        return titleAudio;
    }

    /**
     * Likewise stores into titleAudio, not title.
     */
    public void setTitleAudio(String title) {
        this.titleAudio = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public CoverContentBean getCoverContent() {
        return CoverContent;
    }

    public void setCoverContent(CoverContentBean CoverContent) {
        this.CoverContent = CoverContent;
    }

    /**
     * Both members start null. getOrigin and getBackingTrack return the stored objects themselves,
     * so changes made through them show up in this bean.
     */
    public static class CoverContentBean {

        private OriginBean origin;
        private BackingTrackBean backingTrack;

        public OriginBean getOrigin() {
            return origin;
        }

        public void setOrigin(OriginBean origin) {
            this.origin = origin;
        }

        public BackingTrackBean getBackingTrack() {
            return backingTrack;
        }

        public void setBackingTrack(BackingTrackBean backingTrack) {
            this.backingTrack = backingTrack;
        }

        /**
         * Holds only audio and lrc, so code that reads both tracks must not expect format or rate
         * values on the origin.
         */
        public static class OriginBean {

            private String audio;
            private String lrc;

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getLrc() {
                return lrc;
            }

            public void setLrc(String lrc) {
                this.lrc = lrc;
            }
        }

        /**
         * Adds format and three int fields to the audio and lrc pair that OriginBean also has. The
         * ints read 0 until set, so a 0 cannot be told apart from a missing value.
         */
        public static class BackingTrackBean {

            private String format;
            private String audio;
            private String lrc;
            /**
             * The ints are stored as given, with no range check and no unit attached here.
             */
            private int sample_rate;
            private int bit_depth;
            private int bit_rate;

            public String getFormat() {
                return format;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getLrc() {
                return lrc;
            }

            public void setLrc(String lrc) {
                this.lrc = lrc;
            }

            public int getSample_rate() {
                return sample_rate;
            }

            public void setSample_rate(int sample_rate) {
                this.sample_rate = sample_rate;
            }

            public int getBit_depth() {
                return bit_depth;
            }

            public void setBit_depth(int bit_depth) {
                this.bit_depth = bit_depth;
            }

            public int getBit_rate() {
                return bit_rate;
            }

            public void setBit_rate(int bit_rate) {
                this.bit_rate = bit_rate;
            }
        }
    }
}
