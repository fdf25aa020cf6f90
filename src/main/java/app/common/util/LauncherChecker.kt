/*
 * Answers two yes-or-no questions from a Context: whether the active network is connected, and
 * whether a package is installed.
 */
package app.common.util

import android.content.Context
import android.net.ConnectivityManager

object LauncherChecker {
    fun isNetworkAvailable(context: Context) =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    /**
     * getPackageInfo throws for an unknown package, so success of runCatching means installed.
     */
    fun isLauncherInstalled(context: Context, packageName: String) =
        runCatching { context.packageManager.getPackageInfo(packageName, 0) }.isSuccess
}
