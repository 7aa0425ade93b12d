package com.app.letter.util;

/**
 * Where a private chat was opened from; the value goes with the open-chat call for reporting.
 */
public enum LetterFormType {
    FROM_MESSAGE_CENTER(1),
    FROM_PERSON_PAGE(2),
    FROM_PERSON_CARD(3),
    FROM_RECOMMEND(4);

    private final int value;

    LetterFormType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
