package app.chance

import java.util.Random

object RandomChance {
    @JvmField
    val random = Random()

    @JvmStatic
    fun chance(good: Int, total: Int): Boolean {
        var hit = false
        // Hits good out of total draws. Non-positive good or total always misses; good at or above
        // total always hits without drawing.
        if (total > 0 && good > 0) {
            if (good >= total) {
                hit = true
            } else {
                val one = random.nextInt(total)
                if (one < good) {
                    hit = true
                }
            }
        }
        return hit
    }
}
