/*
 * Groups picker rows by initial. letterOf maps a name's first character to an upper-case Latin
 * letter through ICU's Han-Latin then Latin-ASCII transliteration. sortList then rebuilds the list
 * in place as letter rows, each followed by that letter's sorted people.
 */
package com.zallero.findmee.personal.widget.slideBar;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sorts the people of a picker by the first letter of their name (a Chinese name by its pinyin)
 * and puts a letter row before each group; names with no letter go under "#" at the end.
 */
public class ListUtil {
    private static Transliterator toLatin;

    public static String letterOf(String name) {
        if (name == null || name.isEmpty()) return "#";
        // The transliterator is created once, on first use, and then reused.
        if (toLatin == null) toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        String latin = toLatin.transliterate(name.substring(0, 1)).toUpperCase();
        char c = latin.isEmpty() ? '#' : latin.charAt(0);
        // Example: a first character that transliterates to "amy" gives "A"; one that yields a
        // digit, a symbol or nothing gives "#".
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    public static void sortList(List<PersonBean> list) {
        List<PersonBean> people = new ArrayList<>();
        // Existing letter rows are dropped, so sorting a list that already has headers does not
        // duplicate them.
        for (PersonBean bean : list) if (bean.getItemType() == PersonBean.TYPE_PERSON) people.add(bean);
        Collections.sort(people, (a, b) -> {
            String la = letterOf(a.nickname), lb = letterOf(b.nickname);
            // With different letters, "#" sorts after every letter; with the same letter, whole
            // nicknames compare, and a null nickname compares as the text "null".
            if (!la.equals(lb)) return la.equals("#") ? 1 : lb.equals("#") ? -1 : la.compareTo(lb);
            return String.valueOf(a.nickname).compareTo(String.valueOf(b.nickname));
        });
        list.clear();
        String last = null;
        for (PersonBean bean : people) {
            String letter = letterOf(bean.nickname);
            // Because people are sorted by letter, each group is contiguous and gets exactly one
            // header row.
            if (!letter.equals(last)) {
                PersonBean head = new PersonBean();
                head.nickname = letter;
                head.setItemType(PersonBean.TYPE_LETTER);
                list.add(head);
                last = letter;
            }
            list.add(bean);
        }
    }
}
