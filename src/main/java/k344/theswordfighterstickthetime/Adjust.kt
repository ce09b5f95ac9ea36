/*
 * Offers two instance-free random helpers: averaging uniform draws, and counting consecutive
 * successes.
 */
package k344.theswordfighterstickthetime

import kotlin.random.Random

class Adjust {
    companion object {
        // num 回のランダム (0～1) の平均を返す
        fun averageRandom(num:Int):Double {
            var ans = 0.0
            (1..num).forEach { _ -> ans += Random.nextDouble() }
            return ans / (1..num).count()
        }

        // ease の確率で連続して成功した回数を start に足して返す
        fun aboveRandom(ease:Double, start:Int):Int {
            var ans = start
            // With ease 0.5 and start 2, the result is 2 with chance 1/2, 3 with 1/4, and so on.
            while (Random.nextDouble() < ease)
                ans++
            return ans
        }
    }
}
