package com.valnevex.platform.ui.study_words;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.WordListJson;

import java.util.HashMap;
import java.util.Map;

/**
 * One word page of the word-bank study (WordsFragment2): the same page as EachWordFragment, but its
 * resources are read from resHead followed by the file name (an address, not an unpacked lesson
 * folder), and it keeps its own recordings and word-list flag, which WordsFragment2 reads.
 */
public class EachWordFragment2 extends EachWordFragment {

    /** Position of a word to the file its recording was written to. */
    public static Map<Integer, String> pathMap = new HashMap<>();

    /**
     * Set by the host when the user jumps to a word through the word list: that page is made
     * while already the current one, so it runs its entrance when its view is created.
     */
    public static boolean isClickWordsList;

    public static EachWordFragment2 newInstance(int language, WordListJson.ContentBean wordBean, String resHead,
                                                int position, int total, String recordPath) {
        return withArgs(new EachWordFragment2(), language, wordBean, resHead, position, total, recordPath);
    }

    @Override
    protected String resPath(String name) {
        return mResHead + name;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_each_word2;
    }

    @Override
    protected boolean openedFromWordsList() {
        boolean clicked = isClickWordsList;
        isClickWordsList = false;
        return clicked;
    }

    @Override
    protected Map<Integer, String> recordings() {
        return pathMap;
    }
}
