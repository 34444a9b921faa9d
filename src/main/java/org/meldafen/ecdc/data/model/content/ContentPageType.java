package org.meldafen.ecdc.data.model.content;

import java.util.Arrays;
import java.util.List;

/**
 * Page type codes, as ContentResourceMapper names them: 1 general (day) page, 3 story, 4 word work,
 * 8 poster, 9 rhyme, 15 theory, 16 music, 18 training; iXriZa 5 and 23 to 28 fundamentals, 12
 * hands-on STEM, 13 expression session, 14 story fun (the home's theme rows offer these three).
 * Pages "in TOCs" are the untimed ones listed in the resources tables of contents.
 */
public abstract class ContentPageType {

    public static final List<Integer> PAGES_IN_TOCS = Arrays.asList(3, 4, 8, 9, 15, 16, 18);

    public static final List<Integer> IXRIZA_PAGES_IN_TOCS = Arrays.asList(12, 13, 14);

    public static final Integer[] ALL_PAGE_TYPES = {1, 3, 4, 8, 9, 12, 13, 14, 15, 16, 18};

    public static final Integer[] ALL_IXRIZA_PAGE_TYPES = {1, 5, 12, 13, 14, 23, 24, 25, 26, 27, 28};
}
