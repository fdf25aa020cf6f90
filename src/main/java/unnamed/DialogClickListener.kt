/*
 * Handles a dialog button with one of two actions chosen by type: 0 clicks the apply button inside
 * a ContentLayout target, and any other value opens the market page of
 * LauncherConfig.launcherPackage from an Activity target.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import app.screen.ContentLayout
import app.screen.LauncherConfig
import com.navi.red.thunderstorm.R

class DialogClickListener(private val type: Int, private val target: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The target must match the type or the cast throws ClassCastException; dialog and which
        // are never read, so callers may pass null and 0.
        if (type == 0) {
            (target as ContentLayout).findViewById<View>(R.id.btn_apply).performClick()
        } else {
            (target as Activity).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + LauncherConfig.launcherPackage)))
        }
    }
}
