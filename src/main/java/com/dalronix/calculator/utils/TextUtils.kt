/*
 * Stateless string helpers for passwords, calculator input, byte sizes and web addresses.
 */
package com.dalronix.calculator.utils

object TextUtils {

    fun isPasswordCorrect(password: String): Boolean = run {
        // Needs two or more digits only: "7" and "12a" fail, "1234" passes.
        password.isNotEmpty() && android.text.TextUtils.isDigitsOnly(password) && password.count() > 1
    }

    fun isInteger(strNum: String?): Boolean {
        // Null, "" and values beyond Int range give false.
        return strNum?.toIntOrNull()?.let { true } ?: false
    }

    fun removeLastChar(s: String?): String? {
        return if (!s.isNullOrEmpty()) s.substring(0, s.length - 1) else s
    }

    fun isOperator(s: String?): Boolean = s == "%" || s == "-" || s == "+" || s == "*" || s == "/"

    fun getHumanReadableByteCount(bytes: Long, si: Boolean): String? {
        val unit = 1024
        if (bytes < unit) return "$bytes B"
        // 1536 bytes gives log(1536)/log(1024) ≈ 1.06, truncated to 1, so "1.5 KB".
        val exp = (Math.log(bytes.toDouble()) / Math.log(unit.toDouble())).toInt()
        val pre = (if (si) "kMGTPE" else "KMGTPE")[exp - 1]
        return String.format("%.1f %sB", bytes / Math.pow(unit.toDouble(), exp.toDouble()), pre)
    }

    fun shortenUrl(url: String): String {
        return if (url.split("://").size == 1) url else url.split("://")[1].split("/")[0].removePrefix("www.")
    }

    fun getValidatedUrl(url: String): String = run {
        var validatedUrl = url
        if (!validatedUrl.startsWith("www.") && !validatedUrl.startsWith("https://") && !validatedUrl.startsWith(
                "http://"
            )
        )
            validatedUrl = "www.$validatedUrl"
        if (!validatedUrl.startsWith("https://") && !validatedUrl.startsWith("http://"))
            validatedUrl = "https://$validatedUrl"
        return validatedUrl
    }

}
