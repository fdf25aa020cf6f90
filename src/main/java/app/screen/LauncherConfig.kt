/*
 * Holds the launcher package name, which can be changed or nulled at runtime, and the launcher
 * intent action.
 */
package app.screen

object LauncherConfig {
    var launcherPackage: String? = "com.example.launcher"
    const val launcherAction = "com.example.launcher.APPLY_THEME"
}
