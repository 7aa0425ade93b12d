/*
 * Trims an Editable after each change until countChars fits maxLength, removing the newest input
 * first. onTextChanged records where the latest insertion starts and ends. afterTextChanged uses
 * those positions, plus a pair boundary it remembers across calls, to choose between one bulk
 * delete and deleting one char at a time. countChars counts raw chars unless plainCount is false.
 */
package app.text.limit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the text of an editable within a maximum length, taking care not to cut
 * surrogate pairs and zero width joiner sequences in half.
 */
public class LengthLimitWatcher implements TextWatcher {

    /**
     * cursor is the end of the latest insertion and moves back as chars are deleted; lastStart is
     * where that insertion began.
     */
    public int cursor = 0;
    public int maxLength;
    public boolean plainCount = true;
    /**
     * pendingSurrogate and surrogateEnd hold a limit moved to the end of a surrogate pair that
     * straddles maxLength. While it is set, trimming stops at surrogateEnd instead of maxLength.
     */
    public boolean pendingSurrogate = false;
    public int surrogateEnd = 0;
    public int lastStart = 0;

    public LengthLimitWatcher(int maxLength) {
        // Negative limits are clamped to 0.
        this.maxLength = Math.max(maxLength, 0);
    }

    public LengthLimitWatcher(int maxLength, boolean plainCount) {
        this.plainCount = plainCount;
        this.maxLength = Math.max(maxLength, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // printable ASCII counts as one, any other char as two, unless plainCount is set
    public int countChars(CharSequence s) {
        int srcLen = s.length();
        if (this.plainCount) {
            return srcLen;
        }
        int valueLen = 0;
        for (int i = 0; i < srcLen; i++) {
            char c1 = s.charAt(i);
            // Chars from space to tilde count as one each. For example, "a" followed by a newline
            // counts 3, and a surrogate pair counts 4.
            if (c1 < ' ' || c1 > '~') {
                valueLen += 2;
            } else {
                valueLen++;
            }
        }
        return valueLen;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Bulk path for a large insertion past the limit. For example, with maxLength 5 and
        // plainCount set, pasting 20 chars after 5 gives cursor 25, and chars 5 to 25 are deleted
        // at once. Only the surrogateEnd branch returns here; the others go on to the steps below.
        if (countChars(s) > this.maxLength + 10 && this.maxLength >= 0 && this.cursor >= 0 && this.maxLength < this.cursor && this.cursor <= s.length()) {
            if (this.surrogateEnd > this.maxLength) {
                s.delete(this.surrogateEnd, this.cursor);
                return;
            } else if (isCutUnsafe(s)) {
                trimToBoundary(s);
            } else {
                s.delete(this.maxLength, this.cursor);
            }
        }
        // remember where the surrogate pair ends when the limit falls inside or right after it
        if (this.maxLength > 0 && this.cursor > this.maxLength && this.lastStart != this.maxLength) {
            boolean isEmoj = false;
            char cBefore = s.charAt(this.maxLength - 1);
            if (Character.isHighSurrogate(cBefore) || Character.isLowSurrogate(cBefore)) {
                isEmoj = true;
            }
            if (isEmoj && this.surrogateEnd == 0 && !this.pendingSurrogate) {
                // A high surrogate just before the limit has its low half at maxLength, so the
                // kept end moves to maxLength + 1. For example, maxLength 5 with a pair at indexes
                // 4 and 5 gives 6. A low surrogate there means the pair already ends at maxLength.
                this.surrogateEnd = Character.isHighSurrogate(cBefore) ? this.maxLength + 1 : this.maxLength;
                this.pendingSurrogate = true;
            } else if (this.cursor < this.surrogateEnd && this.pendingSurrogate) {
                if (this.surrogateEnd > 0) {
                    this.surrogateEnd = 0;
                    this.pendingSurrogate = false;
                }
            }
        } else if (this.cursor < this.surrogateEnd && this.pendingSurrogate) {
            if (this.surrogateEnd > 0) {
                this.surrogateEnd = 0;
                this.pendingSurrogate = false;
            }
        }
        if (this.pendingSurrogate) {
            // Deletes from surrogateEnd up to cursor in one step and sets cursor to surrogateEnd.
            // That makes surrogateEnd < cursor false, so the loop runs at most once. The return
            // then skips the normal trimming below.
            while (countChars(s) > this.surrogateEnd && this.surrogateEnd < this.cursor) {
                int start = this.cursor;
                int end = this.cursor - (this.cursor - this.surrogateEnd);
                s.delete(end, start);
                this.cursor = end;
            }
            return;
        }
        // Normal path: each pass deletes the char just before cursor. For example, with maxLength
        // 3 and plainCount set, typing "d" after "abc" gives cursor 4, and one pass deletes it.
        while (countChars(s) > this.maxLength) {
            if (isCutUnsafe(s)) {
                int lenBefore = s.length();
                trimToBoundary(s);
                // If trimming to the pair boundary shortened the text, the method stops there;
                // otherwise it falls back to one-char deletion.
                if (s.length() < lenBefore) {
                    return;
                }
            }
            if (this.cursor > 0) {
                this.cursor--;
                s.delete(this.cursor, this.cursor + 1);
            } else {
                // With nothing before the cursor left to delete, the text is left over the limit
                // instead of looping forever.
                return;
            }
        }
    }

    // true when the char just before the limit is a high surrogate or a zero width joiner
    public final boolean isCutUnsafe(Editable s) {
        // maxLength > 0 and a length of at least maxLength keep charAt(maxLength - 1) in range.
        // The char is compared by its lowercase hex form.
        return this.maxLength > 0 && s.length() >= this.maxLength && ((Character.isHighSurrogate(s.charAt(this.maxLength - 1)) || Integer.toHexString((int) s.charAt(this.maxLength - 1)).equals("200d")));
    }

    // deletes the inserted text after the first low surrogate past the limit
    public final void trimToBoundary(Editable s) {
        // Scans from maxLength up to cursor. The first low surrogate closes a pair, so only the
        // text after it is cut. If none is found nothing changes, and afterTextChanged detects
        // that by comparing lengths.
        for (int i = this.maxLength; i < this.cursor; i++) {
            if (Character.isLowSurrogate(s.charAt(i))) {
                s.delete(i + 1, this.cursor);
                return;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, pasting 4 chars at index 2 gives cursor 6 and lastStart 2, marking the new
        // text that afterTextChanged may remove.
        this.cursor = start + count;
        this.lastStart = start;
    }
}
