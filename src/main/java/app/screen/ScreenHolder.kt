/*
 * Binds one list item that shows a screen list, a header image and three actions: share, apply and
 * a more menu. The constructor attaches a ScreenAdapter built from the ContentLayout to the
 * RecyclerView and wires the click listeners. One ActionClickListener class serves both apply and
 * more: it picks its behavior from an integer type and casts its untyped target to match. Applying
 * reads LauncherConfig to choose between error dialogs and starting the launcher's action, and
 * records state in shared preferences only after that start call returns. Sharing sends a
 * plain-text store link for the current package through a chooser.
 */
package app.screen

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LauncherChecker
import b.d.a.t
import com.navi.red.thunderstorm.R
import unnamed.DialogClickListener

class ScreenHolder(itemView: View, contentView: ContentLayout) : ItemHolder(itemView) {
    val screenList: RecyclerView = itemView.findViewById(R.id.screen_rv)
    val adapter = ScreenAdapter(contentView)

    init {
        screenList.adapter = adapter
        val headImage = itemView.findViewById<ImageView>(R.id.img_head)

        t.f(headImage.context).d("file:///android_asset/large.webp").a(headImage, null)
        // The safe cast yields null when the view's context is not an Activity. In that case the
        // more button carries null, and openMenu returns without showing a menu.
        val activity = itemView.context as? Activity

        itemView.findViewById<TextView>(R.id.txv_share).setOnClickListener(ShareClickListener)

        // Type 0 is always paired with contentView and type 1 with the activity. The casts in
        // applyTheme and openMenu depend on this pairing.
        itemView.findViewById<Button>(R.id.btn_apply).setOnClickListener(ActionClickListener(0, contentView))
        itemView.findViewById<View>(R.id.more).setOnClickListener(ActionClickListener(1, activity))
    }

    /**
     * The type value selects the action. The target holds a ContentLayout for type 0 and a
     * nullable Activity for type 1.
     */
    private class ActionClickListener(private val type: Int, private val target: Any?) : View.OnClickListener {
        override fun onClick(view: View) {
            when (type) {
                0 -> applyTheme()
                1 -> openMenu(view)
                else -> throw NullPointerException()
            }
        }

        private fun applyTheme() {
            val verticalLayout = target as ContentLayout
            val activity = verticalLayout.context as Activity
            val prefs = activity.getSharedPreferences("temp_file", Context.MODE_PRIVATE)
            // A null or blank launcherPackage means no launcher is configured. The result of
            // isNetworkAvailable then picks the dialog: when it is false, a Retry button passes
            // the layout to DialogClickListener with code 0.
            if (LauncherConfig.launcherPackage.isNullOrBlank()) {
                if (LauncherChecker.isNetworkAvailable(activity)) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle("An error has occurred!!")
                    builder.setMessage("We are not able to find supported launcher on your phone\nPlease try again after some time")
                    builder.setPositiveButton("Okay", null)
                    builder.create().show()
                } else {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle("An error has occurred!!")
                    builder.setMessage("We are not able to find supported launcher on your phone\nConnect Internet at once and try reloading again")
                    builder.setPositiveButton("Retry", DialogClickListener(0, verticalLayout))
                    builder.setNegativeButton("Cancel", null)
                    builder.create().show()
                }
            } else {
                // Below Android 11 the install state can be checked before launching
                if (!LauncherChecker.isLauncherInstalled(activity, LauncherConfig.launcherPackage!!) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle("Error!! Supported Launcher(Ad) not installed")
                    builder.setMessage("Oops!! We are unable to find supported launcher installed in your device\n To install Launcher can we redirect you to Google Play Store?")
                    builder.setPositiveButton("Okay", DialogClickListener(2, activity))
                    builder.setNegativeButton("Not Now", null)
                    builder.create().show()
                } else {
                    try {
                        val intent = Intent(LauncherConfig.launcherAction)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // Because the intent is restricted to the configured package, a missing or
                        // incapable launcher makes startActivity throw, which routes to the catch
                        // branch.
                        intent.setPackage(LauncherConfig.launcherPackage!!)
                        intent.putExtra("package", activity.packageName)
                        activity.startActivity(intent)
                        // This line runs only if startActivity did not throw. It stores the
                        // current millis under key_nav_mil and resets key_rate_index to 0 before
                        // finishAffinity closes this task's activities.
                        prefs.edit().putLong("key_nav_mil", System.currentTimeMillis()).putInt("key_rate_index", 0).apply()
                        activity.finishAffinity()
                    } catch (e: Exception) {
                        val builder = AlertDialog.Builder(activity)
                        builder.setTitle("Error!! Supported Launcher(Ad) not installed")
                        builder.setMessage("Oops!! We are unable to find supported launcher installed in your device\n To install Launcher can we redirect you to Google Play Store?")
                        builder.setPositiveButton("Okay", DialogClickListener(1, activity))
                        builder.setNegativeButton("Not Now", null)
                        builder.create().show()
                    }
                }
            }
        }

        private fun openMenu(view: View) {
            val activity = target as Activity? ?: return
            val popup = PopupMenu(activity, view)
            popup.inflate(R.menu.options)
            popup.setOnMenuItemClickListener(LauncherMenuListener(activity))
            popup.show()
        }
    }

    /**
     * A stateless singleton, so every holder shares one instance.
     */
    private object ShareClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            // The link is built from the running app's package name, so it follows whatever
            // applicationId is installed.
            val link = "https://play.google.com/store/apps/details?id=" + view.context.packageName
            view.context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link), null))
        }
    }
}
