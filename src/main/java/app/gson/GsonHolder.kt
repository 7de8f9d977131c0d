/*
 * Hands every caller the same default Gson, built on first use.
 */
package app.gson

import com.google.gson.Gson

object GsonHolder {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one Gson.
     */
    private val instance by lazy {
        Gson()
    }

    fun getGson(): Gson {
        return instance
    }
}
