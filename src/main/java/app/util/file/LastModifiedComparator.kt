package app.util.file

import com.torrovex.push.common.utils.PushReportUtil

import java.io.File
import java.util.Comparator

class LastModifiedComparator<T> : Comparator<T> {
    override fun compare(first: T, other: T): Int {
        // Timestamps go in as (other, first), which reverses compareLongs' order; a non-File
        // element throws ClassCastException.
        return PushReportUtil.compareLongs((other as File).lastModified(), (first as File).lastModified())
    }
}
