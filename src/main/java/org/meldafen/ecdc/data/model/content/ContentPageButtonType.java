/*
 * Fixed set of content page button kinds, each with a numeric id from 1 to 21.
 */
package org.meldafen.ecdc.data.model.content;

public enum ContentPageButtonType {
    RATE(1),
    SHOW_PAGE_TEXT(2),
    VOCAB(3),
    QUESTIONS_TO_ASK(4),
    IDEAS_FOR_PARENTS(5),
    MORE_INFO(6),
    BONUS_ACTIVITY(7),
    LETS_GO(8),
    SHARE(9),
    RHYME(10),
    MUSIC(11),
    HEALTH(12),
    VIDEO(13),
    THEORY(14),
    TRAINING(15),
    SENSORY(16),
    CREATIVE(17),
    MOVEMENT(18),
    FUNDAMENTALS(19),
    STORIES_AND_SONGS(20),
    FOCUS(21);

    private int id;

    ContentPageButtonType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Linear scan over values(); getForId(8) gives LETS_GO, and an id outside 1 to 21 gives null,
     * so callers must handle null.
     */
    public static ContentPageButtonType getForId(int id) {
        for (ContentPageButtonType type : ContentPageButtonType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }

}
