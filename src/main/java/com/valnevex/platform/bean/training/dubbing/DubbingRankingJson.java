/*
 * Holds a dubbing ranking result: a status string, the activity it belongs to (typed as
 * DubbingJson.DubbingListBean) and a list of RankingBean entries. Every type has only accessor
 * pairs and no logic. RankingBean is an inner class, so each entry keeps a reference to the
 * DubbingRankingJson it was created from. When Java serialization is used, that enclosing object
 * is written along with the entry.
 */
package com.valnevex.platform.bean.training.dubbing;

import java.io.Serializable;
import java.util.List;

public class DubbingRankingJson implements Serializable {

    private String status;
    private DubbingJson.DubbingListBean activity;
    /**
     * Nothing checks order or size; the list holds entries as given, each carrying its own ranking
     * value, and it is null until set.
     */
    private List<RankingBean> rankingList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RankingBean> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<RankingBean> rankingList) {
        this.rankingList = rankingList;
    }

    public DubbingJson.DubbingListBean getActivity() {
        return activity;
    }

    public void setActivity(DubbingJson.DubbingListBean activity) {
        this.activity = activity;
    }

    public class RankingBean implements Serializable{

        /**
         * ranking, share_id and user_id are ints, so an entry that never had them set reads 0 for
         * each.
         */
        private int ranking;
        private int share_id;
        private int user_id;
        private String share_code;
        private String user_icon;
        private String name_zh;
        private String name_en;
        private String work_path;
        /**
         * like_count is a String, not a number, so callers must parse it before adding or
         * comparing; as text, "12" sorts before "9".
         */
        private String like_count;
        /**
         * Read through getIs_liked; it is false until set.
         */
        private boolean is_liked;

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public int getShare_id() {
            return share_id;
        }

        public void setShare_id(int share_id) {
            this.share_id = share_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getShare_code() {
            return share_code;
        }

        public void setShare_code(String share_code) {
            this.share_code = share_code;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public String getName_zh() {
            return name_zh;
        }

        public void setName_zh(String name_zh) {
            this.name_zh = name_zh;
        }

        public String getName_en() {
            return name_en;
        }

        public void setName_en(String name_en) {
            this.name_en = name_en;
        }

        public String getWork_path() {
            return work_path;
        }

        public void setWork_path(String work_path) {
            this.work_path = work_path;
        }

        public String getLike_count() {
            return like_count;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public boolean getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(boolean is_liked) {
            this.is_liked = is_liked;
        }
    }
}
