/*
 * Decides whether a text should be shielded against a given word by running it through an ordered
 * list of searchers and stopping at the first one that reports a match. There are two orderings: a
 * forward list of four searchers and a reverse list of five, picked by the reverse flag.
 * getInstance hands out one lazily created shared instance. Checks run either on the caller's
 * thread through the deprecated check, or as a task posted to the background handler that reports
 * through ResultCallback.
 */
package com.torrovex.video.chat.wordcheck;

import com.ralviria.recordlib.service.util.LogHelper;

import app.toast.BackgroundExecutor;
import app.live.chat.filter.search.ContainsSearcher;
import app.live.chat.filter.search.EqualsSearcher;
import app.live.chat.filter.search.PrefixSearcher;
import app.live.chat.filter.search.RegexSearcher;
import app.live.chat.filter.search.SplitWordSearcher;
import app.live.chat.filter.search.SuffixSearcher;
import app.live.chat.filter.search.WordSearcher;
import app.common.helper.CommonHelper;

import java.util.ArrayList;
import java.util.HashSet;

public class WordChecker {

    public enum MatchAlgorithm {
      MATCH_BY_SPLITTING_WORDS ,

      //正则表达式匹配.
      MATCH_BY_REGEX ;
    }


     /**
      * Forward scan order is word, suffix, prefix, then contains; the regex and equals searchers
      * are not in it.
      */
     public   ArrayList<WordSearcher> searchers;
     /**
      * Reverse scan order starts with the regex searcher and puts the word searcher last.
      */
     public   ArrayList<WordSearcher> reverseSearchers;
     /**
      * Receives each of the six searchers, including the two that appear in only one ordered list.
      */
     public   HashSet<WordSearcher> searcherSet;

    public final Object     lock         = new Object();


    public static WordChecker       instance;
    public static final Object      instanceLock = new Object();

    public WordChecker() {
        searchers = new ArrayList<>();
        reverseSearchers = new ArrayList<>();
        searcherSet=new HashSet<>();
        // The six instances are built once here and shared by both lists, so the lists differ only
        // in which searchers they include and in their order.
        SplitWordSearcher wordSearcher = new SplitWordSearcher();
        RegexSearcher regexSearcher = new RegexSearcher();
        SuffixSearcher suffixSearcher = new SuffixSearcher();
        PrefixSearcher prefixSearcher = new PrefixSearcher();
        EqualsSearcher equalsSearcher = new EqualsSearcher();
        ContainsSearcher containsSearcher = new ContainsSearcher();

        searcherSet.add(wordSearcher);
        searcherSet.add(regexSearcher);
        searcherSet.add(suffixSearcher);
        searcherSet.add(prefixSearcher);
        searcherSet.add(equalsSearcher);
        searcherSet.add(containsSearcher);

        //正向的
        searchers.add(wordSearcher);
        searchers.add(suffixSearcher);
        searchers.add(prefixSearcher);
        searchers.add(containsSearcher);

        //反向
        reverseSearchers.add(regexSearcher);
        reverseSearchers.add(suffixSearcher);
        reverseSearchers.add(equalsSearcher);
        reverseSearchers.add(containsSearcher);
        reverseSearchers.add(wordSearcher);
    }
    
    public static WordChecker getInstance() {
        // Creation and return both happen under instanceLock, so callers that arrive together on
        // first use all get the same instance.
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new WordChecker();
            }
            return instance;
        }
    }

    //结果回调

    public interface ResultCallback {
        //如果屏蔽了 是true ,如果没有屏蔽 false
        void onResult(boolean shield);
    }

    /**
     * 同步的检测函数 已经 废弃
     * @param reverse  false 正向, true 逆向
     * @return true 检测命中 ,被屏蔽了.
     */
    @Deprecated
    public boolean check(String checkText, String word, boolean reverse) {
        // Any match returns true, so the order only decides which searcher gets logged and how
        // many run; e.g. in forward mode, text matched by both the suffix and contains searchers
        // logs the suffix one.
        for (WordSearcher searcher : (reverse ? reverseSearchers : searchers)) {
            if (searcher.matches(checkText, word)) {
                LogHelper.d("WordChecker", CommonHelper.concat3("text : ", checkText, ", searcher : ").append(searcher.getClass().getSimpleName()).toString());
                return true;
            }
        }
        return false;
    }

    /**
     *异步的检测函数
     * @param reverse false 正向, true 逆向
     * @param callback 结果回调
     */
    public final void checkAsync(final String checkText, final String word,
                            final boolean reverse,final ResultCallback callback) {

        // The scan runs inside the posted task, so the callback fires on the thread that runs that
        // task, not on the caller's.
        BackgroundExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                boolean shield=false;
                for (WordSearcher searcher : (reverse ? reverseSearchers : searchers)) {
                    if (searcher.matches(checkText, word)) {
                        shield =true;
                        LogHelper.d("WordChecker", CommonHelper.builderOfString("text : ").append(checkText).append(", searcher : ").append(searcher.getClass().getSimpleName()).toString());
                        break;
                    }
                }
                // With a null callback the scan still runs and its result is dropped.
                if (callback!=null){
                    callback.onResult(shield);
                }
            }
        });

    }


}
