package app.util.file

import java.io.File
import java.util.Comparator

class LastModifiedComparator<T> : Comparator<T> {
    override fun compare(first: T, other: T): Int {
        // Timestamps go in as (other, first), which reverses compareValues' order; a non-File
        // element throws ClassCastException.
        return compareValues((other as File).lastModified(), (first as File).lastModified())
    }
}
