/*
 * Reports root indicators on the device as a string. deviceRootedString runs three checks in a
 * fixed order and returns the first non-empty finding, or "NA" when none finds anything. Each
 * check signals "nothing found" with an empty string, which is how the caller decides to fall
 * through to the next one. log writes verbose messages to logcat under a fixed tag and drops empty
 * ones.
 */
package `in`.dortavel.calculator

import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

@Keep
class CalculatorUtil {
    @Keep
    companion object {

        private val TAG = "DortavelCalculator"
        private const val NOT_APPLICABLE = "NA"
        /**
         * Joins the elements with "|" and no trailing separator, so ["which", "su"] gives
         * "which|su". A null or empty array gives "".
         */
        private fun getPipeSeparated(dataArray: Array<out String>?): String {
            if (dataArray != null && dataArray.isNotEmpty()) {
                val commaSeparated = StringBuilder()
                commaSeparated.append(dataArray[0])
                for (i in 1 until dataArray.size) {
                    commaSeparated.append("|")
                    commaSeparated.append(dataArray[i])
                }
                return commaSeparated.toString()
            }

            return ""
        }

        /**
         * Returns "test-keys" when Build.TAGS contains it. Null tags give "".
         */
        private fun checkRootMethod1(): String {
            val buildTags = Build.TAGS
            if (buildTags != null && buildTags.contains("test-keys")) {
                return "test-keys"
            } else {
                return ""
            }
        }

        /**
         * Checks the paths in list order and returns the first one that exists, or "" if none do.
         */
        private fun checkRootMethod2(): String {
            val paths = arrayOf(
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su"
            )
            for (path in paths) {
                if (File(path).exists()) {
                    return path
                }
            }
            return ""
        }

        /**
         * Runs each command in turn. A command counts as a hit only when its standard output
         * yields at least one line. The hit is returned as the pipe-joined command, for example
         * "/system/xbin/which|su".
         */
        private fun checkRootMethod3(): String {
            val pathsAndArguments = mutableListOf<Array<String>>()

            pathsAndArguments.add(arrayOf("/system/xbin/which", "su"))
            pathsAndArguments.add(arrayOf("/system/bin/which", " su"))
            pathsAndArguments.add(arrayOf("which", "su"))

            var process: Process? = null
            for (argument in pathsAndArguments) {
                try {
                    process = Runtime.getRuntime().exec(argument)
                    val bufferedReader = BufferedReader(InputStreamReader(process!!.inputStream))
                    if (bufferedReader.readLine() != null) {
                        return getPipeSeparated(argument)
                    }
                } catch (throwable: Throwable) {
                    // ignore and try the next command
                } finally {
                    // Runs on the return path at the hit too, so the process is ended before the
                    // result goes back to the caller.
                    process?.destroy()
                }
            }

            return ""
        }

        /**
         * The order matters: a device that has both an su path and test-keys reports the path,
         * because the path check runs first.
         */
        fun deviceRootedString(): String {
            val isRootedByTagKeys = checkRootMethod3()
            if (!TextUtils.isEmpty(isRootedByTagKeys)) {
                return isRootedByTagKeys
            }
            val isRootedByApk = checkRootMethod2()
            if (!TextUtils.isEmpty(isRootedByApk)) {
                return isRootedByApk
            }
            val isRootedByPackage = checkRootMethod1()
            return if (!TextUtils.isEmpty(isRootedByPackage)) {
                isRootedByPackage
            } else {
                NOT_APPLICABLE
            }
        }

        fun log(message: String) {
            if (!TextUtils.isEmpty(message)) {
                Log.v(TAG, message)
            }
        }
    }
}
