/*
 * Mirrors a dictionary lookup reply: lang plus word_result. word_result splits into edict, which
 * holds entries with translation groups and examples, and simple_means, which holds phonetics,
 * meanings, tags and word forms. Each JSON array maps to a List, and the phonetic parts reuse
 * PartsBean.
 */
package com.jalnorel.sbr.http.response;

import java.util.List;

public class DictResponse {


    /**
     * lang : en
     * word_result : {"zdict":"","simple_means":{"word_name":"happy","symbols":[{"ph_en":"ˈhæpi","ph_am":"ˈhæpi","ph_other":"","parts":[{"part":"adj.","means":["幸福的；快乐的"]}]}],"from":"en2zh-CN","tags":{"core":["gk"],"other":["cet4","cet6","ky"]},"word_means":["幸福的","快乐的"],"exchange":{"word_done":["happied"],"word_ing":["happying"],"word_past":["happied"],"word_third":["happies"],"word_pl":["happiest"]}},"edict":{"item":[{"tr_group":[{"tr":["幸福的；快乐的"],"example":["I'm happy for you"],"similar_word":[]}],"pos":""}],"word":"happy"}}
     */

    public String lang;
    public WordResultBean word_result;

    public static class WordResultBean {
        public String zdict;
        public EdictBean edict;
        public SimpleMeansBean simple_means;

        public static class EdictBean {
            public String word;
            /**
             * Each item carries a part-of-speech tag and its translation groups; in the sample pos
             * is empty.
             */
            public List<ItemBean> item;

            public static class ItemBean {
                public String pos;
                public List<TrGroupBean> tr_group;

                /**
                 * tr holds translations and example holds sample sentences; similar_word can be an
                 * empty list, as in the sample.
                 */
                public static class TrGroupBean {
                    public List<String> example;
                    public List<String> similar_word;
                    public List<String> tr;
                }
            }
        }

        public static class SimpleMeansBean {
            public String word_name;
            /**
             * Direction of the lookup, such as en2zh-CN in the sample.
             */
            public String from;
            public TagsBean tags;
            public List<String> word_means;
            public ExchangeBean exchange;
            public List<SymbolsBean> symbols;

            public static class TagsBean {
                public List<String> core;
                public List<String> other;
            }

            /**
             * Inflected forms of the word, one list per form; e.g. word_past holds happied for
             * happy in the sample.
             */
            public static class ExchangeBean {
                public List<String> word_done;
                public List<String> word_ing;
                public List<String> word_past;
                public List<String> word_third;
                public List<String> word_pl;
            }

            public static class SymbolsBean {
                public String ph_en;
                public String ph_am;
                public String ph_other;
                public List<PartsBean> parts;
            }
        }
    }
}
